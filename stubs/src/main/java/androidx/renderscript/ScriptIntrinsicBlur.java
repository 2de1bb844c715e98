// Stand-in for androidx.renderscript (RenderScript support mode), a renderer the registry does not
// serve. Written from the app's caller (utils/BlurUtils); it holds only the members called there.
// It does no blur: the blur script copies its input pixels to its output unchanged.
package androidx.renderscript;

/**
 * The blur script: forEach fills the output allocation from the input one. The radius is kept as
 * set, but no blur is applied.
 */
public class ScriptIntrinsicBlur {

    private float radius;
    private Allocation input;

    private ScriptIntrinsicBlur() { }

    public static ScriptIntrinsicBlur create(RenderScript rs, Element element) {
        return new ScriptIntrinsicBlur();
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    public void forEach(Allocation output) {
        System.arraycopy(input.pixels, 0, output.pixels, 0, output.pixels.length);
    }

    /** Frees the script; it holds nothing native here. */
    public void destroy() {
    }
}
