// Stand-in for the Maps SDK's BitmapDescriptorFactory (not served): marker images from resources.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        // The resource id is ignored, and no Maps SDK initialization is needed, unlike the real
        // factory.
        return new BitmapDescriptor();
    }
}
