package com.dorneto.wisdomdrinking.ui.goods;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.stubserver.ShopArea;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;

/** What the shop tests do on the screens: host a fragment, pull, read and tap list rows. */
public final class ShopScreens {

    private ShopScreens() {
    }

    public static ShopArea shop() {
        return TestServer.start().area(ShopArea.class);
    }

    /** Hosts the fragment in a plain activity of the test's own, as the main screen would. */
    public static <T extends Fragment> T host(T fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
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
