// Stand-in for Google Maps (a renderer): a plain map view showing markers and info windows; not the real library.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its GoogleMap as a plain background with each marker as a coloured square in the middle,
 * without a map projection; a tap on a marker shows the adapter's info window at the top, a tap
 * elsewhere hides it.
 */
public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();

    /** The options concern controls and gestures that the plain map does not have. */
    public static SupportMapFragment newInstance(GoogleMapOptions options) {
        return new SupportMapFragment();
    }

    /** Calls back on the main thread, once this fragment's view exists. */
    public void getMapAsync(OnMapReadyCallback callback) {
        pendingCallbacks.add(callback);
        if (getView() != null) {
            deliverMap();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new MapLayout(inflater.getContext(), map);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!pendingCallbacks.isEmpty()) {
            deliverMap();
        }
    }

    private void deliverMap() {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<OnMapReadyCallback> callbacks = new ArrayList<>(pendingCallbacks);
            pendingCallbacks.clear();
            for (OnMapReadyCallback callback : callbacks) {
                callback.onMapReady(map);
            }
        });
    }

    private static class MapLayout extends FrameLayout {

        private static final int MARKER_COLOR = Color.rgb(229, 57, 53);

        private final GoogleMap map;
        private final int markerSize;
        private View infoWindow;

        MapLayout(Context context, GoogleMap map) {
            super(context);
            this.map = map;
            markerSize = Math.round(24 * getResources().getDisplayMetrics().density);
            setBackgroundColor(Color.rgb(232, 228, 216));
            setOnClickListener(view -> showInfoWindow(null));
            map.changeListener = this::render;
            render();
        }

        private void render() {
            removeAllViews();
            for (Marker marker : map.markers) {
                View markerView = new View(getContext());
                markerView.setBackgroundColor(MARKER_COLOR);
                markerView.setOnClickListener(view -> showInfoWindow(marker));
                addView(markerView, new LayoutParams(markerSize, markerSize, Gravity.CENTER));
            }
            if (infoWindow != null) {
                addView(infoWindow);
            }
        }

        private void showInfoWindow(Marker marker) {
            if (infoWindow != null) {
                removeView(infoWindow);
                infoWindow = null;
            }
            GoogleMap.InfoWindowAdapter adapter = map.infoWindowAdapter;
            if (marker == null || adapter == null) {
                return;
            }
            View window = adapter.getInfoWindow(marker);
            if (window == null) {
                View contents = adapter.getInfoContents(marker);
                if (contents == null) {
                    return;
                }
                FrameLayout frame = new FrameLayout(getContext());
                frame.setBackgroundColor(Color.WHITE);
                frame.addView(contents);
                window = frame;
            }
            infoWindow = window;
            addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
    }
}
