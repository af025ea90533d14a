package Toxic.infotech.tscreen.tvconnecttoscreen.toxic_models;

/**
 * One row of the TV list: the TV's make.
 */
public class t_YoutTvModel {
    private final String tv;

    public t_YoutTvModel(String tv) {
        this.tv = tv;
    }

    public String getTv() {
        return tv;
    }
}
