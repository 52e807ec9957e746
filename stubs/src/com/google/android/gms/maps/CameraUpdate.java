// Stand-in for Google Maps (a renderer): a plain map view showing markers and info windows; not the real library.
package com.google.android.gms.maps;

/** A camera move, which the plain map has no projection to apply. */
public class CameraUpdate {

    CameraUpdate() {
    }
}
