/*
 * Tests the main screen's not-driving check by sending simulated GPS readings through
 * Robolectric's location manager shadow after a signed-in launch. Each test waits until the app
 * registers a GPS listener, then sends readings at chosen speeds. It checks when the confirmation
 * dialog appears and that the listeners are removed while the dialog is up and after a tick's
 * readings. It also checks that a confirmation and a denied permission are stored in the default
 * preferences.
 */
package uk.co.valleno.driverHandbook.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.List;

import uk.co.valleno.driverHandbook.AppTest;
import uk.co.valleno.driverHandbook.R;
import uk.co.valleno.driverHandbook.Screens;
import uk.co.valleno.driverHandbook.account.AccountTest;

/** The main screen's not-driving check, fed by Robolectric's location manager. */
public class DrivingCheckTest extends AppTest {

    /**
     * Dialog texts are compared as a whole ordered list: title, message, then button.
     */
    private static final List<String> DIALOG = List.of("Warning", "Please confirm you are NOT driving.", "Confirm");

    /**
     * The shadow shows which listeners the app currently has registered, so an empty list means
     * the check is not listening.
     */
    private final ShadowLocationManager gps = shadowOf((LocationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));

    /** A signed-in user opens the app; the handbook's progress animation starts the check. */
    private static Activity openMain() throws Exception {
        // A registered user lets the launch go straight to the main screen.
        AccountTest.register();
        return Screens.launch();
    }

    private void waitForGpsRequest(long millis) {
        Screens.waitFor("a GPS request", millis, () -> {
            Screens.later(100);
            // Polling succeeds once at least one listener is registered for the GPS provider.
            return !gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty();
        });
    }

    /** A GPS reading at the given speed in metres per second (5 m/s is about 11 mph). */
    private void reading(float speed) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setSpeed(speed);
        // The reading is stamped with the current time.
        location.setTime(System.currentTimeMillis());
        gps.simulateLocation(location);
        // Idling the main looper runs any work the listener posted before the test checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean pref(String key) {
        // A missing key reads as false, so a true result means the app stored the flag.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean(key, false);
    }

    /** Lets real and looper time run, so animations end and the check's timer ticks. */
    private static void run(long millis) {
        // The end time is fixed before waiting; the waitFor limit allows 5 s beyond it.
        long end = System.currentTimeMillis() + millis;
        Screens.waitFor("time to pass", millis + 5000, () -> {
            Screens.later(100);
            return System.currentTimeMillis() > end;
        });
    }

    @Test
    public void threeFastReadingsAskToConfirmNotDriving() throws Exception {
        // Fine location is granted up front, so the check starts without asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity main = openMain();
        waitForGpsRequest(20000);
        reading(5);
        reading(5);
        // Two fast readings are not yet enough to show the dialog.
        assertNull(Screens.dialogTexts());
        reading(5);
        // The third fast reading in a row brings up the confirmation.
        assertEquals(DIALOG, Screens.dialogTexts());
        // The check stops while the dialog is up.
        assertTrue(gps.getLocationUpdateListeners().isEmpty());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Screens.dialogTexts());
        // Confirming stores gps_checked, which the later tab switch must respect.
        assertTrue(pref("gps_checked"));
        // Once confirmed, showing the handbook tab again does not restart the check.
        main.findViewById(R.id.navigation_account).performClick();
        run(1000);
        main.findViewById(R.id.navigation_handbook).performClick();
        run(4000);
        // Switching to the account tab and back, then 4 s of running, must leave no GPS listener
        // registered.
        assertTrue(gps.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void slowReadingResetsTheCount() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openMain();
        waitForGpsRequest(20000);
        reading(5);
        // The slow reading resets the count, so the following fast reading counts as 1.
        reading(1);
        reading(5);
        // A fourth reading in one tick is not counted: updates stop until the next tick.
        reading(5);
        assertTrue(gps.getLocationUpdateListeners().isEmpty());
        // The next tick registers a new listener within 15 s.
        waitForGpsRequest(15000);
        // This is fast reading 2 after the reset, so there is still no dialog; the next one is 3
        // and brings up the dialog.
        reading(5);
        assertNull(Screens.dialogTexts());
        reading(5);
        assertEquals(DIALOG, Screens.dialogTexts());
    }

    @Test
    public void deniedPermissionIsRecorded() throws Exception {
        // Coarse location alone is not enough for GPS: fine location is asked for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Only coarse location is granted, so the app must ask for the fine location permission.
        Activity main = openMain();
        ShadowActivity.PermissionsRequest[] asked = new ShadowActivity.PermissionsRequest[1];
        Screens.waitFor("the location permission request", 20000, () -> {
            Screens.later(100);
            // The request is captured once the screen has made it.
            return (asked[0] = shadowOf(main).getLastRequestedPermission()) != null;
        });
        assertTrue(List.of(asked[0].requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));

        // Both requested permissions are reported denied through the activity's own result
        // callback.
        main.onRequestPermissionsResult(asked[0].requestCode, asked[0].requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The default of true means that false can only come from the app recording the denial.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("gps_permission", true));
        assertTrue(gps.getLocationUpdateListeners().isEmpty());
        assertNull(Screens.dialogTexts());
    }
}
