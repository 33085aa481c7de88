// Stand-in for the AMap location SDK (com.amap.api:location): the served jar asks AMap's servers
// and the device for a fix, which can't be had here.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A location client whose device position is the one the run sets with {@link #setLocation}.
 * startLocation hands one fix to the listener on the main thread: that position, or, while none
 * is set, a fix whose error code says no position could be had. stopLocation drops a fix not yet
 * handed over; onDestroy also forgets the listener.
 */
public class AMapLocationClient {

    /** Error code of a fix when no position can be had. */
    private static final int ERROR_NO_FIX = 4;

    private static AMapLocation location;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    /** The device's position from now on; null when none can be had. */
    public static void setLocation(AMapLocation fix) {
        location = fix;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        AMapLocation fix = location;
        if (fix == null) {
            fix = new AMapLocation("");
            fix.setErrorCode(ERROR_NO_FIX);
        }
        final AMapLocation result = fix;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(result);
                }
            }
        });
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
