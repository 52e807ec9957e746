// Stand-in for Google Maps (a renderer): a plain map view showing markers and info windows; not the real library.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** The map's markers and info-window adapter; SupportMapFragment shows them. */
public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    final List<Marker> markers = new ArrayList<>();
    final UiSettings uiSettings = new UiSettings();
    InfoWindowAdapter infoWindowAdapter;
    Runnable changeListener;

    GoogleMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** The plain map has one look. */
    public void setMapType(int type) {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition());
        markers.add(marker);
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
