/*
 * Robolectric tests that drive the order confirmation screen against the shared TestServer. Each
 * test makes its own user and sets up that user's addresses and coupons through server calls. It
 * then opens ConfirmOrderActivity with an Intent shaped like the cart's. Child screens are handled
 * by opening the Intent the confirm screen started and then passing their result back with
 * returnResult. After paying, the stored orders, points and coupons are read straight from the
 * server's areas rather than through the app.
 */
package com.dorneto.wisdomdrinking.ui.shop.activity;

import static com.dorneto.wisdomdrinking.Screens.open;
import static com.dorneto.wisdomdrinking.Screens.started;
import static com.dorneto.wisdomdrinking.Screens.text;
import static com.dorneto.wisdomdrinking.Screens.toastShows;
import static com.dorneto.wisdomdrinking.Screens.waitForText;
import static com.dorneto.wisdomdrinking.ui.goods.ShopScreens.waitForRows;
import static com.dorneto.wisdomdrinking.ui.shop.activity.CartScreens.call;
import static com.dorneto.wisdomdrinking.ui.shop.activity.CartScreens.cart;
import static com.dorneto.wisdomdrinking.ui.shop.activity.CartScreens.click;
import static com.dorneto.wisdomdrinking.ui.shop.activity.CartScreens.newUser;
import static com.dorneto.wisdomdrinking.ui.shop.activity.CartScreens.pauseBetweenTaps;
import static com.dorneto.wisdomdrinking.ui.shop.activity.CartScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.dorneto.wisdomdrinking.MainActivity;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.stubserver.HomeArea;
import com.dorneto.wisdomdrinking.stubserver.OrderArea;
import com.dorneto.wisdomdrinking.stubserver.User;
import com.dorneto.wisdomdrinking.ui.activity.PayFailActivity;
import com.dorneto.wisdomdrinking.ui.coupon.AvailableCouponFragment;
import com.dorneto.wisdomdrinking.ui.coupon.SelectCouponActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

