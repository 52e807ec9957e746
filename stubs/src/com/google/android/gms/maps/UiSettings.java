// Stand-in for Google Maps (a renderer): a plain map view showing markers and info windows; not the real library.
package com.google.android.gms.maps;

public class UiSettings {

    UiSettings() {
    }

    /** The plain map has no location button. */
    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
