// Stand-in for the AMap 3D map SDK 8.0.0 (served, but its map draws through Android-only native
// code that cannot run on this host): plain classes in the SDK's package with the members this
// app calls; they hold the map's state (camera, markers, location layer) instead of drawing it.
package com.amap.api.maps;

/** Stand-in for the SDK's UiSettings: keeps the location button switch. */
public class UiSettings {

    private boolean myLocationButtonEnabled;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }
}
