package com.dorneto.wisdomdrinking.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.stubserver.ShopArea;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

/** What the shop tests do on the screens: open, host a fragment, pull, read and tap list rows. */
public final class ShopScreens {

    private ShopScreens() {
    }

    public static ShopArea shop() {
        return TestServer.start().area(ShopArea.class);
    }

    /**
     * Logs a new user in with an SMS code at the stand-in (a code login registers an unknown phone)
     * and stores the token where the app keeps it, so that this test's cart is its own. Returns the
     * token.
     */
    public static String loginNewUser(Context context, String phone) {
        try {
            TestServer.start();
            read(new URL(Constant.baseurl + "message/get?type=1&digit=6&mobile=" + phone).openConnection());
            HttpURLConnection http = (HttpURLConnection) new URL(Constant.baseurl + "doLogin").openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            http.getOutputStream().write(("{\"mobile\":\"" + phone + "\",\"messageCode\":\""
                    + TestServer.lastCode(phone) + "\"}").getBytes(StandardCharsets.UTF_8));
            String token = new JsonParser().parse(read(http)).getAsJsonObject().get("token").getAsString();
            context.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).edit()
                    .putString(Constant.SP_TOKEN, token).commit();
            return token;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(URLConnection connection) throws IOException {
        try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        }
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hosts the fragment in a plain activity of the test's own, as the main screen would. */
    public static <T extends Fragment> T host(T fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Waits until the screen starts another and checks which; returns its Intent. */
    public static Intent started(Activity from, Class<?> type) {
        assertTrue("nothing started from " + from.getClass().getSimpleName() + ", toast: "
                + ShadowToast.getTextOfLatestToast(), TestServer.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Waits until the list holds that many rows. */
    public static void waitForRows(RecyclerView list, int rows) {
        assertTrue("rows: " + count(list) + ", toast: " + ShadowToast.getTextOfLatestToast(),
                TestServer.waitFor(() -> count(list) == rows));
    }

    /**
     * The row's view at that position, laid out as the list shows it: the window's own layout
     * pass when the row is on screen, else the list laid out tall enough to hold it.
     */
    public static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            int width = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
            int height = View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST);
            list.measure(width, height);
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder.itemView;
    }

    public static String rowText(RecyclerView list, int position, int id) {
        return text(row(list, position).findViewById(id));
    }

    /** A pull up released at the bottom: the layout starts a load-more, calling the screen's listeners. */
    public static void pullUp(SmartRefreshLayout layout) {
        call(layout, "startLoadmore");
    }

    /** A pull down released at the top: the layout starts a refresh, calling the screen's listeners. */
    public static void pullDown(SmartRefreshLayout layout) {
        call(layout, "startRefresh");
    }

    /** Lets any reply that is still on its way arrive (about half a second). */
    public static void settle() {
        int[] rounds = {0};
        TestServer.waitFor(() -> ++rounds[0] > 25);
    }

    public static boolean toastShows(String text) {
        return TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void call(SmartRefreshLayout layout, String name) {
        try {
            Method method = SmartRefreshLayout.class.getDeclaredMethod(name);
            method.setAccessible(true);
            method.invoke(layout);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
