// Stand-in for Google Maps (a renderer): a plain map view showing markers and info windows; not the real library.
package com.google.android.gms.maps;

public class GoogleMapOptions {

    private boolean compassEnabled = true;
    private boolean rotateGesturesEnabled = true;
    private boolean zoomControlsEnabled;
    private boolean ambientEnabled;

    public GoogleMapOptions compassEnabled(boolean enabled) {
        compassEnabled = enabled;
        return this;
    }

    public GoogleMapOptions rotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
        return this;
    }

    public GoogleMapOptions zoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        return this;
    }

    public GoogleMapOptions ambientEnabled(boolean enabled) {
        ambientEnabled = enabled;
        return this;
    }
}
