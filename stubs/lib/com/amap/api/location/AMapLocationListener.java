// Stand-in for the AMap location SDK (com.amap.api:location): the served jar asks AMap's servers
// and the device for a fix, which can't be had here. See AMapLocationClient.
package com.amap.api.location;

/**
 * Receives the fixes of an {@link AMapLocationClient}.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
