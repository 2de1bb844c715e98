package uk.co.valleno.driverHandbook.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

/**
 * Blurs a bitmap with the RenderScript intrinsic blur, working on a downscaled copy.
 */
public class BlurUtils {

    private static float BLUR_RADIUS = 10.5f;
    private static final float BITMAP_SCALE = 0.4f;

    public BlurUtils() { }

    @SuppressLint("NewApi")
    public Bitmap blur(final Context context, final Bitmap image, float intensity) {

        Bitmap outputBitmap = null;

        if (image != null) {
            // Zero intensity returns the same input instance, neither copied nor scaled.
            if (intensity == 0) {
                return image;
            }

            // Clamps to 1..25, the range setRadius accepts. For example, 0.5 becomes 1 and 40
            // becomes 25.
            if (intensity < 1) {
                intensity = 1;
            }

            if (intensity > 25) {
                intensity = 25;
            }

            // BLUR_RADIUS is static, so every instance shares the value from the last call.
            BLUR_RADIUS = intensity;

            // Scale the bitmap down before blurring and create the output bitmap from it
            int width = Math.round(image.getWidth() * BITMAP_SCALE);
            // At a scale of 0.4, a 1000x500 image blurs at 400x200, and that smaller size is what
            // gets returned.
            int height = Math.round(image.getHeight() * BITMAP_SCALE);
            Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);
            // The output copies the input's size and config so both allocations match.
            outputBitmap = Bitmap.createBitmap(inputBitmap);

            RenderScript renderScript = RenderScript.create(context);

            ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(
                    renderScript,
                    Element.U8_4(renderScript)
            );

            //Create the in/out Allocations with the Renderscript and the in/out bitmaps
            Allocation allIn = Allocation.createFromBitmap(renderScript, inputBitmap);
            Allocation allOut = Allocation.createFromBitmap(renderScript, outputBitmap);

            //And now we are ready to set the blur radius, set the input, and send the data to the output
            intrinsicBlur.setRadius(BLUR_RADIUS);
            intrinsicBlur.setInput(allIn);
            intrinsicBlur.forEach(allOut);

            //Finally copy the resulting image to outputbitmap
            allOut.copyTo(outputBitmap);

            // Release the native memory and threads held by the allocations, script and context
            allIn.destroy();
            allOut.destroy();
            intrinsicBlur.destroy();
            renderScript.destroy();
        }

        // A null image yields null.
        return outputBitmap;
    }
}
