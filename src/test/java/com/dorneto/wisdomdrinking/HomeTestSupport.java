// Test helper of the home and coupon tests: a code login of a fresh phone at the server's
// stand-in, and waiting for screens that page and lay out.
package com.dorneto.wisdomdrinking;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.constans.Constant;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.robolectric.Shadows.shadowOf;

public final class HomeTestSupport {

    private HomeTestSupport() {
    }

    /**
     * Logs the phone in with an SMS code at the stand-in (a phone not yet known becomes a new
     * user) and keeps the token and the new-user flag as the code-login screen does. Returns the
     * token.
     */
    public static String codeLogin(Context context, String mobile) throws Exception {
        TestServer.start();
        OkHttpClient http = new OkHttpClient();
        http.newCall(new Request.Builder().url(Constant.baseurl + "message/get?type=3&mobile=" + mobile).build())
                .execute().close();
        String json = "{\"mobile\":\"" + mobile + "\",\"messageCode\":\"" + TestServer.lastCode(mobile) + "\"}";
        String reply = http.newCall(new Request.Builder().url(Constant.baseurl + "doLogin")
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build())
                .execute().body().string();
        JsonObject body = new JsonParser().parse(reply).getAsJsonObject();
        String token = body.get("token").getAsString();
        context.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(Constant.SP_TOKEN, token)
                .putInt("newuserdiscount", body.get("object").getAsInt())
                .commit();
        return token;
    }

    /**
     * Runs the main looper, moving its clock on so that layout passes and posted work run too,
     * until the condition holds (at most about 5 s of real time). Returns whether it held.
     */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int round = 0; round < 250; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /**
     * Scrolls the list to its end and pulls the layout around it up with a finger, which asks the
     * screen for its next page.
     */
    public static void pullUp(ViewGroup refreshLayout, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> !list.canScrollVertically(1));
        long now = SystemClock.uptimeMillis();
        float x = refreshLayout.getWidth() / 2f;
        float y = refreshLayout.getHeight() / 2f;
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y - 200, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y - 200, 0));
    }

    /** The row of a RecyclerView that holds the view. */
    public static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Whether a shown TextView under the view has this text. */
    public static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /** The shown TextView under the view that has this text, or null. */
    public static TextView find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
