package com.dorneto.wisdomdrinking.ui.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.stubserver.User;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** What the login tests do on the screens: open one, type, tap, follow to the next one. */
final class LoginScreens {

    private LoginScreens() {
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Waits until the screen starts another, checks which, and opens it with that Intent. A
     * permission request (the code screen asks to read SMS) is passed over.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        assertTrue("nothing started from " + from.getClass().getSimpleName() + ", toast: "
                        + ShadowToast.getTextOfLatestToast(),
                TestServer.waitFor(() -> {
                    Intent started = shadowOf(from).peekNextStartedActivity();
                    if (started != null && started.getComponent() == null) {
                        shadowOf(from).getNextStartedActivity();
                        return false;
                    }
                    return started != null;
                }));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE);
    }

    /** The code that the server stand-in issued to the phone, once it has. */
    static String issuedCode(String phone) {
        assertTrue(TestServer.waitFor(() -> TestServer.lastCode(phone) != null));
        return TestServer.lastCode(phone);
    }

    static boolean toastShows(String text) {
        return TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The user whose token the app keeps, as the server knows it. */
    static User loggedInUser(Context context) {
        return TestServer.start().users().userOf(prefs(context).getString(Constant.SP_TOKEN, ""));
    }
}
