package com.dorneto.wisdomdrinking.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether the WeChat app is installed on the device.
 */
public class WxUtil {

    private static final String WX_PACKAGE = "com.tencent.mm";

    public static boolean isweixinavilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
