/*
 * A custom push message is delivered through JPushInterface, and the notification it posts is read
 * back from Robolectric's NotificationManager shadow. The test checks that tapping that
 * notification would open MainActivity, and that a notification-opened event starts MainActivity.
 */
package com.dorneto.wisdomdrinking.ui.jpush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

import com.dorneto.wisdomdrinking.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyJPushReceiverTest {

    @Test
    public void aCustomMessagePostsANotificationAndOpeningOneOpensTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        CustomMessage message = new CustomMessage("滤芯即将到期", "{}");
        JPushInterface.deliverCustomMessage(app, message);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) takes the first posted notification; Robolectric gives each test a fresh
        // application, so that notification is the one posted above.
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        // getSavedIntent reads the Intent wrapped in the PendingIntent, so its target can be
        // checked without sending it.
        Intent tapped = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tapped.getComponent().getClassName());

        JPushInterface.deliverNotificationOpened(app, new NotificationMessage("通知", "滤芯即将到期", "{}"));
        // The start comes from the application context, so it is read from the application's
        // shadow rather than from an activity's.
        assertEquals(MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
