package com.dorneto.wisdomdrinking.ui.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.stubserver.CartArea;
import com.dorneto.wisdomdrinking.stubserver.User;
import com.dorneto.wisdomdrinking.util.ClickUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Random;

/**
 * What the cart, order and address tests do: a new user of their own (the server is shared by
 * every test of the run), requests made as other screens make them, and taps on the screens.
 */
public final class CartScreens {

    private static final Random RANDOM = new Random();

    private CartScreens() {
    }

    public static CartArea cart() {
        return TestServer.start().area(CartArea.class);
    }

    /** Logs a new phone in with an SMS code, keeps its token as the app does; returns the user. */
    public static User newUser() {
        String phone = "136" + String.format("%08d", RANDOM.nextInt(100000000));
        call(null, "GET", "message/get?type=1&mobile=" + phone, null);
        JsonObject login = call(null, "POST", "doLogin",
                "{\"mobile\":\"" + phone + "\",\"messageCode\":\"" + TestServer.lastCode(phone) + "\"}");
        RuntimeEnvironment.getApplication().getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(Constant.SP_TOKEN, login.get("token").getAsString())
                .putString(Constant.SP_PHONENUMBER, phone).commit();
        return TestServer.start().users().byMobile(phone);
    }

    /** A request with the logged-in user's token, as another screen sends it; answers the reply. */
    public static JsonObject call(String method, String path, String json) {
        String token = RuntimeEnvironment.getApplication().getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE)
                .getString(Constant.SP_TOKEN, "");
        return call(token, method, path, json);
    }

    private static JsonObject call(String token, String method, String path, String json) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(TestServer.start().baseUrl() + "/" + path).openConnection();
            http.setRequestMethod(method);
            if (token != null) {
                http.setRequestProperty("Authorization", token);
            }
            if (json != null) {
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/json");
                http.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            }
            JsonObject reply = new JsonParser().parse(new String(readAll(http.getInputStream()), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(reply.toString(), 0, reply.get("result").getAsInt());
            return reply;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the screen starts another and checks which; returns its Intent. */
    public static Intent started(Activity from, Class<?> type) {
        assertTrue("nothing started, toast: " + ShadowToast.getTextOfLatestToast(),
                TestServer.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Waits until the view shows this text. */
    public static void waitForText(Activity activity, int id, String text) {
        TestServer.waitFor(() -> text.equals(text(activity, id)));
        assertEquals("toast: " + ShadowToast.getTextOfLatestToast(), text, text(activity, id));
    }

    public static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    public static void waitForRows(RecyclerView list, int rows) {
        TestServer.waitFor(() -> rows(list) == rows);
        assertEquals("toast: " + ShadowToast.getTextOfLatestToast(), rows, rows(list));
    }

    /** The row's view at that position, laid out as the list shows it. */
    public static View row(RecyclerView list, int position) {
        int width = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST);
        list.measure(width, height);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static boolean toastShows(String text) {
        return TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Lets a second of real time pass since any earlier tap, as ClickUtil wants between taps. */
    public static void pauseBetweenTaps() {
        try {
            java.lang.reflect.Field last = ClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
