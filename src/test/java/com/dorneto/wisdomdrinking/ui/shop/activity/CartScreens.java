package com.dorneto.wisdomdrinking.ui.shop.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.stubserver.CartArea;
import com.dorneto.wisdomdrinking.stubserver.User;
import com.dorneto.wisdomdrinking.util.ClickUtil;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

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
        JsonObject login = TestServer.codeLogin(phone);
        RuntimeEnvironment.getApplication().getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(Constant.SP_TOKEN, login.get("token").getAsString())
                .putString(Constant.SP_PHONENUMBER, phone).commit();
        return TestServer.start().users().byMobile(phone);
    }

    /** A request with the logged-in user's token, as another screen sends it; answers the reply. */
    public static JsonObject call(String method, String path, String json) {
        String token = RuntimeEnvironment.getApplication().getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE)
                .getString(Constant.SP_TOKEN, "");
        return TestServer.call(token, method, path, json);
    }

    public static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
    }

    /** The row's view at that position, laid out as the list shows it. */
    public static View row(RecyclerView list, int position) {
        int width = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST);
        list.measure(width, height);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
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
