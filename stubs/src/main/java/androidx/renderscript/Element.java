// Stand-in for androidx.renderscript (RenderScript support mode), a renderer the registry does not
// serve. Written from the app's caller (utils/BlurUtils); it holds only the members called there.
// It does no blur: the blur script copies its input pixels to its output unchanged.
package androidx.renderscript;

/**
 * The type of one allocation cell. Only U8_4, four unsigned bytes (one ARGB_8888 pixel), is used.
 */
public class Element {

    private Element() { }

    public static Element U8_4(RenderScript rs) {
        return new Element();
    }
}
