// Stand-in for Google Maps (a renderer): a plain map view showing markers and info windows; not the real library.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** A camera target and zoom level (256 << zoom pixels span the world). */
public class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
