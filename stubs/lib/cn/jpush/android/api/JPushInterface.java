package cn.jpush.android.api;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.service.JPushMessageReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the JPush client (no registry serves it): keeps the alias and tags that the app
 * sets (answering success on the main thread, as no server is asked) and, in place of the push
 * connection, lets a run hand a custom message or the opening of a notification to the
 * JPushMessageReceiver subclasses that the app declares as receivers in its manifest.
 */
public class JPushInterface {
    private static String sAlias;
    private static Set<String> sTags;

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        sAlias = alias;
        sTags = tags;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, tags);
                }
            });
        }
    }

    /** The alias last set, or null. */
    public static String getAlias() {
        return sAlias;
    }

    /** The tags last set, or null. */
    public static Set<String> getTags() {
        return sTags;
    }

    /** Hands a custom message to onMessage of the app's receivers, as a push would. */
    public static void deliverCustomMessage(Context context, CustomMessage message) {
        for (JPushMessageReceiver receiver : declaredReceivers(context)) {
            receiver.onMessage(context, message);
        }
    }

    /**
     * Hands a notification to the app's receivers as arrived and then opened, as the user's tap
     * on a pushed notification would.
     */
    public static void deliverNotificationOpened(Context context, NotificationMessage message) {
        for (JPushMessageReceiver receiver : declaredReceivers(context)) {
            receiver.onNotifyMessageArrived(context, message);
            receiver.onNotifyMessageOpened(context, message);
        }
    }

    /** A new instance of every manifest receiver of the app that extends JPushMessageReceiver. */
    private static List<JPushMessageReceiver> declaredReceivers(Context context) {
        List<JPushMessageReceiver> receivers = new ArrayList<>();
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (info.receivers == null) {
            return receivers;
        }
        for (ActivityInfo receiverInfo : info.receivers) {
            try {
                Class<?> cls = Class.forName(receiverInfo.name, true, context.getClassLoader());
                if (JPushMessageReceiver.class.isAssignableFrom(cls)) {
                    receivers.add((JPushMessageReceiver) cls.newInstance());
                }
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("cannot create receiver " + receiverInfo.name, e);
            }
        }
        return receivers;
    }
}