/** Job 14: confirming an order, choosing its address and coupon, and paying. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderTest {

    private HomeArea home;

    @Before
    public void setUp() {
        // The HomeArea supplies the coupon offers and each user's unused coupons, which both the
        // setup and the final checks read.
        home = TestServer.start().area(HomeArea.class);
    }

    @Test
    public void theOrderIsMadeWithTheChosenAddressAndCouponAndPaidByPoints() {
        // A fresh user keeps this test's orders and coupons apart from the other tests on the
        // shared server.
        User user = newUser();
        // 1000 points covers the 380-point payment, leaving 1000 - 380 = 620.
        user.score = 1000;
        // Receives one coupon of offer 1 and one of offer 3; coupon() maps each offer to the
        // user's coupon id.
        call("POST", "discountItem/receive", "{\"discountIdList\":[1,3]}");
        int twentyOff = coupon(user, 1);
        int tenOff = coupon(user, 3);
        // isMain 1 makes 张三 the default address, which is why the screen first shows 张三.
        addAddress("张三", "13511112222", 1);
        addAddress("李四", "13533334444", 0);
        // The id at index 1 of the user's addresses; row 1 of the address list is tapped and the
        // stored order's addressId must equal it.
        int second = cart().addresses(user).get(1).id;

        // As the cart sends it: one PP cotton core (390 水分子) and the coupon the cart picked.
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, order(twentyOff,
                "{\"scoreList\":[{\"count\":1,\"productEntityId\":1011}],\"cashList\":[]}"));
        // 390 for the core minus the 20 off from the coupon passed in the Intent gives 370.
        waitForText(confirm, R.id.tv_score_tatal, "370水分子");
        assertEquals("-20水分子", text(confirm, R.id.tv_order_coupon_num));
        assertEquals("张三", text(confirm, R.id.tv_name));

        click(confirm, R.id.iv_change_address);
        // started() gives the Intent the confirm screen launched; opening the list with that same
        // Intent lets returnResult match the request.
        Intent pick = started(confirm, AddressListActivity.class);
        AddressListActivity addresses = open(AddressListActivity.class, pick);
        RecyclerView rows = addresses.findViewById(R.id.rv_addresslist);
        // Both rows must be bound before row 1 can be laid out and tapped.
        waitForRows(rows, 2);
        row(rows, 1).performClick();
        returnResult(confirm, pick, addresses);
        assertEquals("李四", text(confirm, R.id.tv_name));

        click(confirm, R.id.tv_order_coupon_num);
        Intent choose = started(confirm, SelectCouponActivity.class);
        SelectCouponActivity coupons = open(SelectCouponActivity.class, choose);
        RecyclerView offered = availableList(coupons);
        waitForRows(offered, 2);
        // The row is found by the offer's name rather than a fixed position, so the order in which
        // the list shows coupons does not matter.
        row(offered, couponRow(offered, home.discount(3).name)).performClick();
        click(coupons, R.id.tv_confirm_coupon);
        returnResult(confirm, choose, coupons);
        // Swapping to the 10-off coupon gives 390 - 10 = 380.
        waitForText(confirm, R.id.tv_confir_scroe, "380水分子");
        assertEquals("-10水分子", text(confirm, R.id.tv_order_coupon_num));

        // Resets ClickUtil's last-click time so that the pay tap is not dropped for following the
        // earlier taps too closely.
        pauseBetweenTaps();
        click(confirm, R.id.tv_pay_rightnow);
        // Confirms payment by points in the dialog that the pay button opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_scorepay_ok).performClick();
        assertTrue(toastShows("支付成功！"));
        assertTrue(confirm.isFinishing());

        OrderArea.Order order = orders(user).get(0);
        // 1 is the status of a paid order here, whereas the Alipay and WeChat orders below stay at
        // 0.
        assertEquals(1, order.status);
        assertEquals(second, order.addressId);
        assertEquals("李四", order.name);
        assertEquals(Collections.singletonList(tenOff), order.discountItemIdList);
        assertEquals("380", OrderArea.scoreText(order));
        assertEquals(620, user.score);
        // Only the 10-off coupon was spent, so the 20-off one is the single unused coupon left.
        assertEquals(1, home.unusedCoupons(user).size());
        assertEquals(twentyOff, home.unusedCoupons(user).get(0).id);
    }

    @Test
    public void alipayAndWechatLeaveTheOrderUnpaidAndAlipayLeadsToTheFailScreen() {
        User user = newUser();
        addAddress("王五", "13555556666", 1);
        // A null coupon id stands for a cart that picked none, and the screen then shows 暂无可用.
        Intent intent = order(null, "{\"cashList\":[{\"count\":1,\"productEntityId\":1081}]}");

        ConfirmOrderActivity alipay = open(ConfirmOrderActivity.class, intent);
        waitForText(alipay, R.id.tv_cash_tatal, "￥49.00");
        assertEquals("暂无可用", text(alipay, R.id.tv_order_coupon_num));
        // Selects Alipay before paying; the second order below taps no pay row and is stored with
        // payment 2.
        click(alipay, R.id.rl_zhifubao_pay);
        pauseBetweenTaps();
        click(alipay, R.id.tv_pay_rightnow);
        // The screen finishes once the order is handed to Alipay, yet the order stays at status 0.
        assertTrue(TestServer.waitFor(alipay::isFinishing));
        OrderArea.Order first = orders(user).get(0);
        assertEquals(0, first.status);
        assertEquals(1, first.payment);
        assertTrue(PayTask.getLastOrderInfo().contains(first.orderNo));

        // The same Intent opens a new confirm screen, so a second order is made from the same cart
        // contents.
        ConfirmOrderActivity wechat = open(ConfirmOrderActivity.class, intent);
        waitForText(wechat, R.id.tv_cash_tatal, "￥49.00");
        pauseBetweenTaps();
        click(wechat, R.id.tv_pay_rightnow);
        assertTrue(toastShows(RuntimeEnvironment.getApplication().getString(R.string.uninstall_weixin)));
        // Without WeChat installed, the screen only shows a toast and stays open.
        assertFalse(wechat.isFinishing());
        List<OrderArea.Order> orders = orders(user);
        assertEquals(2, orders.size());
        // Index 0 is now the WeChat order; the Alipay order made first is no longer first in the
        // list.
        assertEquals(0, orders.get(0).status);
        assertEquals(2, orders.get(0).payment);

        // Paid again from the order's detail, Alipay leaves it unpaid once more: the fail screen.
        OrderDetailActivity detail = open(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", first.id));
        // Waits until the detail has loaded the unpaid order and shows its pay button.
        waitForText(detail, R.id.tv_orderdetail_pay, "立即支付");
        click(detail, R.id.tv_orderdetail_pay);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_zfb_pay).performClick();
        // An Alipay payment that leaves the order unpaid leads to PayFailActivity.
        PayFailActivity fail = open(PayFailActivity.class, started(detail, PayFailActivity.class));
        assertEquals(0, first.status);
        click(fail, R.id.tv_back_home_fail);
        started(fail, MainActivity.class);
    }

    /** The Intent that the cart's settle button sends. */
    private static Intent order(Integer discountItemId, String orderJson) {
        // source 1, a nullable coupon id and the order JSON are the extras this screen is opened
        // with.
        return new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("source", 1)
                .putExtra("discountItemId", discountItemId)
                .putExtra("orderbean", orderJson);
    }

    /** Adds an address as the address form does. */
    private static void addAddress(String name, String mobile, int isMain) {
        // The JSON is built by joining strings, so names must not contain quotes; the street
        // number is the mobile's last four digits, e.g. 13511112222 gives 体育西路2222号.
        call("POST", "address/add", "{\"name\":\"" + name + "\",\"mobile\":\"" + mobile + "\",\"province\":\"广东省\","
                + "\"city\":\"广州市\",\"area\":\"天河区\",\"address\":\"体育西路" + mobile.substring(7) + "号\",\"isMain\":" + isMain + "}");
    }

    /** The id of the user's coupon of that offer. */
    private int coupon(User user, int discountId) {
        // Takes the first unused coupon of the offer; if there is none, the AssertionError fails
        // the test with the offer id.
        for (HomeArea.CouponItem item : home.unusedCoupons(user)) {
            if (item.discountId == discountId) {
                return item.id;
            }
        }
        throw new AssertionError("no coupon of offer " + discountId);
    }

    /** The screen that was started for a result finishes; its result goes back as Android does. */
    private static void returnResult(Activity to, Intent request, Activity from) {
        // The child screen must have finished before its result code and Intent are handed to the
        // caller's onActivityResult through its shadow.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private static RecyclerView availableList(SelectCouponActivity coupons) {
        // The fragment and its view may not exist yet, and the list can only be looked up once the
        // view is created.
        assertTrue(TestServer.waitFor(() -> available(coupons) != null && available(coupons).getView() != null));
        return available(coupons).getView().findViewById(R.id.rv_select_coupon);
    }

    private static Fragment available(SelectCouponActivity coupons) {
        // Returns the first AvailableCouponFragment in the manager, or null while none is
        // attached.
        for (Fragment fragment : coupons.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AvailableCouponFragment) {
                return fragment;
            }
        }
        return null;
    }

    private static int couponRow(RecyclerView offered, String name) {
        // Each row is laid out through row() so that its name view can be read; a name that
        // matches no row fails the test.
        for (int i = 0; i < offered.getAdapter().getItemCount(); i++) {
            if (name.equals(text(row(offered, i), R.id.tv_coupon_name))) {
                return i;
            }
        }
        throw new AssertionError(name + " not offered");
    }

    private static List<OrderArea.Order> orders(User user) {
        // Reads the orders from the server's store by user id, not through any screen.
        return TestServer.start().area(OrderArea.class).orders(user.id);
    }
}
