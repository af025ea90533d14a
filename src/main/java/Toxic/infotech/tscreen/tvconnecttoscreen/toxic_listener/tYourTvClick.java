package Toxic.infotech.tscreen.tvconnecttoscreen.toxic_listener;

/**
 * Told by tYourTvAdapter which TV row was tapped.
 */
public interface tYourTvClick {
    void Click(String tv, int position);
}
