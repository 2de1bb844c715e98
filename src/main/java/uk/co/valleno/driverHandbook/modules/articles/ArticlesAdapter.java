/*
 * Shows articles in a RecyclerView, one row per Article with a bold title, a progress circle and a
 * star. Each bind looks up the article's stored progress through the injected ProgressManager. It
 * tints the circle green when the article is completed and orange otherwise. It also attaches a
 * click handler that passes the row's Article to the listener given at construction. The list
 * starts empty and is replaced as a whole by setList, which redraws every row.
 */
package uk.co.valleno.driverHandbook.modules.articles;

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
import uk.co.valleno.driverHandbook.model.Article;
import uk.co.valleno.driverHandbook.model.UserProgress;
import uk.co.valleno.driverHandbook.utils.ProgressManager;
import uk.co.valleno.driverHandbook.utils.Utils;

public class ArticlesAdapter extends RecyclerView.Adapter<ArticlesAdapter.ViewHolder> {

    private List<Article> list;
    private final OnItemClickListener listener;
    /**
     * Fixed for the life of the adapter; when true, every row hides its star.
     */
    private boolean isArticles = false;

    @Inject
    ProgressManager progressManager;

    public interface OnItemClickListener {
        void onItemClick(Article item);
    }

    public ArticlesAdapter(Context context, boolean isArticles, OnItemClickListener listener) {
        // Injection runs first so that progressManager is set before the first bind.
        TheDistanceApplication.getApplicationComponent(context).inject(this);
        this.list = new ArrayList<>();
        this.listener = listener;
        this.isArticles = isArticles;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_article, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Context context = holder.rootView.getContext();
        final Article item = list.get(position);

        // The click handler is reattached on every bind because holders are recycled, so a click
        // must report the article now shown, not the first one bound.
        holder.bind(item, listener);
        holder.title.setTypeface(Utils.boldTypeface);
        holder.title.setText(item.getTitle());

        if (isArticles){
            holder.star.setVisibility(View.INVISIBLE);
        }

        // A missing record and an incomplete record both give orange. For example, an article with
        // a completed record is green, and one with no record is orange.
        UserProgress progress = progressManager.getProgress(item.getObjectId());
        if (progress != null) {
            if (progress.getCompleted()) {
                holder.circle.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.circleGreen)));
            } else {
                holder.circle.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.circleOrange)));
            }
        }else {
            holder.circle.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.circleOrange)));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout rootView;
        ImageView circle;
        TextView title;
        ImageView star;

        ViewHolder(View view) {
            super(view);
            // The cast requires the root of item_article to be a ConstraintLayout; any other root
            // type throws ClassCastException here.
            this.rootView = (ConstraintLayout) view;
            this.circle = (ImageView) view.findViewById(R.id.circle);
            this.title = (TextView) view.findViewById(R.id.title);
            this.star = (ImageView)view.findViewById(R.id.star);
        }

        public void bind(final Article item, final OnItemClickListener listener) {
            // A new listener replaces the previous one on each bind, so only the latest item is
            // reported.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item);
                }
            });
        }
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it appear only after another
     * notify. The list must not be null, because getItemCount reads its size.
     */
    public void setList(List<Article> list) {
        this.list = list;
        notifyDataSetChanged();
    }

}
