/*
 * Checks the group-buy screen's current and past pages, loaded for the logged-in user from the
 * server's GroupArea, and that its loading dialog closes when the server refuses the list. Each
 * list lives in a fragment of the ViewPager; the list helper finds the fragment by class and
 * returns its recycler. The first test also taps a current row's detail button and reads the
 * intent it starts.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import static com.dorneto.wisdomdrinking.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.stubserver.GroupArea;
import com.dorneto.wisdomdrinking.ui.groupbuy.AssembleingFragment;
import com.dorneto.wisdomdrinking.ui.groupbuy.GroupOrderDetailActivity;
import com.dorneto.wisdomdrinking.ui.groupbuy.HistoryAssembleFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 23: my group buys, current and past. */
@RunWith(RobolectricTestRunner.class)
public class MyLimiteActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.login(RuntimeEnvironment.getApplication());
    }

    @Test
    public void currentAndPastGroupOrdersAreListedApart() {
        // start returns the running server; order 8002 must be in status 1 for it to be listed as
        // current.
        GroupArea area = TestServer.start().area(GroupArea.class);
        assertEquals(1, area.orderStatus(8002));
        MyLimiteActivity my = Robolectric.buildActivity(MyLimiteActivity.class).setup().get();
        RecyclerView current = list(my, AssembleingFragment.class);
        // The current page shows the cup as waiting for its group and its price in 水分子, but not
        // the spec of the past order.
        assertTrue(TestServer.waitFor(() -> texts(current).contains("便携过滤水杯")));
        assertTrue(texts(current).contains("待成团"));
        assertTrue(texts(current).contains("19水分子"));
        assertTrue(!texts(current).contains("灰色 标准装"));

        ((ViewPager) my.findViewById(R.id.viewpager_my_limite)).setCurrentItem(1);
        RecyclerView past = list(my, HistoryAssembleFragment.class);
        assertTrue(TestServer.waitFor(() -> texts(past).contains("家用净水器滤芯套装")));
        assertTrue(texts(past).contains("已成功"));
        assertTrue(texts(past).contains("灰色 标准装"));
        assertTrue(!texts(past).contains("便携过滤水杯"));

        // The current order's detail button opens that group order.
        View row = null;
        for (int i = 0; i < current.getChildCount(); i++) {
            if (texts(current.getChildAt(i)).contains("便携过滤水杯")) {
                row = current.getChildAt(i);
            }
        }
        // The detail button of the cup's row opens GroupOrderDetailActivity for that order.
        row.findViewById(R.id.tv_groupbut_detail).performClick();
        Intent detail = shadowOf(my).getNextStartedActivity();
        assertEquals(GroupOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The order id travels as a long extra under orderId.
        assertEquals(8002L, detail.getLongExtra("orderId", 0));
    }

    @Test
    public void theLoadingDialogClosesWhenTheServerRefusesTheList() {
        // A login that the server no longer knows: it answers a result other than 0.
        RuntimeEnvironment.getApplication().getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(Constant.SP_TOKEN, "expired").commit();
        Robolectric.buildActivity(MyLimiteActivity.class).setup();
        // The list's loading dialog was shown and closes once the server has answered.
        assertFalse(ShadowDialog.getShownDialogs().isEmpty());
        // Passes once no dialog shown so far is still showing.
        assertTrue(TestServer.waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    return false;
                }
            }
            return true;
        }));
    }

    /**
     * Returns the list of the first attached fragment of the given class, and fails the test with
     * that class's name if there is none.
     */
    private static RecyclerView list(MyLimiteActivity my, Class<? extends Fragment> type) {
        for (Fragment fragment : my.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.recyclerview_limite_my);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
