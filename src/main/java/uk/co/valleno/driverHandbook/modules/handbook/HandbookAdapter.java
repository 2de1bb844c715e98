/*
 * Lists handbook sections in a RecyclerView, each row with a round icon, a bold title and a
 * completion percentage. A section's own media is used as the icon when present: it loads from a
 * local file when ImageStoreManager finds one and from the media URL otherwise. Sections without
 * media get one of the bundled section images, chosen by position. Tapping a row reports the
 * section and a 1-based icon type to the OnItemClickListener, and setList swaps in a whole new
 * list and redraws it.
 */
package uk.co.valleno.driverHandbook.modules.handbook;

import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.model.Section;
import uk.co.valleno.driverHandbook.utils.ImageStoreManager;
import uk.co.valleno.driverHandbook.utils.Utils;

public class HandbookAdapter extends RecyclerView.Adapter<HandbookAdapter.ViewHolder> {

  private List<Section> list;

  private final OnItemClickListener listener;

  /**
   * A null list becomes an empty one so that getItemCount starts at zero instead of throwing.
   */
  public HandbookAdapter(List<Section> list, OnItemClickListener listener) {
    if (list == null) {
      this.list = new ArrayList<>();
    } else {
      this.list = list;
    }

    this.listener = listener;
  }

  @Override
  public HandbookAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v =
            LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_handbook, parent, false);
    return new HandbookAdapter.ViewHolder(v);
  }

  @Override
  public void onBindViewHolder(HandbookAdapter.ViewHolder holder, int position) {
    final Section section = list.get(position);
    // Index into R.array.section_type_images for a section without media. It follows the row's
    // position, so a row keeps its icon however often it is bound.
    final int iconIndex = position % 6;

    if (section.getMedia() != null) {
      // A non-null result from checkForFile is used as the Glide source in place of the media URL.
      if (ImageStoreManager.checkForFile(section.getMedia()) != null) {

        Glide.with(holder.icon.getContext())
                .load(ImageStoreManager.checkForFile(section.getMedia()))
                .apply(
                        new RequestOptions().circleCrop())
                .into(holder.icon);
      } else {
        Glide.with(holder.icon.getContext())
                .load(section.getMedia().getUrl())
                .apply(
                        new RequestOptions().circleCrop())
                .into(holder.icon);
      }
    } else {

      // For example, row 8 gives index 8 % 6 = 2, the array's third entry; if that entry holds no
      // resource, getResourceId returns the default 0.
      TypedArray icons = holder.icon.getContext().getResources().obtainTypedArray(R.array.section_type_images);
      Glide.with(holder.icon.getContext())
              .load(icons.getResourceId(iconIndex, 0))
              .apply(
                      new RequestOptions().circleCrop())
              .into(holder.icon);
      // Releases the TypedArray after its resource id has been read; the array must not be used
      // after this call.
      icons.recycle();
    }


    // The type is 1-based, as ListingFragment reads its "iconId": a fallback icon drawn from
    // index 2 reports type 3 on click.
    holder.bind(section, listener, iconIndex + 1);
    holder.title.setTypeface(Utils.boldTypeface);
    holder.progress.setTypeface(Utils.boldTypeface);

    // A null title becomes empty so that a recycled row drops the earlier section's title.
    holder.title.setText((section.getTitle() != null) ? section.getTitle() : "");
    // percentage_complete is a format pattern, filled here with the section's user progress value.
    holder.progress.setText(String.format(holder.progress.getContext().getResources().getString(
            R.string.percentage_complete), section.getUserProgress()));



  }



  @Override
  public int getItemCount() {
    return list.size();
  }
  /**
   * Expects a non-null list: unlike the constructor, it stores the argument as given, by
   * reference, and then redraws all rows.
   */
  void setList(List<Section> list) {
    this.list = list;
    notifyDataSetChanged();
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    ConstraintLayout rootView;
    ImageView icon;
    TextView title;
    TextView progress;

    ViewHolder(View itemView) {
      super(itemView);
      rootView = (ConstraintLayout) itemView;
      icon = itemView.findViewById(R.id.icon);
      title = itemView.findViewById(R.id.title);
      progress = itemView.findViewById(R.id.progress_made);
    }

    public void bind(final Section section,
                     final OnItemClickListener listener, int type) {
      // The type is captured on each bind, so a recycled row reports the type of the section it
      // now shows.
      rootView.setOnClickListener(v -> listener.onItemClick(section, type));
    }
  }

  public interface OnItemClickListener {
    void onItemClick(Section section, int type);
  }
}
