package uk.co.valleno.driverHandbook.modules.notifications;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.TheDistanceApplication;
import uk.co.valleno.driverHandbook.model.Article;
import uk.co.valleno.driverHandbook.model.AtoHObject;
import uk.co.valleno.driverHandbook.model.ContentItem;
import uk.co.valleno.driverHandbook.model.Notification;
import uk.co.valleno.driverHandbook.utils.NotificationsManager;
import uk.co.valleno.driverHandbook.utils.ProgressManager;
import uk.co.valleno.driverHandbook.utils.Utils;

/**
 * Binds one Notification per row. The row type is chosen by which field is set first: content item
 * id, then article id, then url, else none. Only the first three forward clicks to the listener.
 */
public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {

    @Inject ProgressManager progressManager;
    @Inject
    NotificationsManager notificationsManager;
    private List<Notification> list;
    private Context context;

    // OnItemClickListener for the view
    private final OnItemClickListener listener;

    public NotificationsAdapter(Context context, OnItemClickListener listener) {
        TheDistanceApplication.getApplicationComponent(context).inject(this);
        list = new ArrayList<>();
        this.context = context;
        this.listener = listener;
    }

    @Override
    public NotificationsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.item_notification, parent, false);

        return new NotificationsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {



        final Context context = holder.rootView.getContext();
        final Notification notification = list.get(position);
        // The lookups below finish later and write into this holder. Keeping it out of recycling
        // stops a late result from landing on a row already rebound to another position.
        holder.setIsRecyclable(false);
        holder.title.setTypeface(Utils.boldTypeface);
        holder.description.setTypeface(Utils.regularTypeface);
        holder.date.setTypeface(Utils.regularTypeface);

        if (notification.getContentItemId() != null) {

            // The lookup result arrives asynchronously. On success it stores the item on the
            // notification, shows its title and reveals the arrow. On error it hides the
            // description instead.
            AtoHObject.get(ContentItem.class, notification.getContentItemId())
                .subscribe((item, error) -> {
                    if (error == null) {
                        notification.setContentItem(item);
                        holder.description.setText(notification.getContentItem().getTitle());
                        holder.arrow.setVisibility(View.VISIBLE);
                    } else {
                        holder.description.setVisibility(View.GONE);
                    }
                });

            // Read state is looked up by list position, not by notification. Green marks read and
            // orange marks unread.
            final int circleColor = notificationsManager.isRead(position) ? context.getResources()
                .getColor(
                    R.color.circleGreen) : context.getResources().getColor(R.color.circleOrange);

            // Three spaces are appended and the last one is replaced by the circle span. For
            // example, "Hi" gives length 5 and the span covers [4,5). A missing "alert" value
            // concatenates as the text "null".
            final String text = notification.getPayload().get("alert") + "   ";
            SpannableString ss = new SpannableString(text);
            // The dot is a tinted copy of the circle drawable, sized to its intrinsic bounds.
            final Drawable d = getTintedDrawable(context, R.drawable.circle, circleColor);
            ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
            ss.setSpan(span, ss.length() - 1, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.title.setText(ss);

            // Any click on the row goes to the listener with isUrl false.
            holder.bind(notification, false, listener);

        } else if (notification.getArticleId() != null) {

            AtoHObject.get(Article.class, notification.getArticleId())
                .subscribe((item, error) -> {
                    if (error == null) {
                        notification.setArticle(item);
                        holder.description.setText(notification.getArticle().getTitle());
                        holder.arrow.setVisibility(View.VISIBLE);
                    } else {
                        holder.description.setVisibility(View.GONE);
                    }
                });

            final int circleColor = notificationsManager.isRead(position) ? context.getResources()
                .getColor(
                    R.color.circleGreen) : context.getResources().getColor(R.color.circleOrange);

            final String text = notification.getPayload().get("alert") + "   ";
            SpannableString ss = new SpannableString(text);
            final Drawable d = getTintedDrawable(context, R.drawable.circle, circleColor);
            ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
            ss.setSpan(span, ss.length() - 1, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.title.setText(ss);

            holder.bind(notification, false, listener);

        } else {
            if (notification.getUrl() != null) {

                final int circleColor = notificationsManager.isRead(position) ? context
                    .getResources().getColor(
                        R.color.circleGreen) : context.getResources()
                    .getColor(R.color.circleOrange);

                final String text = notification.getPayload().get("alert") + "   ";
                SpannableString ss = new SpannableString(text);
                final Drawable d = getTintedDrawable(context, R.drawable.circle, circleColor);
                ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
                ss.setSpan(span, ss.length() - 1, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.title.setText(ss);

                holder.description.setVisibility(View.GONE);
                holder.arrow.setVisibility(View.GONE);

                // Only this branch reports isUrl true.
                holder.bind(notification, true, listener);

            } else {
                final int circleColor = notificationsManager.isRead(position) ? context
                    .getResources().getColor(
                        R.color.circleGreen) : context.getResources()
                    .getColor(R.color.circleOrange);

                final String text = notification.getPayload().get("alert") + "   ";
                SpannableString ss = new SpannableString(text);
                final Drawable d = getTintedDrawable(context, R.drawable.circle, circleColor);
                ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
                ss.setSpan(span, ss.length() - 1, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.title.setText(ss);

                holder.description.setVisibility(View.GONE);
                holder.arrow.setVisibility(View.GONE);
                holder.rootView.setOnClickListener(view -> {
                    notificationsManager.setNotificationSeen(notification);

                    final String textT = notification.getPayload().get("alert") + "   ";
                    SpannableString ssT = new SpannableString(textT);
                    final Drawable dT = getTintedDrawable(context, R.drawable.circle, context
                        .getResources().getColor(R.color.circleGreen));
                    ImageSpan spanT = new ImageSpan(dT, ImageSpan.ALIGN_BASELINE);
                    ssT.setSpan(spanT, ssT.length() - 1, ssT.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.title.setText(ssT);
                });
            }

        }

        // The date uses the device locale, with a full month name and a four-digit year.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
        holder.date.setText(dateFormat.format(notification.getUpdatedAt()));
    }

    /**
     * mutate() keeps the tint from leaking into other rows that load the same resource. The bounds
     * are set because ImageSpan draws within the drawable's bounds, and empty bounds show nothing.
     */
    private Drawable getTintedDrawable(Context context, int drawableResId, int color) {
        final Drawable drawable = DrawableCompat
            .wrap(context.getResources().getDrawable(drawableResId));
        drawable.mutate();
        DrawableCompat.setTint(drawable, color);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the caller's list by reference, then redraws every row.
     */
    public void setList(List<Notification> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * isUrl is true only for rows that have a url but neither a content item nor an article.
     */
    public interface OnItemClickListener {

        void onItemClick(Notification notification, boolean isUrl);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView arrow;
        TextView title;
        TextView description;
        TextView date;
        ConstraintLayout rootView;

        ViewHolder(View view) {
            super(view);
            // The root of item_notification must be a ConstraintLayout, or this cast throws.
            rootView = (ConstraintLayout) view;
            arrow = view.findViewById(R.id.arrow);
            title = view.findViewById(R.id.title);
            description = view.findViewById(R.id.description);
            date = view.findViewById(R.id.date);

        }

        /**
         * Replaces any click listener set earlier on the row root.
         */
        public void bind(final Notification notification, boolean isUrl,
            final OnItemClickListener listener) {
            rootView.setOnClickListener(view -> {

                    listener.onItemClick(notification, isUrl);
                }

            );
        }
    }

}
