// Stand-in for androidx.renderscript (RenderScript support mode), a renderer the registry does not
// serve. Written from the app's caller (utils/BlurUtils); it holds only the members called there.
// It does no blur: the blur script copies its input pixels to its output unchanged.
package androidx.renderscript;

import android.content.Context;

/**
 * The context that the allocations, elements and scripts are created in.
 */
public class RenderScript {

    private RenderScript() { }

    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    /** Ends the context and its threads; it runs none here. */
    public void destroy() {
    }
}
