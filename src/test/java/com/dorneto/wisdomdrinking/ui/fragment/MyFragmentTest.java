/*
 * Checks MainActivity's My tab against the stub server's seeded user: the header, score, order
 * badges and shortcut grid, and then the online-service flow. The expected badge numbers are not
 * hardcoded but counted from the stub's orders and after-sales before the screen is built, so they
 * follow whatever the seed holds. The badge helper encodes the display rule shared by all four
 * badges: a positive count shows as text, and zero hides the view. The second test covers the
 * permission gate in front of the customer-service chat.
 */
package com.dorneto.wisdomdrinking.ui.fragment;

import static com.dorneto.wisdomdrinking.Screens.shown;
import static com.dorneto.wisdomdrinking.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.MainActivity;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.stubserver.OrderArea;
import com.dorneto.wisdomdrinking.stubserver.User;
import com.dorneto.wisdomdrinking.ui.mydata.PersonCenterActivity;
import com.m7.imkfsdk.KfStartHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Job 25: the My tab, opened from MainActivity's My button once a token is stored. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Before
    public void setUp() {
        // Starts the stub server before each test; the tests call start() again later to reach its
        // users and areas.
        TestServer.start();
    }

    @Test
    public void showsTheUsersHeaderScoreOrderBadgesAndShortcuts() {
        TestServer.login(RuntimeEnvironment.getApplication());
        User user = TestServer.start().users().byMobile("13800138000");
        OrderArea orders = TestServer.start().area(OrderArea.class);
        // counts[s] holds the number of orders with status s for s = 0, 1 and 2, the three badges
        // they feed; larger statuses are skipped so they never index past the array. For example,
        // statuses 0, 0, 2 and 3 give {2, 0, 1}.
        int[] counts = new int[3];
        for (OrderArea.Order order : orders.orders(user.id)) {
            if (order.status <= 2) {
                counts[order.status]++;
            }
        }
        int openSales = 0;
        for (OrderArea.AfterSale sale : orders.afterSales(user.id)) {
            // After-sales with status 0, 1 or 5 count as open; statuses 0, 3 and 5 would give 2.
            openSales += sale.status == 0 || sale.status == 1 || sale.status == 5 ? 1 : 0;
        }
        // Guards the seed: without an order to pay, the wait-pay badge check would only exercise
        // the hidden case.
        assertTrue("the seed gives the user an order to pay", counts[0] > 0);

        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.findViewById(R.id.rl_bottom_my).performClick();
        assertTrue(TestServer.waitFor(() -> shown(host) instanceof MyFragment));
        View view = shown(host).getView();

        // The nickname arrives from a network load, so it is polled; the score is then checked
        // once, after the nickname has shown.
        assertTrue(TestServer.waitFor(() -> user.nickname.equals(text(view, R.id.tv_nicename))));
        assertEquals("水分子: " + user.score, text(view, R.id.tv_score));
        // The badges may fill after the header, so the wait-pay badge is polled before all four
        // badges are checked directly.
        assertTrue(TestServer.waitFor(() -> String.valueOf(counts[0]).equals(text(view, R.id.tv_num_waitpay))));
        badge(view, R.id.tv_num_waitpay, counts[0]);
        badge(view, R.id.tv_num_waitsend, counts[1]);
        badge(view, R.id.tv_num_waitget, counts[2]);
        badge(view, R.id.tv_num_aftersale, openSales);
        // not a distributor: the grid drops "我的分销" and keeps the other nine shortcuts
        RecyclerView grid = view.findViewById(R.id.rv_my_service);
        assertEquals(9, grid.getAdapter().getItemCount());

        view.findViewById(R.id.iv_header_my).performClick();
        // The header tap starts PersonCenterActivity; the shadow's next started activity shows
        // which screen was asked for without launching it.
        assertEquals(PersonCenterActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlineServiceAsksForThePermissionsThenStartsTheChat() {
        Application app = RuntimeEnvironment.getApplication();
        String token = TestServer.login(app);
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.findViewById(R.id.rl_bottom_my).performClick();
        assertTrue(TestServer.waitFor(() -> shown(host) instanceof MyFragment));
        View view = shown(host).getView();
        view.findViewById(R.id.rl_custmer).performClick();
        // The service item opens a dialog, and its online entry is taken from the latest dialog
        // the shadow recorded.
        View online = ShadowDialog.getLatestDialog().findViewById(R.id.tv_online_customer);

        // Not granted yet: the storage and phone-state permissions are asked for first.
        online.performClick();
        assertTrue(Arrays.asList(shadowOf(host).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_PHONE_STATE));
        // The chat helper's last start is static and may be left over from another screen, so the
        // check only requires that no start belongs to this host.
        assertTrue(KfStartHelper.getLastStart() == null || KfStartHelper.getLastStart().getContext() != host);

        // Granted: the chat starts for this user, and the main screen stays.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);
        online.performClick();
        // After the grant, the same click reaches the chat, which starts from the host with the
        // login token as its user id.
        assertTrue(KfStartHelper.getLastStart() != null && KfStartHelper.getLastStart().getContext() == host);
        assertEquals(token, KfStartHelper.getLastStart().getUserId());
        assertFalse(host.isFinishing());
    }

    /** A state with orders shows its count; one without shows no badge. */
    private static void badge(View view, int id, int count) {
        // A zero count takes the hidden branch, so a zero is never shown as the text 0.
        if (count > 0) {
            assertEquals(View.VISIBLE, view.findViewById(id).getVisibility());
            assertEquals(String.valueOf(count), text(view, id));
        } else {
            assertEquals(View.GONE, view.findViewById(id).getVisibility());
        }
    }
}
