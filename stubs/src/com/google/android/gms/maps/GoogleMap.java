// Stand-in for Google Maps (a renderer): a plain map view showing markers and info windows; not the real library.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.LinkedHashMap;
import java.util.Map;

/** The map's state (markers, map type, info-window adapter); SupportMapFragment shows it. */
public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    final Map<Marker, MarkerOptions> markers = new LinkedHashMap<>();
    final UiSettings uiSettings = new UiSettings();
    InfoWindowAdapter infoWindowAdapter;
    int mapType = MAP_TYPE_NORMAL;
    Runnable changeListener;

    GoogleMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition());
        markers.put(marker, options);
        changed();
        return marker;
    }

    /** There is no projection to move. */
    public void animateCamera(CameraUpdate update) {
    }

    private void changed() {
        if (changeListener != null) {
            changeListener.run();
        }
    }

    public interface InfoWindowAdapter {

        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
