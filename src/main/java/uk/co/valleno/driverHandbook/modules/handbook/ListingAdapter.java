/*
 * Lists content items as rows, each with a title, a completion circle and a favourite star, and
 * reports row taps to an OnItemClickListener. The list starts empty until setList replaces it.
 * Each bind colours the row from ProgressManager and FavouritesManager, both injected in the
 * constructor through the application component, and getPercentage works out the share of
 * completed items from the same progress records.
 */
package uk.co.valleno.driverHandbook.modules.handbook;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.TheDistanceApplication;
import uk.co.valleno.driverHandbook.model.ContentItem;
import uk.co.valleno.driverHandbook.model.UserProgress;
import uk.co.valleno.driverHandbook.utils.FavouritesManager;
import uk.co.valleno.driverHandbook.utils.ProgressManager;
import uk.co.valleno.driverHandbook.utils.Utils;

public class ListingAdapter extends RecyclerView.Adapter<ListingAdapter.ViewHolder> {

    /**
     * Holds the list passed to setList itself, not a copy.
     */
    private List<ContentItem> list;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(ContentItem item);
    }

    @Inject
    ProgressManager progressManager;

    @Inject
    FavouritesManager favouritesManager;

    public ListingAdapter(Context context, OnItemClickListener listener) {
        // Injection has to run here, before any bind reads progressManager or favouritesManager.
        TheDistanceApplication.getApplicationComponent(context).inject(this);

        list = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false; the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_listing, viewGroup, false);
        // Return a new holder instance
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Colours are resolved from the row's own context.
        final Context context = holder.rootView.getContext();

        final ContentItem item = list.get(position);

        // When online, each bind refetches the item, sets the title again and re-pins the item
        // under "VehicleData". The callback ignores the error, so on failure the title is set from
        // the existing data, but only while the holder still shows this item: scrolling can bind it
        // to another one before the fetch returns.
        if (Utils.isInternetAvailable(context)) {
            item.fetchInBackground((object, e) -> {
                int shown = holder.getAdapterPosition();
                if (shown != RecyclerView.NO_POSITION && list.get(shown) == item) {
                    holder.title.setText(item.getTitle());
                }
                item.pinInBackground("VehicleData");
            });
        }

        // Rewires the click on every bind, so a recycled row reports the item it now shows.
        holder.bind(item, listener);

        holder.title.setTypeface(Utils.boldTypeface);
        // The title is set at once from the current data; the online fetch above may set it again
        // later.
        holder.title.setText(item.getTitle());

        // Tinting needs API 21, so older devices show default colours for both the circle and the
        // star.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            UserProgress userProgress = progressManager.getProgress(item.getObjectId());

            // Green only for a completed record; an unfinished record or no record at all shows
            // orange.
            if (userProgress != null) {
                if (userProgress.getCompleted()) {
                    holder.circle.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.circleGreen)));
                } else {
                    holder.circle.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.circleOrange)));
                }
            } else {
                holder.circle.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.circleOrange)));
            }

            if (favouritesManager.checkIfFavourite(item.getObjectId())) {
                holder.star.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.starGold)));
            } else {
                holder.star.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.starGrey)));
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout rootView;
        ImageView circle;
        ImageView star;
        TextView title;

        ViewHolder(View rootView) {
            super(rootView);
            // The cast requires item_listing's root to be a ConstraintLayout.
            this.rootView = (ConstraintLayout) rootView;
            circle = rootView.findViewById(R.id.circle);
            star = rootView.findViewById(R.id.star);
            title = rootView.findViewById(R.id.title);
        }

        public void bind(final ContentItem item, final OnItemClickListener listener) {
            // The lambda captures the item, so a tap reports the item from the most recent bind.
            rootView.setOnClickListener(v -> listener.onItemClick(item));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setList(List<ContentItem> arrayList) {
        list = arrayList;
        // A full refresh rebinds every visible row, which also refetches each one when online.
        notifyDataSetChanged();
    }

    /**
     * Share of completed items in the current list: 3 of 8 gives 300 / 8 = 37 with integer
     * division; items with no progress record count as unread, and an empty list gives 0.
     */
    int getPercentage() {
        int readItems = 0;
        for (ContentItem item : list) {
            UserProgress userProgress = progressManager.getProgress(item.getObjectId());
            if (userProgress == null) {
                continue;
            }
            if (userProgress.getCompleted()) {
                readItems++;
            }
        }
        if (list.size() == 0) {
            return 0;
        }
        return Math.round((readItems * 100) / list.size());
    }
}
