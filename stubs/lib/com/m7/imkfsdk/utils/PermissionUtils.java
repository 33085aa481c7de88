package com.m7.imkfsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the 7moor customer-service SDK's permission helper (no registry serves it): asks
 * the activity for permissions and, once the activity hands the answer back through
 * onRequestPermissionsResult, calls the listener of that request code.
 */
public class PermissionUtils {
    private static int sRequestCode;
    private static String[] sPermissions;
    private static OnPermissionListener sListener;

    /** True when any of the permissions is not granted (so it still has to be asked). */
    public static boolean hasAlwaysDeniedPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions,
                                          OnPermissionListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        sRequestCode = requestCode;
        sPermissions = permissions;
        sListener = listener;
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Hands the user's answer to the listener of requestCode. grantResults follow the permissions
     * of that request; the permissions passed here are not read.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        if (sListener == null || requestCode != sRequestCode) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < sPermissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(sPermissions[i]);
            }
        }
        OnPermissionListener listener = sListener;
        sListener = null;
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(denied.toArray(new String[0]));
        }
    }

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied(String[] deniedPermissions);
    }
}
