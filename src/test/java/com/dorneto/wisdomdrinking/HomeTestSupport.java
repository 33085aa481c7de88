// Test helper of the home, coupon and goods tests: a code login of a fresh phone at the server's
// stand-in, and reading and pulling the lists of screens that page.
package com.dorneto.wisdomdrinking;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.constans.Constant;
import com.google.gson.JsonObject;

public final class HomeTestSupport {

    private HomeTestSupport() {
    }

    /**
     * Logs the phone in with an SMS code at the stand-in (a phone not yet known becomes a new
     * user) and keeps the token and the new-user flag as the code-login screen does. Returns the
     * token.
     */
    public static String codeLogin(Context context, String mobile) {
        JsonObject body = TestServer.codeLogin(mobile);
        String token = body.get("token").getAsString();
        context.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(Constant.SP_TOKEN, token)
                .putInt("newuserdiscount", body.get("object").getAsInt())
                .commit();
        return token;
    }

    /**
     * Scrolls the list to its end and pulls the layout around it up with a finger, which asks the
     * screen for its next page.
     */
    public static void pullUp(ViewGroup refreshLayout, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestServer.waitFor(() -> !list.canScrollVertically(1));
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
