/*
 * Sets the typeface and the subpixel text flag on the paint for both measuring and drawing, so
 * spanned text is laid out in the same font it is drawn with.
 */
package uk.co.valleno.thedistancetheming.fonts;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class FontSpan extends MetricAffectingSpan {

    private Typeface mTypeface;

    public FontSpan(Context context, String font) {
        // An unknown key leaves mTypeface null, and that null is then handed to the paint.
        mTypeface = FontCache.getInstance(context.getApplicationContext()).get(font);
    }

    public FontSpan(final Typeface typeface) {
        mTypeface = typeface;
    }

    @Override
    public void updateMeasureState(final TextPaint paint) {
        paint.setTypeface(mTypeface);
        paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateDrawState(final TextPaint paint) {
        paint.setTypeface(mTypeface);
        paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
