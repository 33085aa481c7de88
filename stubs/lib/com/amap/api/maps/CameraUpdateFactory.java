// Stand-in for the AMap 3D map SDK 8.0.0 (served, but its map draws through Android-only native
// code that cannot run on this host): plain classes in the SDK's package with the members this
// app calls; they hold the map's state (camera, markers, location layer) instead of drawing it.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/** Stand-in for the SDK's CameraUpdateFactory: the two moves this app makes. */
public class CameraUpdateFactory {

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }

    public static CameraUpdate changeLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, null);
    }
}
