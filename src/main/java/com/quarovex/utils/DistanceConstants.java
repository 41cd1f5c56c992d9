/*
 * Holds the kilometre-to-mile factor; the private constructor blocks instances.
 */
package com.quarovex.utils;

public final class DistanceConstants {

    /** Miles in one kilometre. */
    public static final double KM_TO_MILES = 0.621371;

    private DistanceConstants() {
    }
}
