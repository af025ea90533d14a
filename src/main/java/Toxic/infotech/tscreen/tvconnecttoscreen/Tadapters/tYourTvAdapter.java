/*
 * Shows a list of TV names in a RecyclerView, with a spinner row wherever the list holds null.
 * getItemViewType picks the row kind from the entry, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder either fills the name or starts the spinner. Tapping a name row's
 * layout passes that row's name and position to the tYourTvClick listener given to the
 * constructor. The adapter keeps the caller's list reference, so it reads whatever that list holds
 * at bind time.
 */
package Toxic.infotech.tscreen.tvconnecttoscreen.Tadapters;

import Toxic.infotech.tscreen.tvconnecttoscreen.R;
import Toxic.infotech.tscreen.tvconnecttoscreen.toxic_listener.tYourTvClick;
import Toxic.infotech.tscreen.tvconnecttoscreen.toxic_models.t_YoutTvModel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class tYourTvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds returned by getItemViewType and tested in onCreateViewHolder.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    Context context;
    ArrayList<t_YoutTvModel> arrayList;
    int position;


    tYourTvClick tYourTvClick;

    public tYourTvAdapter(Context context, ArrayList<t_YoutTvModel> arrayList, tYourTvClick tYourTvClick) {
        this.context = context;
        this.arrayList = arrayList;
        this.tYourTvClick = tYourTvClick;


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any view type other than VIEW_TYPE_ITEM gets the loading layout, so only the two values
        // above are expected.
        if (viewType == VIEW_TYPE_ITEM) {
            viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.tyour_tv_view, parent, false));
        } else {
            viewHolder = new LoadingViewHolder(LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.titem_loading, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            populateItemRows((ViewHolder) holder, position);
        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing when RecyclerView asks for the count.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // A null entry marks a loading placeholder: for a list [A, B, null] the types are 0, 0, 1,
        // so the third row shows a progress bar instead of a name.
        return arrayList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;

    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textTv;
        LinearLayout mainlay;

        public ViewHolder(View itemView) {
            super(itemView);
            textTv = itemView.findViewById(R.id.tvname);
            mainlay = itemView.findViewById(R.id.mainlay);
        }
    }

    /**
     * Called only for item rows, so the entry fetched here is never null.
     */
    private void populateItemRows(ViewHolder holder, int position) {
        t_YoutTvModel tvModel = arrayList.get(position);

        holder.textTv.setText(tvModel.getTv());

        holder.mainlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured when this row was bound, not looked up at tap
                // time.
                tYourTvClick.Click(tvModel.getTv(), position);
            }
        });


    }
}
