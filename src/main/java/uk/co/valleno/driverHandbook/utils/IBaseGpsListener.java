package uk.co.valleno.driverHandbook.utils;

import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * All classes that can be registered with
 * locationManager.addGpsStatusListener() must implement the methods in "GpsStatus.Listener".
 * Whereas "android.location.LocationListener" are for
 * "locationManager.requestLocationUpdates()".  Together, this makes up the Base API for
 * Android's GPS.
 */
public interface IBaseGpsListener extends LocationListener, GpsStatus.Listener {
    /**
     * The event is one of the GpsStatus GPS_EVENT_* constants.
     */
    @Override
    void onGpsStatusChanged(int event);

    /**
     * Receives each fix from requestLocationUpdates; the values are in metres unless wrapped in a
     * CLocation.
     */
    @Override
    void onLocationChanged(Location location);

    @Override
    void onProviderDisabled(String provider);

    @Override
    void onProviderEnabled(String provider);

    @Override
    void onStatusChanged(String provider, int status, Bundle extras);
}
