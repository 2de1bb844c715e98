/*
 * Watches GPS speed while the screen is in the foreground and, after a run of fast readings, shows
 * a dialog asking the user to confirm they are not driving. onResume starts a Timer only when a
 * stored permission flag is true and the gps_checked flag is false. Every 10 seconds the timer
 * posts checkLocationPermission to the UI thread, which either asks for fine location or starts
 * GPS updates. Each fix goes through onLocationChanged to updateSpeed, which shares
 * countThreshold, checkCount and dialog across calls. Confirming sets gps_checked, and onPause
 * stops both the timer and the updates.
 */
package uk.co.valleno.driverHandbook;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import java.util.Formatter;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import uk.co.valleno.driverHandbook.utils.CLocation;
import uk.co.valleno.driverHandbook.utils.IBaseGpsListener;
import uk.co.valleno.driverHandbook.utils.PreferencesManager;
import uk.co.valleno.driverHandbook.utils.Utils;

public class AtohActivity extends BaseActivity implements IBaseGpsListener {
    @Inject
    LocationManager locationManager;
    @Inject
    PreferencesManager preferencesManager;

    /**
     * A reading counts as fast when the speed from CLocation.getSpeed is at or above this value.
     */
    private static final int SPEED_LIMIT = 5;
    /**
     * Number of fast readings in a row that raises the warning dialog.
     */
    private static final int SPEED_THRESHOLD_LIMIT = 3;
    private int id = 0;
    /**
     * Consecutive fast readings so far; any slower reading puts it back to zero.
     */
    private int countThreshold = 0;
    /**
     * Readings handled since the last getLocation call; updateSpeed stops listening once it passes
     * 2.
     */
    private int checkCount = 0;
    private Timer GPSTimer;
    /**
     * Non-null while a warning has been raised for the current run of fast readings, which keeps a
     * second dialog from opening; a slower reading clears it.
     */
    private AlertDialog.Builder dialog = null;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().inject(this);
        // Cleared on every creation, so a confirmation only holds for this activity instance.
        preferencesManager.setBoolean("gps_checked", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if ((preferencesManager.getBoolean("gps_permission", false) && !preferencesManager.getBoolean("gps_checked", false))) {
            startTimer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // stopTimer also removes the location listener, so no fixes arrive while the activity is
        // paused.
        stopTimer();
    }

    public void startTimer() {
        // Guard keeps repeated onResume calls from stacking a second timer, and keeps the handbook
        // tab from restarting the check once the user has confirmed.
        if (GPSTimer != null || preferencesManager.getBoolean("gps_checked", false)) {
            return;
        }
        GPSTimer = new Timer();
        TimerTask gpsCheckTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so the check is posted to the UI
                // thread, where the permission request, location registration and dialog happen.
                runOnUiThread(task);
            }
        };
        // The first check runs at once, then every 10000 ms. Each run calls getLocation again,
        // which resets checkCount and allows another three readings.
        GPSTimer.scheduleAtFixedRate(gpsCheckTask, 0, 10000);
    }

    public void stopTimer() {
        if (GPSTimer == null) {
            return;
        }
        GPSTimer.cancel();
        // A cancelled Timer cannot be scheduled again, so nulling it lets startTimer build a fresh
        // one.
        GPSTimer = null;
        stopLocationUpdates();
    }

    private Runnable task = this::checkLocationPermission;

    private void getLocation() {
        checkCount = 0;
        // Zero minimum time and distance ask for every fix; the activity itself is the listener,
        // so removeUpdates(this) ends the request.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
    }

    private void stopLocationUpdates() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(final Location location) {
        if(location != null) {
            CLocation myLocation = new CLocation(location, this.useMetricUnits());
            this.updateSpeed(myLocation);
        }
    }

    @Override
    public void onProviderDisabled(final String provider) {

    }

    @Override
    public void onProviderEnabled(final String provider) {

    }

    @Override
    public void onStatusChanged(final String provider, final int status, final Bundle extras) {

    }

    @Override
    public void onGpsStatusChanged(final int event) {

    }

    private void updateSpeed(CLocation location) {
        // Caps each batch at three readings: calls with checkCount 0, 1 and 2 are processed, and
        // the fourth call, seeing 3, removes updates and returns.
        if (checkCount > 2) {
            stopLocationUpdates();
            return;
        }
        float nCurrentSpeed = 0;

        if(location != null) {
            location.setUseMetricUnits(this.useMetricUnits());
            nCurrentSpeed = location.getSpeed();
        }

        Formatter fmt = new Formatter(new StringBuilder());
        fmt.format(Locale.US, "%4.1f", nCurrentSpeed);
        String strCurrentSpeed = fmt.toString();
        // Width 4 with one decimal pads small speeds with a leading space, which becomes a zero:
        // 3.5 gives " 3.5" and then "03.5", while 12.0 stays "12.0". The string is only logged.
        strCurrentSpeed = strCurrentSpeed.replace(' ', '0');

        String strUnits = "miles/hour";
        if (this.useMetricUnits()) {
            strUnits = "meters/hour";
        }

        Log.e("ID ", id + " " + strCurrentSpeed + " " + strUnits);
        id++;

        // Example: readings 6, 7 and 5 take countThreshold to 1, 2 and 3, and the dialog opens on
        // the third. A reading of 4 in between would reset it to 0.
        if (nCurrentSpeed >= SPEED_LIMIT) {
            countThreshold++;
        } else {
            countThreshold = 0;
            dialog = null;
        }

        if (countThreshold >= SPEED_THRESHOLD_LIMIT && dialog == null) {
            // Stopping first means no further ticks or readings arrive while the dialog is up;
            // setCancelable(false) leaves Confirm as the only way to close it.
            stopTimer();
            dialog = new AlertDialog.Builder(this);
            dialog
                    .setTitle("Warning")
                    .setMessage("Please confirm you are NOT driving.")
                    .setCancelable(false)
                    .setPositiveButton("Confirm",
                            (dialogInterface, which) -> {
                                dialogInterface.dismiss();
                                // With gps_checked true, onResume and startTimer both skip
                                // starting the timer again.
                                preferencesManager.setBoolean("gps_checked", true);
                            }
                    );
            AlertDialog alertDialog = dialog.create();
            alertDialog.show();

            // getIdentifier returns 0 when no such id exists, so the title font is only set when
            // the platform layout has alertTitle.
            int titleId = getResources().getIdentifier("alertTitle", "id", "android");
            if (titleId > 0) {
                TextView textView = alertDialog.findViewById(titleId);
                textView.setTypeface(Utils.boldTypeface);
            }
            TextView messageView = alertDialog.findViewById(android.R.id.message);
            messageView.setTypeface(Utils.regularTypeface);
            // button1 is the positive button, here Confirm.
            Button button = alertDialog.findViewById(android.R.id.button1);
            button.setTypeface(Utils.boldTypeface);
            button = alertDialog.findViewById(android.R.id.button3);
            button.setTypeface(Utils.boldTypeface);
        }
        checkCount++;
    }

    private boolean useMetricUnits() {
        // Fixed to false, so the units label is always miles/hour and CLocation is built with
        // false.
        return false;
    }

    public boolean checkLocationPermission() {
        // Permission is requested unless fine location is held: the GPS provider needs it, so
        // coarse location alone is not enough.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The request code lets onRequestPermissionsResult pick out this reply. While
            // permission stays missing, each timer tick asks again.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, MY_PERMISSIONS_REQUEST_GPS);
            return false;
        }
        // Recording the grant lets a later onResume start the timer.
        preferencesManager.setBoolean("gps_permission", true);
        getLocation();
        return true;
    }

    private static final int MY_PERMISSIONS_REQUEST_GPS = 3003;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_GPS: {
                // Only the first result decides, which is fine location because it is listed first
                // in the request; an empty result array counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Permission", "granted");
                    preferencesManager.setBoolean("gps_permission", true);
                    getLocation();
                } else {
                    Log.e("Permission", "denied");
                    preferencesManager.setBoolean("gps_permission", false);
                }
                return;
            }
        }
    }
}
