// Stand-in for the Maps SDK's UiSettings (not served): the map's control and gesture switches, kept.
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean tiltGestures = true;
    private boolean rotateGestures = true;
    private boolean myLocationButton = true;
    private boolean mapToolbar = true;
    private boolean compass = true;

    UiSettings() {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGestures = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbar = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }
}
