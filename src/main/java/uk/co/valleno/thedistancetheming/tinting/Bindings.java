/*
 * Static tint helpers for compound drawables, view backgrounds, image drawables and toolbar
 * navigation icons. Each wraps the drawable with DrawableCompat and mutates it, so the tint stays
 * off other drawables loaded from the same resource.
 */
package uk.co.valleno.thedistancetheming.tinting;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

public class Bindings {

    /**
     * Tints all four compound drawables in place and skips absent sides; nothing is set back on
     * the view.
     */
    public static void tintDrawable(TextView view, int tintColor) {
        for (Drawable drawable : view.getCompoundDrawables()) {
            if (drawable != null) {
                Drawable wrapped = DrawableCompat.wrap(drawable);
                wrapped.mutate();
                DrawableCompat.setTint(wrapped, tintColor);
            }
        }
    }

    public static void tintView(View view, int tintColor) {
        // Views without a background are left untouched, AppCompatButton included.
        if (view.getBackground() == null) {
            return;
        }

        // Buttons get a support tint list whose single empty state set matches every state,
        // instead of a tint on the background drawable.
        if (view instanceof AppCompatButton) {
            ((AppCompatButton) view).setSupportBackgroundTintList(new ColorStateList(new int[][]{new int[]{}}, new int[]{tintColor}));
            return;
        }

        final Drawable drawable = DrawableCompat.wrap(view.getBackground());
        drawable.mutate();
        DrawableCompat.setTint(drawable, tintColor);
    }

    public static void tintDrawable(ImageView view, int tintColor) {
        if (view.getDrawable() == null) {
            return;
        }

        final Drawable drawable = DrawableCompat.wrap(view.getDrawable());
        drawable.mutate();
        DrawableCompat.setTint(drawable, tintColor);
        // Unlike tintView, this sets the wrapped drawable back on the view.
        view.setImageDrawable(drawable);
    }

    public static void tintNavigation(Toolbar toolbar, int tintColor) {
        if (toolbar.getNavigationIcon() == null) {
            return;
        }

        Drawable drawable = DrawableCompat.wrap(toolbar.getNavigationIcon());
        drawable.mutate();
        DrawableCompat.setTint(drawable, tintColor);
        toolbar.setNavigationIcon(drawable);
    }
}
