package com.dorneto.wisdomdrinking.ui.drinkwater.house;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.stubserver.WaterArea;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the purifier tests do beyond {@link com.dorneto.wisdomdrinking.Screens}: log in, wait for a
 * list's rows, a screen's views and its loaded lists.
 */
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
