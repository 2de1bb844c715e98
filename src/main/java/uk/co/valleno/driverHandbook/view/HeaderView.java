/*
 * Compound header bar: every constructor calls init, which inflates view_header through data
 * binding directly into this layout and sets the title in the bold typeface. Callers then set the
 * title text, show or hide each side button, choose the right icon by a Type constant and pass
 * click actions into the binding's variables.
 */
package uk.co.valleno.driverHandbook.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;

import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.databinding.ViewHeaderBinding;
import uk.co.valleno.driverHandbook.utils.Utils;

public class HeaderView extends ConstraintLayout {
    /*
    Variables
     */
    public ViewHeaderBinding binding;
    /**
     * Cached from getContext() in init and used by setRightIcon to load drawables and colours.
     */
    Context context;

    /*
    Constructors
     */
    public HeaderView(Context context) {
        super(context);
        init();
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /*
    Initialisation
     */
    private void init() {
        // Setting context here guarantees it is available to setRightIcon whichever constructor
        // was used.
        context = getContext();
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(mInflater, R.layout.view_header, this, true);
        binding.title.setTypeface(Utils.boldTypeface);
    }

    /*
    Functions
     */
    public void setTitle(String text) {
        binding.title.setText(text);
    }

    /**
     * Hides the button and its frame together; GONE also removes them from layout space, unlike
     * INVISIBLE.
     */
    public void setLeftVisibility(boolean visible) {
        binding.leftButton.setVisibility(visible ? VISIBLE : GONE);
        binding.leftButtonFrame.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightVisibility(boolean visible) {
        binding.rightButton.setVisibility(visible ? VISIBLE : GONE);
        binding.rightButtonFrame.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * FAVORITE and IS_FAVORITE use the same star drawable, tinted grey or gold; any other value
     * leaves drawable null, which clears the button's background.
     */
    public void setRightIcon(int type) {
        Drawable drawable = null;
        switch (type) {
            case Type.SETTINGS:
                drawable = ContextCompat.getDrawable(context, R.drawable.settings_material);
                break;
            case Type.FAVORITE:
                drawable = ContextCompat.getDrawable(context, R.drawable.favorites_star);
                DrawableCompat.setTint(drawable, ContextCompat.getColor(context, R.color.starGrey));
                break;
            case Type.IS_FAVORITE:
                drawable = ContextCompat.getDrawable(context, R.drawable.favorites_star);
                DrawableCompat.setTint(drawable, ContextCompat.getColor(context, R.color.starGold));
                break;
        }
        binding.rightButton.setBackground(drawable);
    }


    /**
     * Stores the action in the binding's leftAction variable; setRightAction does the same for the
     * right side.
     */
    public void setLeftAction(TitleViewAction action) {
        binding.setLeftAction(action);
    }

    public void setRightAction(TitleViewAction action) {
        binding.setRightAction(action);
    }

    /**
     * Adds no members of its own; subclasses supply onClick.
     */
    public abstract static class TitleViewAction implements View.OnClickListener {
    }

    /**
     * Values accepted by setRightIcon.
     */
    public static class Type {
        public static final int SETTINGS = 0;
        public static final int FAVORITE = 1;
        public static final int IS_FAVORITE = 2;

    }
}
