package com.dorneto.wisdomdrinking.ui.drinkwater.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.stubserver.WaterArea;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the purifier tests do on the screens: log in, open one, tap, follow to the next one. */
public final class WaterScreens {

    /** The seeded user (13800138000) whom TestServer.login logs in. */
    public static final int USER = 1;

    private WaterScreens() {
    }

    /** Starts the server stand-in and logs the seeded user in. */
    public static void login() {
        TestServer.login(RuntimeEnvironment.getApplication());
    }

    public static WaterArea water() {
        return TestServer.start().area(WaterArea.class);
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the screen starts another, checks which, and opens it with that Intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = started(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Waits until the screen starts another and returns that Intent. */
    public static Intent started(Activity from) {
        assertTrue("nothing started from " + from.getClass().getSimpleName() + ", toast: "
                        + ShadowToast.getTextOfLatestToast(),
                TestServer.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
        return shadowOf(from).getNextStartedActivity();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the view shows the text. */
    public static void waitText(Activity activity, int id, String expected) {
        TestServer.waitFor(() -> expected.equals(text(activity, id)));
        assertEquals(expected, text(activity, id));
    }

    public static boolean toastShows(String text) {
        return TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The row view at this position once the list has laid it out. */
    public static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Layout runs on the frames of the main looper's clock, so the clock is moved on a frame.
        assertTrue("no row " + position, TestServer.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(17));
            return list.findViewHolderForAdapterPosition(position) != null;
        }));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view of this id once the screen has laid it out (pages of a pager come with layout). */
    public static android.view.View view(Activity activity, int id) {
        assertTrue("no view " + id, TestServer.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(17));
            return activity.findViewById(id) != null;
        }));
        return activity.findViewById(id);
    }

    /** Waits until the object's field (a list the screen loads) is filled. */
    public static void waitLoaded(Object owner, String field) {
        assertTrue(field + " not loaded", TestServer.waitFor(() -> {
            try {
                java.lang.reflect.Field f = owner.getClass().getDeclaredField(field);
                f.setAccessible(true);
                return f.get(owner) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }));
    }

    /** The dialog shown last. */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
}
