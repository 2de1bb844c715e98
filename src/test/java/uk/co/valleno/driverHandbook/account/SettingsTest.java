/*
 * Opens the settings screen, checks that both data switches start on and that the version text is
 * shown, then taps the analytics switch. It then checks that the default shared preferences hold
 * false under the analytics key. Finally it opens a second screen to prove that the stored choice
 * is read back while the error-tracking choice is kept apart.
 */
package uk.co.valleno.driverHandbook.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import uk.co.valleno.driverHandbook.AppTest;
import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.Screens;
import uk.co.valleno.driverHandbook.modules.account.SettingsActivity;

/** Settings: the two data switches show and store the user's choices; the version is shown. */
public class SettingsTest extends AppTest {

    /** The screen as the account tab's settings action opens it. */
    private static Activity open() {
        // The test calls this twice, so the second screen can only show the changed switch if the
        // screen takes its state from stored preferences.
        return Screens.start(SettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
    }

    private static void tap(View view) {
        // A down and an up at the same point, 50 ms apart, go through the view's own touch
        // handling, so the click and any listener on the switch run as for a user, unlike calling
        // setChecked.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // A view performs its click after the up event is handled, so the test waits here before
        // anything reads the saved preference.
        Screens.later(1000);
    }

    @Test
    public void switchesShowAndStoreChoices() {
        Activity screen = open();
        Checkable errors = screen.findViewById(R.id.errortracking_switch);
        Checkable analytics = screen.findViewById(R.id.analytics_switch);
        assertTrue(errors.isChecked());
        assertTrue(analytics.isChecked());
        // The message argument prints every text on the screen, so a failure shows what was there
        // instead of the version.
        assertTrue(Screens.texts(screen.getWindow().getDecorView()).toString(),
                Screens.texts(screen.getWindow().getDecorView()).contains("1.1.1 110101"));

        tap((View) analytics);
        // The default of true means this can only pass if the tap wrote false under the analytics
        // key.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(screen)
                .getBoolean(screen.getString(R.string.pref_key_analytics_enabled), true));

        // A fresh screen must show error tracking still on and analytics off.
        Activity again = open();
        assertTrue(((Checkable) again.findViewById(R.id.errortracking_switch)).isChecked());
        assertFalse(((Checkable) again.findViewById(R.id.analytics_switch)).isChecked());
    }
}
