/*
 * Wraps an Android Location and, when metric units are off, reports distance, accuracy and
 * altitude in feet and speed in miles per hour. Each overridden getter converts the parent's
 * metre-based value on every call, and the unit flag can be changed at any time.
 */
package uk.co.valleno.driverHandbook.utils;

import android.location.Location;

public class CLocation extends Location {


    /** Use metric units instead of imperial. */
    private boolean bUseMetricUnits = false;

    /**
     * Delegates to the one-argument constructor, which sets metric to true, and then overwrites
     * the flag with the caller's choice.
     */
    public CLocation(Location location, boolean bUseMetricUnits) {
        this(location);
        this.bUseMetricUnits = bUseMetricUnits;
    }

    /**
     * The field initializer's false is replaced here, so this constructor defaults to metric.
     */
    public CLocation(Location location) {
        super(location);
        this.bUseMetricUnits = true;
    }

    public boolean getUseMetricUnits() {
        return this.bUseMetricUnits;
    }

    public void setUseMetricUnits(boolean bUseMetric) {
        this.bUseMetricUnits = bUseMetric;
    }

    @Override
    public float distanceTo(Location dest) {
        float nDistance = super.distanceTo(dest);
        // For example, 100 m becomes 328.084 ft.
        if (!getUseMetricUnits()) {
            // Convert meters to feet
            nDistance = nDistance * 3.28084f;
        }
        return nDistance;
    }

    @Override
    public float getAccuracy() {
        float nAccuracy = super.getAccuracy();
        if (!getUseMetricUnits()) {
            // Convert meters to feet
            nAccuracy = nAccuracy * 3.28084f;
        }
        return nAccuracy;
    }

    @Override
    public double getAltitude() {
        double nAltitude = super.getAltitude();
        if (!getUseMetricUnits()) {
            // Convert meters to feet
            nAltitude = nAltitude * 3.28083989501312;
        }
        return nAltitude;
    }

    @Override
    public float getSpeed() {
        float nSpeed = super.getSpeed();
        // For example, 10 m/s becomes about 22.37 mph.
        if (!getUseMetricUnits()) {
            // Convert meters/second to miles/hour
            nSpeed = nSpeed * 2.2369363f;
        }
        return nSpeed;
    }
}
