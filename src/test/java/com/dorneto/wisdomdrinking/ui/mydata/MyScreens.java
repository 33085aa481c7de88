package com.dorneto.wisdomdrinking.ui.mydata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.stubserver.MyArea;
import com.dorneto.wisdomdrinking.stubserver.User;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Random;

/**
 * What the my-area tests do on the screens, and a fresh user for a test that changes its account
 * (the seeded user is shared by every test).
 */
public final class MyScreens {

    private static final Random RANDOM = new Random();

    private MyScreens() {
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the screen starts another, checks which, and opens it with that Intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(type, started(from, type));
    }

    /**
     * Waits until the screen starts another and checks which; returns its Intent. A permission
     * request (the code screens ask to read SMS) is passed over.
     */
    public static Intent started(Activity from, Class<? extends Activity> type) {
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
        return intent;
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static boolean toastShows(String text) {
        return TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static MyArea myArea() {
        return TestServer.start().area(MyArea.class);
    }

    /**
     * Registers a new phone at the stand-in (code, register, password login), keeps its token where
     * the app does and returns the user.
     */
    public static User newUser(Context context) {
        TestServer.start();
        String phone = "139" + String.format("%08d", RANDOM.nextInt(100000000));
        call("GET", "message/get?type=REGISTER&digit=6&mobile=" + phone, null);
        call("POST", "user/register", "{\"mobile\":\"" + phone + "\",\"password\":\"abc12345\",\"messageCode\":\""
                + TestServer.lastCode(phone) + "\"}");
        String token = call("POST", "doLogin", "{\"mobile\":\"" + phone + "\",\"password\":\"abc12345\"}")
                .get("token").getAsString();
        context.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(Constant.SP_TOKEN, token).putString(Constant.SP_PHONENUMBER, phone).commit();
        return TestServer.start().users().byMobile(phone);
    }

    private static JsonObject call(String method, String path, String json) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(Constant.baseurl + path).openConnection();
            http.setRequestMethod(method);
            if (json != null) {
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/json");
                http.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = http.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            JsonObject reply = new JsonParser().parse(new String(out.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(reply.toString(), 0, reply.get("result").getAsInt());
            return reply;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
