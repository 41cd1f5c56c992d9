// Stand-in for the Maps SDK's UiSettings (not served): the map's control and gesture switches, which
// change nothing on the stand-in map, as it draws no controls and takes no gestures.
package com.google.android.gms.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }
}
