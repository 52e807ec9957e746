// Stand-in for Google Maps (a renderer): a plain map view showing markers and info windows; not the real library.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its GoogleMap as a plain background with each marker as a coloured square at its
 * Mercator position around the camera target; a tap on a marker shows the adapter's info window
 * above it, a tap elsewhere hides it.
 */
public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();
    private GoogleMapOptions options;

    public static SupportMapFragment newInstance(GoogleMapOptions options) {
        SupportMapFragment fragment = new SupportMapFragment();
        fragment.options = options;
        return fragment;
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
        private final float density;
        private final int markerSize;
        private View infoWindow;

        MapLayout(Context context, GoogleMap map) {
            super(context);
            this.map = map;
            density = getResources().getDisplayMetrics().density;
            markerSize = Math.round(24 * density);
            setBackgroundColor(Color.rgb(232, 228, 216));
            setOnClickListener(view -> showInfoWindow(null));
            map.changeListener = this::render;
            render();
        }

        private void render() {
            removeAllViews();
            for (Marker marker : map.markers.keySet()) {
                View markerView = new View(getContext());
                markerView.setBackgroundColor(MARKER_COLOR);
                markerView.setTag(marker);
                markerView.setOnClickListener(view -> showInfoWindow(marker));
                addView(markerView, new LayoutParams(markerSize, markerSize));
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
            window.setTag(marker);
            infoWindow = window;
            addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            LatLng center = map.camera == null ? new LatLng(0, 0) : map.camera.target;
            double scale = 256 * density * Math.pow(2, map.camera == null ? 0 : map.camera.zoom);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Marker marker = (Marker) child.getTag();
                MarkerOptions markerOptions = map.markers.get(marker);
                int width = child.getMeasuredWidth(), height = child.getMeasuredHeight();
                float x = (right - left) / 2f + (float) ((mercatorX(marker.getPosition()) - mercatorX(center)) * scale);
                float y = (bottom - top) / 2f + (float) ((mercatorY(marker.getPosition()) - mercatorY(center)) * scale);
                if (child == infoWindow) {
                    x -= width / 2f;
                    y -= markerSize * markerOptions.getAnchorV() + height;
                } else {
                    x -= width * markerOptions.getAnchorU();
                    y -= height * markerOptions.getAnchorV();
                }
                child.layout(Math.round(x), Math.round(y), Math.round(x) + width, Math.round(y) + height);
            }
        }

        private static double mercatorX(LatLng latLng) {
            return (latLng.longitude + 180) / 360;
        }

        private static double mercatorY(LatLng latLng) {
            double sin = Math.sin(Math.toRadians(latLng.latitude));
            return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        }
    }
}
