/*
 * Hands out one shared instance and ignores the context given to getInstance; each query gets the
 * LocationManager from the context passed to it. getBestLocation walks the enabled providers' last
 * known fixes and keeps the one isBetter prefers, so the result may be old.
 */
package com.quarovex.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Reads the device position from the location providers. The caller holds the location
 * permission.
 */
public final class LocationHelper {

    /** A fix this much newer wins over a more accurate one. */
    private static final long NEWER_MS = 2 * 60 * 1000;

    private static final LocationHelper INSTANCE = new LocationHelper();

    private LocationHelper() {
    }

    public static LocationHelper getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** The best last known fix of the enabled providers, or null when none has one. */
    @SuppressLint("MissingPermission")
    public Location getBestLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return null;
        Location best = null;
        // getProviders(true) lists only enabled providers, so a disabled one is never consulted.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || isBetter(location, best))) {
                best = location;
            }
        }
        return best;
    }

    /**
     * Within two minutes either way, the smaller accuracy radius wins. A fix three minutes newer
     * beats a more accurate one, while a fix one minute newer at 20 m loses to one at 10 m.
     */
    private static boolean isBetter(Location location, Location best) {
        long newer = location.getTime() - best.getTime();
        if (newer > NEWER_MS) return true;
        if (newer < -NEWER_MS) return false;
        return location.getAccuracy() < best.getAccuracy();
    }
}
