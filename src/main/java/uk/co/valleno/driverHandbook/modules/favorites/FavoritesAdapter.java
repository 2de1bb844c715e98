/*
 * Feeds a RecyclerView with the user's favourites, one row per Favourite showing its content
 * item's title, a gold star and a circle tinted by progress. The list starts empty and is replaced
 * as a whole through setList, which redraws every row. Each bind looks up the item's progress by
 * object id in the injected ProgressManager, so injection has to finish before the first bind,
 * which the constructor ensures. Clicking a row passes its ContentItem to the OnItemClickListener
 * given at construction.
 */
package uk.co.valleno.driverHandbook.modules.favorites;

import android.content.Context;
import android.content.res.ColorStateList;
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
import uk.co.valleno.driverHandbook.model.Favourite;
import uk.co.valleno.driverHandbook.model.UserProgress;
import uk.co.valleno.driverHandbook.utils.ProgressManager;
import uk.co.valleno.driverHandbook.utils.Utils;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.ViewHolder> {

  /**
   * Filled by the application component inside the constructor, and read on every bind to choose
   * the circle colour.
   */
  @Inject
  ProgressManager progressManager;

  /**
   * Starts empty; setList stores the caller's list by reference, not as a copy, so the adapter and
   * the caller share one list object.
   */
  private List<Favourite> list;

  private final OnItemClickListener listener;

  public FavoritesAdapter(Context context, OnItemClickListener listener) {
    // Injection runs first so that progressManager is set before RecyclerView can ask for any row.
    TheDistanceApplication.getApplicationComponent(context).inject(this);
    this.list = new ArrayList<>();
    this.listener = listener;
  }

  @Override
  public FavoritesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite,
                    parent,
                    false);
    return new FavoritesAdapter.ViewHolder(v);
  }

  @Override
  public void onBindViewHolder(FavoritesAdapter.ViewHolder holder, int position) {
    Context context = holder.rootView.getContext();
    final Favourite favourite = list.get(position);

    // The click listener is set again on every bind because a recycled holder may now show a
    // different favourite.
    holder.bind(favourite.getContentItem(), listener);
    holder.title.setTypeface(Utils.boldTypeface);
    // A null title becomes an empty string so that a recycled row does not keep the previous
    // item's text.
    if (favourite.getContentItem().getTitle() != null) {
      holder.title.setText(favourite.getContentItem().getTitle());
    } else {
      holder.title.setText("");
    }

    holder.star.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.starGold)));
    // A missing progress record counts as not completed: a null record and completed == false both
    // give orange, and only a completed record gives green.
    UserProgress userProgress = progressManager.getProgress(favourite.getContentItem().getObjectId());
    if (userProgress != null) {

      if (userProgress.getCompleted()) {
        holder.circle.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.circleGreen)));
      } else {
        holder.circle.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.circleOrange)));
      }
    } else {

      holder.circle.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.circleOrange)));
    }
  }

  @Override
  public int getItemCount() {
    return list.size();
  }

  /**
   * Replaces the list and refreshes every row; there is no per-item diff, so any change redraws
   * them all.
   */
  public void setList(List<Favourite> list) {
    this.list = list;
    notifyDataSetChanged();
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    ConstraintLayout rootView;
    ImageView circle;
    ImageView star;
    TextView title;

    ViewHolder(View itemView) {
      super(itemView);
      // The root of item_favorite must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      rootView = (ConstraintLayout) itemView;
      circle = itemView.findViewById(R.id.circle);
      star = itemView.findViewById(R.id.star);
      title = itemView.findViewById(R.id.title);
    }

    public void bind(final ContentItem contentItem, final OnItemClickListener listener) {
      rootView.setOnClickListener(v -> listener.onItemClick(contentItem));
    }
  }

  public interface OnItemClickListener {
    void onItemClick(ContentItem contentItem);
  }
}
