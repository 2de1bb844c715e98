/*
 * Static helpers shared across the app's screens: loading three typefaces from assets into static
 * fields, making the status bar transparent behind a full-screen layout, building and showing
 * alert dialogs, simple text and password checks, a network check, copying one font asset to
 * storage, and Bezier easing interpolators. The dialog helpers read the static typefaces, so
 * setFonts must run before them for the custom fonts to apply. BezInterpolator hands out one
 * lazily created shared instance.
 */
package uk.co.valleno.driverHandbook.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.animation.PathInterpolatorCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import uk.co.valleno.driverHandbook.BaseActivity;
import uk.co.valleno.driverHandbook.R;

public class Utils {

    /**
     * Filled by setFonts and read by the dialog helpers and views; they stay null until setFonts
     * has run.
     */
    public static Typeface lightTypeface, boldTypeface, regularTypeface;

    public static void setFonts(BaseActivity baseActivity) {
        lightTypeface = Typeface.createFromAsset(baseActivity.getAssets(), "fonts/Gilroy-Light.otf");
        boldTypeface = Typeface.createFromAsset(baseActivity.getAssets(), "fonts/Gilroy-Bold.otf");
        regularTypeface = Typeface.createFromAsset(baseActivity.getAssets(), "fonts/Gilroy-Regular.otf");
    }

