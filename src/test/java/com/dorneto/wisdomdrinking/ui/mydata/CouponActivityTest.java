/*
 * Exercises the coupon screen's three pages, code exchange and the coupon goods screen against the
 * test server, each test logged in by code with its own phone number. setUp clears the saved
 * preferences and resets the shared Constant.pageNum, so each test starts logged out and on the
 * first page. Lists load asynchronously, so every check waits with waitFor until the expected text
 * or count appears. The paging test narrows the static Constant.pageSize and, in a finally block,
 * destroys the screen and restores the size, because both would otherwise carry into later tests.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorneto.wisdomdrinking.HomeTestSupport;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.stubserver.HomeArea;
import com.dorneto.wisdomdrinking.stubserver.StubServer;
import com.dorneto.wisdomdrinking.stubserver.User;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.dorneto.wisdomdrinking.HomeTestSupport.find;
import static com.dorneto.wisdomdrinking.HomeTestSupport.row;
import static com.dorneto.wisdomdrinking.HomeTestSupport.shows;
import static com.dorneto.wisdomdrinking.TestServer.waitFor;
import static com.dorneto.wisdomdrinking.ui.goods.ShopScreens.pullUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 19: my coupons in three lists, redeeming an exchange code, a coupon's goods. */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {
    /**
     * Kept from setUp to look up users and coupon data in HomeArea.
     */
    private StubServer server;
    private Context app;

    @Before
    public void setUp() {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).edit().clear().commit();
        // pageNum is static and shared; without the reset a test run after one that paged could
        // start its list past the first page.
        Constant.pageNum = 1;
    }

    @Test
    public void listsTheCouponsAndACouponsGoods() throws Exception {
        // This number's account has coupons on all three pages, as the checks below expect.
        HomeTestSupport.codeLogin(app, "13900139019");
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        View pages = coupons.findViewById(R.id.viewpager_coupon);
        assertTrue(waitFor(() -> shows(pages, "满100减20元券") && shows(pages, "净水器8.5折券")));

        ((ViewPager) pages).setCurrentItem(1);
        assertTrue(waitFor(() -> shows(pages, "10元现金券")));
        ((ViewPager) pages).setCurrentItem(2);
        assertTrue(waitFor(() -> shows(pages, "5元现金券")));

        ((ViewPager) pages).setCurrentItem(0);
        assertTrue(waitFor(() -> shows(pages, "净水器8.5折券")));
        // row climbs from the found text to its list row; that row's use button starts
        // CouponGoodsActivity.
        row(find(pages, "净水器8.5折券")).findViewById(R.id.tv_touse_coupon).performClick();
        Intent open = shadowOf(coupons).getNextStartedActivity();
        assertEquals(CouponGoodsActivity.class.getName(), open.getComponent().getClassName());

        // Built from the started intent, so the goods screen gets the coupon's extras.
        CouponGoodsActivity goods = Robolectric.buildActivity(CouponGoodsActivity.class, open).setup().get();
        RecyclerView grid = goods.findViewById(R.id.rv_coupon_goods);
        TextView name = goods.findViewById(R.id.tv_coupon_name_apply);
        // Both the coupon name and the full count of three goods must be in before the search
        // narrows the grid.
        assertTrue(waitFor(() -> "8.5折券".contentEquals(name.getText()) && grid.getAdapter().getItemCount() == 3));
        assertTrue(shows(grid, "前置过滤器"));

        EditText search = goods.findViewById(R.id.et_search_good_coupon);
        search.setText("净水");
        // The search runs on the Enter key, which is sent as a key event.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The search for 净水 leaves two of the three goods, 净水龙头 among them.
        assertTrue(waitFor(() -> grid.getAdapter().getItemCount() == 2 && shows(grid, "净水龙头")));
    }

    @Test
    public void anExchangeCodeGivesItsCoupon() throws Exception {
        HomeTestSupport.codeLogin(app, "13900139018");
        User user = server.users().byMobile("13900139018");
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        // The new account has no coupon, so the list shows the empty text before the exchange.
        assertTrue(waitFor(() -> shows(coupons.findViewById(R.id.viewpager_coupon), "暂无优惠券")));

        exchange(coupons, "WD2026A8");
        assertTrue(waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast())));
        // The exchanged coupon is the user's first unused one, and its discount carries the name
        // that goes with the code.
        assertEquals("兑换专享20元券", server.area(HomeArea.class).discount(
                server.area(HomeArea.class).unusedCoupons(user).get(0).discountId).name);
    }

    @Test
    public void anEmptyOrUnknownCodeIsRefused() throws Exception {
        HomeTestSupport.codeLogin(app, "13900139017");
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        assertTrue(waitFor(() -> shows(coupons.findViewById(R.id.viewpager_coupon), "暂无优惠券")));

        exchange(coupons, "");
        // The empty code is refused at once, so the toast is read without waiting; the unknown
        // code needs the server's answer.
        assertEquals("请输入优惠券兑换码", ShadowToast.getTextOfLatestToast());
        exchange(coupons, "NOSUCH99");
        assertTrue(waitFor(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast())));
        // A refused code must leave the user with no coupon item.
        assertTrue(server.area(HomeArea.class).itemsOf(server.users().byMobile("13900139017")).isEmpty());
    }

    @Test
    public void theUsedAndExpiredListsStartAtTheirFirstPageAfterTheUnusedListPaged() throws Exception {
        HomeTestSupport.codeLogin(app, "13900139019");
        // One coupon a page, so the two unused coupons take two pages.
        int pageSize = Constant.pageSize;
        Constant.pageSize = 1;
        ActivityController<CouponActivity> controller = Robolectric.buildActivity(CouponActivity.class).setup();
        try {
            CouponActivity coupons = controller.get();
            ViewPager pages = coupons.findViewById(R.id.viewpager_coupon);
            SmartRefreshLayout unused = coupons.findViewById(R.id.smartrefreshlayout_coupon_unused);
            RecyclerView list = unused.findViewById(R.id.recycler_unusedcoupon);
            // With one coupon a page, the first load shows one row and the pull-up adds the
            // second.
            assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
            pullUp(unused);
            assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));

            // The used and expired pages must still show their coupons after the unused list moved
            // to page 2.
            pages.setCurrentItem(1);
            assertTrue(waitFor(() -> shows(pages, "10元现金券")));
            pages.setCurrentItem(2);
            assertTrue(waitFor(() -> shows(pages, "5元现金券")));
        } finally {
            // Destroying the screen puts the shared page counter back to 1.
            controller.destroy();
            Constant.pageSize = pageSize;
        }
    }

    /**
     * Fills the code field as a user would and taps the exchange button.
     */
    private static void exchange(CouponActivity coupons, String code) {
        EditText field = coupons.findViewById(R.id.et_coupon);
        // The user taps the field (Robolectric's activity reports its focus as told).
        field.requestFocus();
        shadowOf(coupons).setCurrentFocus(field);
        field.setText(code);
        coupons.findViewById(R.id.tv_exchange_coupon).performClick();
    }
}
