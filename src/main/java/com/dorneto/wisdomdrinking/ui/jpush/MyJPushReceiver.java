/*
 * Handles JPush events by extending JPushMessageReceiver. A custom pass-through message is logged
 * and turned into a locally posted notification that opens MainActivity. A notification arrival is
 * only logged, and a tapped notification launches MainActivity in a new task. Connection and
 * registration callbacks just defer to the superclass. A private helper formats a Bundle's entries
 * into a readable multi-line string and expands the extras JSON key by key.
 */
package com.dorneto.wisdomdrinking.ui.jpush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.service.JPushMessageReceiver;

import com.dorneto.wisdomdrinking.MainActivity;
import com.dorneto.wisdomdrinking.R;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJPushReceiver extends JPushMessageReceiver {

    private Intent mIntent;
    private static final String TAG = "JIGUANG-Example";
    private Context mContext;

    @Override
    public void onConnected(Context context, boolean connected) {
        super.onConnected(context, connected);

    }

    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);

    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        Log.e("测试jpush", "onMessage: " + customMessage.message);
        processCustomMessage(context, customMessage.extra);
    }

    private void processCustomMessage(Context context, String extra) {
        // CLEAR_TOP brings an existing MainActivity forward instead of stacking another, and
        // NEW_TASK is needed because the intent starts from a receiver context.
        Intent mainActivityIntent = new Intent(context, MainActivity.class);
        mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent mainPendingIntent = PendingIntent.getActivity(context, 0, mainActivityIntent, 0);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //android 8.0之上需添加Channel
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel whose id already exists does not add a second one, so repeating
            // this on every message keeps a single channel "1".
            NotificationChannel channel = new NotificationChannel("1", "channel_name", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }
        // The channel id "1" must match the channel created above. The builder sets only the icon,
        // the tap intent and removal on tap.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "1")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentIntent(mainPendingIntent)
                .setAutoCancel(true);
        // The id is the current time in whole seconds, so notifications from different seconds are
        // shown separately, while two posted within the same second share an id and the later one
        // replaces the earlier. For example, 1,700,000,000,500 ms gives id 1,700,000,000.
        manager.notify((int) (System.currentTimeMillis() / 1000), builder.build());

    }

    /*
     * 通知到达
     * @param context
     * @param message
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        Log.e("测试jpush", "onNotifyMessageArrived: " + message.toString());
    }


    /**
     * 通知 点击打开
     *
     * @param context
     * @param message
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        // The tap opens MainActivity without copying any field of the notification message into
        // the intent.
        Intent intent = new Intent(context, MainActivity.class);
        // started from a receiver context, so a new task is required
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * Emits one newline-prefixed line per bundle key. The notification id and the connection flag
     * are read with typed getters. The extras string is parsed as JSON and yields one line per
     * inner key. Any other value is printed through bundle.get.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // Missing or empty extras are logged and skipped, so that key adds no line.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Each inner entry is printed under the outer key; for example, extras
                        // {"a":1} give "key:cn.jpush.android.EXTRA, value: [a - 1]".
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed extras JSON adds no line; the error is logged and the remaining
                    // keys are still processed.
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

}
