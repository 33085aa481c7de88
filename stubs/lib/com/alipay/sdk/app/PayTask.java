// Stand-in for com.alipay.sdk.app.PayTask of alipaysdk-android 15.8.40 (Alipay payment is billing).
// The served SDK runs under Robolectric without the Alipay app, but then calls Alipay's remote
// servers (its device-security RPC) and answers by the clock ("重复请求" 5000 while the clock is
// frozen, 4000 once it moves); no code here may call a fixed remote host, so this class replaces it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Takes the order string as the served PayTask does and answers at once that it was not paid
 * (resultStatus 6001, the status of a payment the user left), so the callers' unpaid path runs.
 * No money moves and nothing is sent anywhere.
 */
public class PayTask {

    private static volatile String sLastOrderInfo;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        sLastOrderInfo = orderInfo;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成");
        return result;
    }

    /** The order string of the last payV2 call, or null. */
    public static String getLastOrderInfo() {
        return sLastOrderInfo;
    }
}
