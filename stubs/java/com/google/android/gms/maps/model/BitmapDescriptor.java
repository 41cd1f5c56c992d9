// Stand-in for the Maps SDK's BitmapDescriptor (not served): the image of a marker, which the
// stand-in map does not draw.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
