package com.dorneto.wisdomdrinking.util;

/**
 * Guards against repeated taps. isFastClick returns true when the tap may go ahead (no accepted
 * tap in the last MIN_CLICK_DELAY_TIME ms) and false for a tap that comes too soon after one.
 */
public class ClickUtil {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
