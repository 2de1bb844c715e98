package uk.co.valleno.thedistancetheming.fonts;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputLayout;

public class Font {

    private static final String TAG = "Font";

    /**
     * Sets the font to be used in the supplied view.
     *
     * @param view the supplied view
     * @param font key of {@link FontCache} font registry
     * @return whether the font was successfully set
     */
    public static boolean setFont(final View view, final String font) {
        // The application context is passed because the first call creates the process-wide cache
        // and it keeps that context.
        final Typeface typeface = FontCache.getInstance(view.getContext().getApplicationContext()).get(font);
        // An unknown key leaves the view unchanged and returns false.
        if (typeface == null) {
            Log.i(TAG, "setFont: failed to set font; font '" + font + "'");
            return false;
        }
        // The subpixel flag is ORed in, keeping the view's existing paint flags.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
            ((TextView) view).setPaintFlags(((TextView) view).getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            return true;
        }
        // Both the expanded and collapsed titles are set, so the title keeps the same font while
        // collapsing.
        if (view instanceof CollapsingToolbarLayout) {
            ((CollapsingToolbarLayout) view).setExpandedTitleTypeface(typeface);
            ((CollapsingToolbarLayout) view).setCollapsedTitleTypeface(typeface);
            return true;
        } else if (view instanceof TextInputLayout) {
            ((TextInputLayout) view).setTypeface(typeface);
            return true;
        } else if (view instanceof Toolbar) {
            // Only the current title is styled through a span; a title set later is not restyled,
            // and a toolbar with no title yet is left unchanged.
            if (((Toolbar) view).getTitle() == null) {
                return false;
            }
            final FontSpan span = new FontSpan(typeface);
            final SpannableString spannableString = new SpannableString(((Toolbar) view).getTitle());
            spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ((Toolbar) view).setTitle(spannableString);
            return true;
        } else if (view instanceof TextInputLayout) {
            ((TextInputLayout) view).setTypeface(typeface);
            return true;
        }
        // Any other view class is logged and left unchanged.
        Log.i(TAG, "setFont: failed to set font; class '" + view.getClass().getSimpleName() + "' not supported");
        return false;
    }
}