    /**
     * Acts only from API 21 (Lollipop) on, where Window.setStatusBarColor exists; the flags let
     * content draw under the status bar, which the transparent colour then shows through. Older
     * versions are left unchanged.
     */
    public static void setStatusBar(BaseActivity baseActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            baseActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            baseActivity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Shows an informational dialog with a single neutral OK button that cancels it, then restyles
     * its title, message and buttons.
     */
    public static void showDialog(Context context, String title, String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setNeutralButton("OK", (dialog1, which) -> dialog1.cancel());

        AlertDialog alertDialog = dialog.create();

        // The dialog's views only exist once it is shown, so the lookups and typeface changes must
        // come after show().
        alertDialog.show();
        TextView alertTitle = alertDialog.findViewById(R.id.alertTitle);
        TextView alertMessage = alertDialog.findViewById(android.R.id.message);
        Button positiveButton = alertDialog.findViewById(android.R.id.button1);
        Button neutralButton = alertDialog.findViewById(android.R.id.button3);
        alertTitle.setTypeface(boldTypeface);
        alertMessage.setTypeface(regularTypeface);
        positiveButton.setTypeface(boldTypeface);
        neutralButton.setTypeface(boldTypeface);
    }

    /**
     * Null button texts fall back to "OK" and "Cancel", and a null listener falls back to one that
     * just cancels the dialog. The second choice goes in the neutral slot (button3), not the
     * negative one.
     */
    public static void showDialog(Context context, String title, String message, String positiveButtonText, DialogInterface.OnClickListener okClickListener, String negativeButtonText, DialogInterface.OnClickListener cancelClickListener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(positiveButtonText == null ? "OK" : positiveButtonText, okClickListener == null ? (dialog1, which) -> dialog1.cancel() : okClickListener)
                .setNeutralButton(negativeButtonText == null ? "Cancel" : negativeButtonText, cancelClickListener == null ? (dialog1, which) -> dialog1.cancel() : cancelClickListener);

        AlertDialog alertDialog = dialog.create();

        alertDialog.show();
        TextView alertTitle = alertDialog.findViewById(R.id.alertTitle);
        TextView alertMessage = alertDialog.findViewById(android.R.id.message);
        Button positiveButton = alertDialog.findViewById(android.R.id.button1);
        Button neutralButton = alertDialog.findViewById(android.R.id.button3);
        alertTitle.setTypeface(boldTypeface);
        alertMessage.setTypeface(regularTypeface);
        positiveButton.setTypeface(boldTypeface);
        neutralButton.setTypeface(boldTypeface);
    }

    /**
     * Same defaults as the two-button showDialog, but returns the dialog unshown and without the
     * custom typefaces, so the caller decides when to show it.
     */
    public static AlertDialog getDialog(Context context, String title, String message, String positiveButtonText, DialogInterface.OnClickListener okClickListener, String negativeButtonText, DialogInterface.OnClickListener cancelClickListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(positiveButtonText == null ? "OK" : positiveButtonText, okClickListener == null ? (dialog1, which) -> dialog1.cancel() : okClickListener)
                .setNeutralButton(negativeButtonText == null ? "Cancel" : negativeButtonText, cancelClickListener == null ? (dialog1, which) -> dialog1.cancel() : cancelClickListener)
                .create();
    }

    public static boolean isEmpty(EditText etText) {
        return etText.getText().length() == 0;
    }


    /**
     * True only when there is an active network that is connected or still connecting; no active
     * network gives false.
     */
    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Requires at least 8 characters and at least one character that lowercasing changes, such as
     * an uppercase letter: "password1" fails, "Password" passes.
     */
    public static boolean validPassword(String pass) {
        return pass.length() >= 8 && !pass.toLowerCase().equals(pass);
    }


    /**
     * Exact, case-sensitive comparison of the two fields' current text; two empty fields count as
     * the same.
     */
    public static boolean areSame(EditText editText1, EditText editText2) {
        return editText1.getText().toString().equals(editText2.getText().toString());
    }

    /**
     * Returns at once when destination plus the regular font's file name already exists; otherwise
     * copies the third entry of the fonts asset listing into destination, logging any IOException
     * from the copy.
     */
    public static void copyAssets(Context context, String destination) {
        File file = new File(destination + "Gilroy-Regular.otf");
        if (file.exists()) return;
        AssetManager assetManager = context.getAssets();
        String[] files = null;
        try {
            files = assetManager.list("fonts");
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            InputStream in = assetManager.open("fonts/" + files[2]);
            File outFile = new File(destination, files[2]);
            OutputStream out = new FileOutputStream(outFile);
            // The finally block closes the input and flushes and closes the output even when
            // copyFile throws.
            try {
                copyFile(in, out);
            } finally {
                in.close();
                out.flush();
                out.close();
            }
        } catch (IOException e) {
            Log.e("tag", "Failed to copy asset file: " + files[2], e);
        }
    }

    /**
     * Streams in 1024-byte chunks, writing only the bytes each read returned, until read signals
     * end of stream with -1; neither stream is closed here.
     */
    private static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Each array holds the control points x1, y1, x2, y2 of a cubic Bezier whose ends are fixed at
     * (0,0) and (1,1); every getter builds a new Interpolator from one array.
     */
    public static class BezInterpolator {
        private static BezInterpolator bezInterpolator = null;
        private float[] PRINCIPLE_DEFAULT_EASE = new float[]{0.25f, 0.1f, 0.25f, 1.0f};
        private float[] EASE_OUT = new float[]{0.0f, 0.0f, 0.78f, 1.0f};
        private float[] EASE_IN = new float[]{0.42f, 0.0f, 1.0f, 1.0f};

        /**
         * Creates the shared instance on the first call and returns that same one afterwards.
         */
        public static BezInterpolator getInstance() {
            if (bezInterpolator == null) {
                bezInterpolator = new BezInterpolator();
            }
            return bezInterpolator;
        }

        public Interpolator getDefaultInterpolator() {
            float[] tempInput = PRINCIPLE_DEFAULT_EASE;
            return PathInterpolatorCompat.create(tempInput[0], tempInput[1], tempInput[2], tempInput[3]);
        }

        public Interpolator getEaseOutInterpolator() {
            float[] tempInput = EASE_OUT;
            return PathInterpolatorCompat.create(tempInput[0], tempInput[1], tempInput[2], tempInput[3]);
        }

        public Interpolator getEaseInInterpolator() {
            float[] tempInput = EASE_IN;
            return PathInterpolatorCompat.create(tempInput[0], tempInput[1], tempInput[2], tempInput[3]);
        }

    }
}
