// Stand-in for br.com.simplepass.loading_button_lib.customViews.CircularProgressButton
// (loading-button-android 1.x), which the registry does not serve. Written from the app's callers
// (LoginActivity, RegistrationActivity, PasswordActivity, FragmentAccountBindingImpl); it holds only
// the members they call. Its states show through the plain View API: text, background, enabled.
package br.com.simplepass.loading_button_lib.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

/**
 * Button with a loading state (disabled, no text) and a done state (filled with a colour, showing an
 * icon in its centre), and a way back to how it was before either.
 */
public class CircularProgressButton extends AppCompatButton {

    // Non-null while loading or done: what revertAnimation restores.
    private CharSequence initialText;
    private Drawable initialBackground;
    private Bitmap doneIcon;

    public CircularProgressButton(Context context) {
        super(context);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Enters the loading state: the button is disabled and its text cleared until
     * doneLoadingAnimation or revertAnimation.
     */
    public void startAnimation() {
        saveInitialState();
        setEnabled(false);
        setText("");
    }

    /**
     * Enters the done state: the background is filled with the colour resource and the icon drawn
     * in the middle. The button stays disabled.
     */
    public void doneLoadingAnimation(int fillColorResId, Bitmap icon) {
        saveInitialState();
        setEnabled(false);
        setText("");
        // A new drawable, since setBackgroundColor would recolour a saved ColorDrawable in place.
        setBackground(new ColorDrawable(ContextCompat.getColor(getContext(), fillColorResId)));
        doneIcon = icon;
        invalidate();
    }

    /**
     * Returns to the text, background and enabled state from before the loading or done state.
     */
    public void revertAnimation() {
        if (initialText == null) {
            return;
        }
        setBackground(initialBackground);
        setText(initialText);
        setEnabled(true);
        initialText = null;
        initialBackground = null;
        doneIcon = null;
        invalidate();
    }

    private void saveInitialState() {
        if (initialText == null) {
            initialText = getText();
            initialBackground = getBackground();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (doneIcon != null) {
            canvas.drawBitmap(doneIcon, (getWidth() - doneIcon.getWidth()) / 2f, (getHeight() - doneIcon.getHeight()) / 2f, null);
        }
    }
}
