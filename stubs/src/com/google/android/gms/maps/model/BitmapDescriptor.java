// Stand-in for Google Maps (a renderer): a plain map view showing markers and info windows; not the real library.
package com.google.android.gms.maps.model;

/** A marker icon, which the plain map does not draw. */
public class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
