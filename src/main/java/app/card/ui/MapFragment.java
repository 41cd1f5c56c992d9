/*
 * Shows a saved position from the "latitude" and "longitude" arguments as a marker on a Google
 * map. onViewCreated stores the two strings and asks for location permission. Once it is granted,
 * now or through onPermissionGranted, initMap asks the child SupportMapFragment for its map.
 * onMapReady turns off most gestures and controls and then moves the camera to the saved point.
 */
package app.card.ui;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarovex.R;
import com.quarovex.common.activity.BaseActivity;
import com.quarovex.common.activity.MainActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import app.fragment.BaseFragment;

public class MapFragment extends BaseFragment implements BaseActivity.PermissionCallback, OnMapReadyCallback {

    /**
     * Kept as strings from the arguments; they are parsed only when the map is ready.
     */
    private String latitude, longitude;
    private GoogleMap map;
    private Marker marker;

    private void requestLocationPermission() {
        // A true return means both permissions are already held, so the map starts at once;
        // otherwise it starts from onPermissionGranted with request code 120.
        if (activity.requestPermissionsWithCallback(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 120, this)) {
            initMap();
        }
    }

    private void initMap() {
        // Once onMapReady has stored the map, later calls do nothing.
        if (map == null) {
            ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(MapFragment.this);
        }
    }

    private void showLocation(LatLng latLng) {
        // Zoom level 15 is close enough to show individual streets around the point.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        // Only one marker is ever added; later positions move it instead of adding another.
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location)));
        } else {
            marker.setPosition(latLng);
        }
    }

    private void showSavedLocation() {
        // Double.valueOf throws when either argument is missing or not a number, so both arguments
        // must hold decimal text such as "51.5".
        LatLng latLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        showLocation(latLng);
    }

    @Override
    public void onPermissionDenied(int requestCode) {

    }

    @Override
    public void onPermissionGranted(int requestCode) {
        if (requestCode == 120) {
            initMap();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ((MainActivity) activity).setTitleText(getString(R.string.map), false);
        return inflater.inflate(R.layout.fragment_location, container, false);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.getUiSettings().setTiltGesturesEnabled(false);
        googleMap.getUiSettings().setRotateGesturesEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(false);
        // The map is stored before showing the location, because showLocation draws on this field.
        map = googleMap;
        showSavedLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.analytics.setCurrentScreen(activity, MapFragment.class.getSimpleName(), MapFragment.class.getSimpleName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            latitude = data.getString("latitude");
            longitude = data.getString("longitude");
        }
        requestLocationPermission();
    }
}
