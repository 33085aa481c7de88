/*
 * Robolectric tests of the after-sale screens, run against the shared TestServer with a new user
 * for each test. The first test places a paid points order, opens it from the order list and
 * starts a refund from the detail's popup menu. It then ticks the order line, fills in the reason
 * form and submits it. Finally it checks the after-sale list and detail, the request stored on the
 * server and the 退款中 label on the order. The second test opens ApplyRefundActivity on its own and
 * checks only its reason dialog and the Intent of its photo picker.
 */
package com.dorneto.wisdomdrinking.ui.shop.activity;

import static com.dorneto.wisdomdrinking.Screens.next;
import static com.dorneto.wisdomdrinking.Screens.open;
import static com.dorneto.wisdomdrinking.Screens.text;
import static com.dorneto.wisdomdrinking.Screens.type;
import static com.dorneto.wisdomdrinking.ui.goods.ShopScreens.settle;
import static com.dorneto.wisdomdrinking.ui.shop.OrderScreens.dialogWith;
import static com.dorneto.wisdomdrinking.ui.shop.OrderScreens.findText;
import static com.dorneto.wisdomdrinking.ui.shop.OrderScreens.newUser;
import static com.dorneto.wisdomdrinking.ui.shop.OrderScreens.SCORE_ENTITY;
import static com.dorneto.wisdomdrinking.ui.shop.OrderScreens.goodName;
import static com.dorneto.wisdomdrinking.ui.shop.OrderScreens.placeOrder;
import static com.dorneto.wisdomdrinking.ui.shop.OrderScreens.orders;
import static com.dorneto.wisdomdrinking.ui.shop.OrderScreens.rowWith;
import static com.dorneto.wisdomdrinking.ui.shop.OrderScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.stubserver.OrderArea;
import com.dorneto.wisdomdrinking.stubserver.User;
import com.dorneto.wisdomdrinking.ui.mydata.AfterDetailActivity;
import com.dorneto.wisdomdrinking.ui.mydata.AfterSaleListActivity;
import com.dorneto.wisdomdrinking.ui.mydata.AfterSaleMessageActivity;
import com.dorneto.wisdomdrinking.ui.mydata.AfterSaleSelectActivity;
import com.dorneto.wisdomdrinking.ui.shop.MyOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Job 17: a refund. ApplyRefundActivity (which no screen opens) only offers its reason sheet and
 * the photo picker and sends nothing; the refund the app sends is the order detail's "退款", which
 * this test follows to the stored request and the order that shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    /**
     * Set anew before each test, so every test works on its own user.
     */
    private User user;

    @Before
    public void setUp() {
        // The server is started before newUser, which makes the user on it.
        TestServer.start();
        user = newUser(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aRefundOfAPaidOrderIsStoredAndTheOrderShowsIt() {
        // 300 points is enough to pay for the order, whose line the refund screen later totals at
        // 250.00.
        user.score = 300;
        OrderArea.Order paid = placeOrder(SCORE_ENTITY, true, 1, 0);
        String good = goodName(SCORE_ENTITY);

        MyOrderActivity list = open(MyOrderActivity.class, new Intent());
        ViewGroup all = list.findViewById(R.id.recycleview_order_all);
        rowWith(all, paid.orderNo).performClick();
        OrderDetailActivity detail = next(list, OrderDetailActivity.class);
        // 待发货 marks the order as paid and waiting to ship, which is the state the refund entry is
        // reached from.
        assertEquals("待发货", waitForText(detail.getWindow().getDecorView(), "待发货").getText().toString());

        detail.findViewById(R.id.iv_take_phone).performClick();
        // The refund entry is in the popup menu that the iv_take_phone tap opens, found through
        // the application's shadow.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.tv_refund_pop).performClick();

        AfterSaleSelectActivity select = next(detail, AfterSaleSelectActivity.class);
        ViewGroup lines = select.findViewById(R.id.recyclerview_aftersale_selectlist);
        // The screen asks for its lines twice (onCreate and onResume): let both replies land.
        rowWith(lines, good);
        settle();
        // The row is looked up again after settle instead of reusing the one found before it.
        rowWith(lines, good).findViewById(R.id.ib_aftersale_select).performClick();
        // Ticking the line sets the refund total to that line's points, 250.00.
        assertTrue(TestServer.waitFor(() -> "250.00水分子".equals(text(select, R.id.tv_totalscore_aftersale))));
        select.findViewById(R.id.tv_next_after).performClick();

        AfterSaleMessageActivity message = next(select, AfterSaleMessageActivity.class);
        type(message, R.id.et_phone_aftersale, user.mobile);
        message.findViewById(R.id.rl_select_reason).performClick();
        // dialogWith finds the open dialog that holds the reason list.
        Dialog reasons = dialogWith(R.id.rv_aftersale_reason);
        rowWith(reasons.findViewById(R.id.rv_aftersale_reason), "七天无理由退换货").performClick();
        assertEquals("七天无理由退换货", text(message, R.id.tv_reasontype));
        type(message, R.id.et_detailreason_aftersale, "不想要了");
        // Submitting leads straight to the after-sale list rather than back to the order.
        message.findViewById(R.id.tv_commit_after).performClick();

        AfterSaleListActivity records = next(message, AfterSaleListActivity.class);
        View record = rowWith(records.findViewById(R.id.recyclerview_after_list), good);
        // A new request shows as 审核中 (under review).
        assertNotNull(findText(record, "审核中"));

        record.performClick();
        AfterDetailActivity opened = next(records, AfterDetailActivity.class);
        // Waits until the record's loaded details show the reason that was typed.
        waitForText(opened.getWindow().getDecorView(), "不想要了");
        assertEquals("七天无理由退换货", text(opened, R.id.tv_reason_detail_only));
        assertTrue(opened.findViewById(R.id.tv_wait_shenhe_only).isShown());

        List<OrderArea.AfterSale> stored = orders().afterSales(user.id);
        assertEquals(1, stored.size());
        // type 0 is what this detail-page refund is stored as.
        assertEquals(0, stored.get(0).type);
        assertEquals(paid.id, stored.get(0).orderId);
        assertEquals("七天无理由退换货", stored.get(0).reasonType);
        assertEquals("不想要了", stored.get(0).reason);

        MyOrderActivity again = open(MyOrderActivity.class, new Intent());
        View row = rowWith(again.findViewById(R.id.recycleview_order_all), paid.orderNo);
        // Reopening the order list shows the refunded order as 退款中.
        assertNotNull(findText(row, "退款中"));
    }

    @Test
    public void applyRefundOffersTheReasonsAndThePhotoPicker() {
        // Opened with an empty Intent, since this screen needs no extras for its reason sheet and
        // picker.
        ApplyRefundActivity apply = open(ApplyRefundActivity.class, new Intent());
        assertEquals("申请退款", text(apply, R.id.tv_name_titlebar));

        apply.findViewById(R.id.ll_choose_reson).performClick();
        // The reason sheet is a dialog, and 商品破损 is one of the reasons it offers.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "商品破损"));

        apply.findViewById(R.id.iv_search_image).performClick();
        Intent pick = shadowOf(apply).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picker asks for an image from the shared external media store.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
    }
}
