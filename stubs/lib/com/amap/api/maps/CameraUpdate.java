// Stand-in for the AMap 3D map SDK 8.0.0 (served, but its map draws through Android-only native
// code that cannot run on this host): plain classes in the SDK's package with the members this
// app calls; they hold the map's state (camera, markers, location layer) instead of drawing it.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/** Stand-in for the SDK's CameraUpdate: a new centre, a new zoom, or both. */
public final class CameraUpdate {

    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
