package com.dorneto.wisdomdrinking.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

/**
 * Shows a message in the app's one toast: a new message replaces the one on screen instead of
 * queueing behind it. duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
 */
public class ShowToast {

    @SuppressLint("StaticFieldLeak")
    private static Toast sToast;

    public static void getInstance(Context context, String msg, int duration) {
        if (sToast == null) {
            sToast = Toast.makeText(context.getApplicationContext(), msg, duration);
        } else {
            sToast.setText(msg);
            sToast.setDuration(duration);
        }
        sToast.show();
    }
}
