/*
 * Passes a view and font key straight to Font.setFont and drops its boolean result.
 */
package uk.co.valleno.thedistancetheming.fonts;

import android.view.View;

public class Bindings {

    public static void setFont(View view, String fontName) {
        Font.setFont(view, fontName);
    }
}
