// Stand-in for androidx.renderscript (RenderScript support mode), a renderer the registry does not
// serve. Written from the app's caller (utils/BlurUtils); it holds only the members called there.
// It does no blur: the blur script copies its input pixels to its output unchanged.
package androidx.renderscript;

import android.graphics.Bitmap;

/**
 * Pixel memory of its own, filled from a bitmap when created and copied back to a bitmap on
 * request, as a RenderScript allocation is.
 */
public class Allocation {

    final int width;
    final int height;
    final int[] pixels;

    private Allocation(int width, int height) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public static Allocation createFromBitmap(RenderScript rs, Bitmap bitmap) {
        Allocation allocation = new Allocation(bitmap.getWidth(), bitmap.getHeight());
        bitmap.getPixels(allocation.pixels, 0, allocation.width, 0, 0, allocation.width, allocation.height);
        return allocation;
    }

    public void copyTo(Bitmap bitmap) {
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /** Frees the allocation; its pixels here are plain Java memory, so there is nothing to free. */
    public void destroy() {
    }
}
