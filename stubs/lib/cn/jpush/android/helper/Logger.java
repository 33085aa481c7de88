package cn.jpush.android.helper;

import android.util.Log;

/** Stand-in for the JPush client's logger (no registry serves it): writes to android.util.Log. */
public class Logger {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
