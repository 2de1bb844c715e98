/*
 * Fluent helper: with(toolbar) captures the toolbar and its Resources, then setNavigationIcon and
 * setMenu each tint a drawable and return the same helper for chaining.
 */
package uk.co.valleno.thedistancetheming.tinting;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

public class ToolbarHelper {

    Toolbar  toolbar;
    Resources resources;

    public static ToolbarHelper with(Toolbar toolbar) {
        return new ToolbarHelper(toolbar);
    }

    private ToolbarHelper(Toolbar toolbar) {
        this.toolbar = toolbar;
        resources = toolbar.getResources();
    }

    public ToolbarHelper setNavigationIcon(int drawableResId, int tintColor) {
        // The drawable is mutated, so the tint stays off other users of the resource, and wrapped
        // so DrawableCompat can tint it before it becomes the navigation icon.
        final Drawable drawable = DrawableCompat.wrap(resources.getDrawable(drawableResId).mutate());
        DrawableCompat.setTint(drawable, tintColor);
        toolbar.setNavigationIcon(drawable);
        return this;
    }

    public ToolbarHelper setMenu(int menuResId, final int tintColor) {
        // Inflating adds items to the toolbar's menu, and the loop below tints every item that
        // holds an icon, including any that were there before this call.
        toolbar.inflateMenu(menuResId);

        final Menu menu = toolbar.getMenu();
        if (menu != null) {
            for (int i = 0; i < menu.size(); i++) {
                final MenuItem item = menu.getItem(i);
                if (item.getIcon() != null) {
                    // The icon is mutated first, so the tint stays off other users of the same
                    // resource; the wrapped drawable is not set back on the item.
                    DrawableCompat.setTint(DrawableCompat.wrap(item.getIcon().mutate()), tintColor);
                }
            }
        }
        return this;
    }

}
