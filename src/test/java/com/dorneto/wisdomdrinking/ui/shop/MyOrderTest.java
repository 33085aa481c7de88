package com.dorneto.wisdomdrinking.ui.shop;

import static com.dorneto.wisdomdrinking.Screens.next;
import static com.dorneto.wisdomdrinking.Screens.text;
import static com.dorneto.wisdomdrinking.Screens.toastShows;
import static com.dorneto.wisdomdrinking.ui.shop.OrderScreens.dialogWith;
import static com.dorneto.wisdomdrinking.ui.shop.OrderScreens.findText;
import static com.dorneto.wisdomdrinking.ui.shop.OrderScreens.newUser;
import static com.dorneto.wisdomdrinking.ui.shop.OrderScreens.CASH_ENTITY;
import static com.dorneto.wisdomdrinking.ui.shop.OrderScreens.SCORE_ENTITY;
import static com.dorneto.wisdomdrinking.ui.shop.OrderScreens.goodName;
import static com.dorneto.wisdomdrinking.ui.shop.OrderScreens.placeOrder;
import static com.dorneto.wisdomdrinking.ui.shop.OrderScreens.orders;
import static com.dorneto.wisdomdrinking.ui.shop.OrderScreens.rowWith;
import static com.dorneto.wisdomdrinking.ui.shop.OrderScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.Screens;
import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.stubserver.OrderArea;
import com.dorneto.wisdomdrinking.stubserver.User;
import com.dorneto.wisdomdrinking.ui.activity.PayFailActivity;
import com.dorneto.wisdomdrinking.ui.activity.PaySuccessActivity;
import com.dorneto.wisdomdrinking.ui.shop.activity.OrderDetailActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Job 16: my orders (tabs by state, logistics, confirm receipt, paying a waiting order). The app
 * has no way to cancel an order; a closed one (status 3) only shows as such.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {

    /**
     * The user created before each test, whose score and orders are read back from the server.
     */
    private User user;

    @Before
    public void setUp() {
        TestServer.start();
        // A fresh user per test keeps order lists and score independent between tests.
        user = newUser(RuntimeEnvironment.getApplication());
    }

    @Test
    public void tabsListOrdersByStateAndTheActionsChangeIt() {
        // Set to 300 so that the order for one 250 水分子 entity can be placed; paying it later
        // leaves 300 − 250 = 50, the value checked at the end.
        user.score = 300;
        OrderArea.Order waiting = placeOrder(SCORE_ENTITY, true, 1, 1);
        OrderArea.Order sent = placeOrder(CASH_ENTITY, false, 1, 1);
        // Ships the cash order on the server side with an express company, a tracking number and
        // two trace lines; the first line, 快件正在派送, is what the logistics dialog is later awaited
        // on.
        orders().ship(sent, "顺丰速运", "SF123", "快件正在派送", "商家已发货");

        MyOrderActivity screen = Screens.open(MyOrderActivity.class, new Intent());
        assertEquals("我的订单", text(screen, R.id.tv_name_titlebar));
        // Page 0 lists all orders, so both orders appear with their state labels 待收货 (sent) and
        // 待付款 (waiting).
        ViewGroup all = pageList(screen, 0);
        View sentRow = rowWith(all, sent.orderNo);
        assertTrue(findText(sentRow, "待收货") != null);
        assertTrue(findText(rowWith(all, waiting.orderNo), "待付款") != null);

        // the waiting tab lists only the order waiting for payment
        screen.<TabLayout>findViewById(R.id.tablayout_myorder).getTabAt(1).select();
        // Tab 1 holds only orders waiting for payment, so the sent order's number must be absent
        // from its page.
        ViewGroup waitPay = pageList(screen, 1);
        rowWith(waitPay, waiting.orderNo);
        assertNull(findText(waitPay, sent.orderNo));

        // logistics of the sent order
        screen.<TabLayout>findViewById(R.id.tablayout_myorder).getTabAt(0).select();
        // After switching back to tab 0, the rows are looked up again on the all-orders list.
        rowWith(all, sent.orderNo).findViewById(R.id.tv_logistic_order).performClick();
        // The logistics dialog is found by the list it contains, not taken as the latest dialog.
        Dialog logistics = dialogWith(R.id.rv_logistics);
        waitForText(logistics.findViewById(R.id.rv_logistics), "快件正在派送");
        assertEquals(goodName(CASH_ENTITY), ((TextView) logistics.findViewById(R.id.tv_product_logistics)).getText().toString());
        logistics.findViewById(R.id.ib_close_logistics).performClick();

        // confirm receipt
        rowWith(all, sent.orderNo).findViewById(R.id.tv_bottom_state_all).performClick();
        // Confirm receipt asks through a plain AlertDialog, and its positive button sends the
        // request.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(toastShows("确认收货成功"));
        // The server sets the order to status 4, and the row is then polled until it reads 已完成
        // because the list reloads after the reply.
        assertEquals(4, sent.status);
        assertTrue(TestServer.waitFor(() -> {
            // findText guards rowWith, which fails the test outright when the number is missing
            // while the list is still reloading.
            View row = findText(all, sent.orderNo) == null ? null : rowWith(all, sent.orderNo);
            return row != null && findText(row, "已完成") != null;
        }));

        // pay the waiting order in 水分子 from its detail
        View payButton = rowWith(all, waiting.orderNo).findViewById(R.id.tv_bottom_state_all);
        // A waiting order's bottom button reads 立即支付 and opens the order's detail screen instead
        // of paying from the list.
        assertEquals("立即支付", ((TextView) payButton).getText().toString());
        payButton.performClick();
        OrderDetailActivity detail = next(screen, OrderDetailActivity.class);
        waitForText(detail.getWindow().getDecorView(), goodName(SCORE_ENTITY));
        assertEquals("待付款", text(detail, R.id.tv_order_state));
        detail.findViewById(R.id.tv_orderdetail_pay).performClick();
        Dialog pay = dialogWith(R.id.tv_scorepay_ok);
        // The score-pay dialog states the price: 250水分子 for one SCORE_ENTITY.
        assertTrue(dialogText(pay, R.id.tv_socrepay_des).contains("250水分子"));
        pay.findViewById(R.id.tv_scorepay_ok).performClick();
        next(detail, PaySuccessActivity.class);
        // After paying, the order moves to status 1 and the score drops from 300 to 50.
        assertEquals(1, waiting.status);
        assertEquals(50, user.score);
    }

    @Test
    public void payingWithTooFewPointsIsRefused() {
        user.score = 300;
        OrderArea.Order waiting = placeOrder(SCORE_ENTITY, true, 1, 1);
        // The score is lowered only after placing, so the order exists but paying 250 with 10
        // points must fail.
        user.score = 10;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra("orderId", waiting.id);
        OrderDetailActivity detail = Screens.open(OrderDetailActivity.class, intent);
        waitForText(detail.getWindow().getDecorView(), "立即支付");
        detail.findViewById(R.id.tv_orderdetail_pay).performClick();
        dialogWith(R.id.tv_scorepay_ok).findViewById(R.id.tv_scorepay_ok).performClick();

        assertTrue(toastShows("您的积分不足，请充值"));
        assertEquals(0, waiting.status);
        assertEquals(10, user.score);
        // A refused payment must not move on to any result screen.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void payingByAlipayLeavesTheOrderWaiting() {
        OrderArea.Order waiting = placeOrder(CASH_ENTITY, false, 1, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra("orderId", waiting.id);
        OrderDetailActivity detail = Screens.open(OrderDetailActivity.class, intent);
        waitForText(detail.getWindow().getDecorView(), "立即支付");
        detail.findViewById(R.id.tv_orderdetail_pay).performClick();
        dialogWith(R.id.rl_zfb_pay).findViewById(R.id.rl_zfb_pay).performClick();

        // The Alipay path ends on PayFailActivity here, yet PayTask must have received an order
        // string naming this order, and the order stays at status 0.
        next(detail, PayFailActivity.class);
        assertTrue(PayTask.getLastOrderInfo().contains(waiting.orderNo));
        assertEquals(0, waiting.status);
    }

    @Test
    public void aSentCashOrderShowsItsExpressCompanyAndItsDetailPricesInYuan() {
        OrderArea.Order sent = placeOrder(CASH_ENTITY, false, 1, 1);
        orders().ship(sent, "顺丰速运", "SF456", "商家已发货");

        MyOrderActivity screen = Screens.open(MyOrderActivity.class, new Intent());
        View row = rowWith(pageList(screen, 0), sent.orderNo);
        // The row shows the express company and tracking number joined by a full-width colon and a
        // space.
        assertTrue(findText(row, "顺丰速运： SF456") != null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra("orderId", sent.id);
        OrderDetailActivity detail = Screens.open(OrderDetailActivity.class, intent);
        View item = rowWith(detail.findViewById(R.id.rv_money_order_detail), goodName(CASH_ENTITY));
        // Cash prices on the detail screen carry the ￥ sign and two decimals: 1999.00 for one
        // CASH_ENTITY.
        assertEquals("￥1999.00", text(item, R.id.tv_price_orderall));
    }

    @Test
    public void aScoreItemInTheListShowsItsPriceWithoutTheYuanSign() {
        user.score = 300;
        OrderArea.Order waiting = placeOrder(SCORE_ENTITY, true, 1, 1);

        MyOrderActivity screen = Screens.open(MyOrderActivity.class, new Intent());
        View row = rowWith(pageList(screen, 0), waiting.orderNo);
        // In the list, a score item's price is the bare number, 250, with no ￥.
        assertEquals("250", text(row, R.id.tv_price_orderall));
    }

    /**
     * Fails with an exception if the id is missing from the dialog or names a view that is not a
     * TextView.
     */
    private static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The order list of the pager's page at this position. */
    private static ViewGroup pageList(MyOrderActivity screen, int position) {
        ViewPager pager = screen.findViewById(R.id.viewpager_myorder);
        // Idling the main looper runs pending pager and fragment work so that the page's view
        // exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = ((OrderViewPagerAdapter) pager.getAdapter()).getItem(position);
        return page.getView().findViewById(R.id.recycleview_order_all);
    }
}
