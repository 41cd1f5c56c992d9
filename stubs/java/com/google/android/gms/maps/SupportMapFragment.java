// Stand-in for the Maps SDK's SupportMapFragment (not served): a plain view holding one GoogleMap,
// handed to each getMapAsync callback on the main thread once the fragment has its view.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean viewReady;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(Color.rgb(0xE8, 0xEA, 0xED));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewReady = true;
        for (OnMapReadyCallback callback : pending) post(callback);
        pending.clear();
    }

    @Override
    public void onDestroyView() {
        viewReady = false;
        super.onDestroyView();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // No thread is checked, unlike the Maps SDK, which throws IllegalStateException when
        // getMapAsync is called off the main thread.
        if (viewReady) post(callback);
        else pending.add(callback);
    }

    private void post(final OnMapReadyCallback callback) {
        handler.post(() -> callback.onMapReady(map));
    }
}
