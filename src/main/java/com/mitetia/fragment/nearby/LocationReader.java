/*
 * Walks the enabled location providers in the order LocationManager lists them and copies the
 * first non-null last known fix into AppConstants.latitude and longitude. If no provider has a
 * fix, or location permission is missing and the SecurityException is caught, the previous
 * coordinates stay.
 */
package com.mitetia.fragment.nearby;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.mitetia.util.AppConstants;

/**
 * Puts the device's last known position into AppConstants, which the nearby list request sends.
 */
final class LocationReader {

    static void readLastLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    AppConstants.latitude = location.getLatitude();
                    AppConstants.longitude = location.getLongitude();
                    return;
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
