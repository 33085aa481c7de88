/*
 * Drives the return flow of the after-sale screens with Robolectric against the test server, and
 * checks both what the screens show and what the server's order area records. setUp starts the
 * server and registers a fresh user, whose token the screens then use. Each test first calls
 * doneOrder to give that user a received order. The main test walks menu, service list, line
 * selection, request form, record list and detail screen in order, each reached through next from
 * the one before. The other tests open one screen directly with the intent extras it reads, then
 * check that a refused step starts nothing and stores nothing.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import static com.dorneto.wisdomdrinking.Screens.next;
import static com.dorneto.wisdomdrinking.Screens.open;
import static com.dorneto.wisdomdrinking.Screens.text;
import static com.dorneto.wisdomdrinking.Screens.toastShows;
import static com.dorneto.wisdomdrinking.Screens.type;
import static com.dorneto.wisdomdrinking.ui.goods.ShopScreens.settle;
import static com.dorneto.wisdomdrinking.ui.shop.OrderScreens.dialogWith;
import static com.dorneto.wisdomdrinking.ui.shop.OrderScreens.findText;
import static com.dorneto.wisdomdrinking.ui.shop.OrderScreens.newUser;
import static com.dorneto.wisdomdrinking.ui.shop.OrderScreens.SCORE_ENTITY;
import static com.dorneto.wisdomdrinking.ui.shop.OrderScreens.confirmReceipt;
import static com.dorneto.wisdomdrinking.ui.shop.OrderScreens.goodName;
import static com.dorneto.wisdomdrinking.ui.shop.OrderScreens.placeOrder;
import static com.dorneto.wisdomdrinking.ui.shop.OrderScreens.orders;
import static com.dorneto.wisdomdrinking.ui.shop.OrderScreens.rowWith;
import static com.dorneto.wisdomdrinking.ui.shop.OrderScreens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.stubserver.OrderArea;
import com.dorneto.wisdomdrinking.stubserver.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** Job 18: after-sale (a return: pick the line, submit, list, open, add the return express). */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest {

    /**
     * The account registered in setUp; doneOrder sets its score, and the assertions compare its
     * mobile and id with what the server stored.
     */
    private User user;

    @Before
    public void setUp() {
        // The server must be running before newUser, which posts to it and saves the returned
        // token in the app's preferences for the screens' requests.
        TestServer.start();
        user = newUser(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aReturnIsSubmittedListedAndGetsItsExpress() {
        OrderArea.Order done = doneOrder("ZT1");
        // The good's display name is the text that rows are looked up by in every list below.
        String good = goodName(SCORE_ENTITY);

        // The menu screen reads no extras, so an empty intent is enough.
        AfterSaleActivity menu = open(AfterSaleActivity.class, new Intent());
        assertEquals("售后服务", text(menu, R.id.tv_name_titlebar));
        menu.findViewById(R.id.rl_return_refund).performClick();

        AfterSaleServiceActivity service = next(menu, AfterSaleServiceActivity.class);
        // rowWith waits for the row of the service list whose text holds this order's number, so
        // the status check below is made on the right order.
        View orderRow = rowWith(service.findViewById(R.id.recyclerview_aftersale_service_list), done.orderNo);
        assertNotNull(findText(orderRow, "已完成"));
        // The bottom state button of the order row leads on to the line selection screen.
        orderRow.findViewById(R.id.tv_bottom_state_aftersale).performClick();

        AfterSaleSelectActivity select = next(service, AfterSaleSelectActivity.class);
        assertTrue(select.findViewById(R.id.rl_aftersale_goods_return).isShown());
        // The screen asks for its lines twice (onCreate and onResume): let both replies land.
        rowWith(select.findViewById(R.id.recyclerview_aftersale_selectlist), good);
        // Without settle, the click below could land on a row that the second reply then replaces,
        // and the pick would be lost; the row is looked up again for that reason.
        settle();
        rowWith(select.findViewById(R.id.recyclerview_aftersale_selectlist), good)
                .findViewById(R.id.ib_aftersale_select).performClick();
        // The total reads 500.00水分子 only once the line is ticked, so waiting for it shows the pick
        // took effect before moving on.
        assertTrue(TestServer.waitFor(() -> "500.00水分子".equals(text(select, R.id.tv_totalscore_aftersale))));
        select.findViewById(R.id.tv_next_after).performClick();

        AfterSaleMessageActivity message = next(select, AfterSaleMessageActivity.class);
        type(message, R.id.et_phone_aftersale, user.mobile);
        message.findViewById(R.id.rl_select_reason).performClick();
        // The reasons sit in a list inside a dialog: dialogWith finds the shown dialog holding
        // that recycler, and rowWith its 商品破损 row.
        rowWith(dialogWith(R.id.rv_aftersale_reason).findViewById(R.id.rv_aftersale_reason), "商品破损").performClick();
        type(message, R.id.et_detailreason_aftersale, "外壳裂了");
        message.findViewById(R.id.tv_commit_after).performClick();

        AfterSaleListActivity records = next(message, AfterSaleListActivity.class);
        View record = rowWith(records.findViewById(R.id.recyclerview_after_list), good);
        assertNotNull(findText(record, "审核中"));
        // The request is checked on the server: type 1, the same value the other tests pass as
        // aftersaletype, the reason as picked, and status 0 before any review.
        OrderArea.AfterSale sale = orders().afterSales(user.id).get(0);
        assertEquals(1, sale.type);
        assertEquals("商品破损", sale.reasonType);
        assertEquals(0, sale.status);

        // the shop passes the return, the user opens it and adds the waybill of the goods sent back
        orders().review(sale, true, null);
        record.performClick();
        AfterSaleDetailActivity detail = next(records, AfterSaleDetailActivity.class);
        // The detail reason arriving marks the detail as loaded; the checks below would otherwise
        // read empty views.
        waitForText(detail.getWindow().getDecorView(), "外壳裂了");
        assertEquals("商品破损", text(detail, R.id.tv_reason_detail));
        // The return-goods block shows once the review has passed, and it holds the button that
        // opens the waybill dialog.
        assertTrue(detail.findViewById(R.id.ll_return_goods).isShown());
        detail.findViewById(R.id.tv_edit_num).performClick();
        Dialog express = dialogWith(R.id.et_input_num);
        ((EditText) express.findViewById(R.id.et_input_company)).setText("顺丰速运");
        ((EditText) express.findViewById(R.id.et_input_num)).setText("SF777");
        express.findViewById(R.id.tv_commit_aftersale).performClick();

        // After the commit the toast appears, the completed block shows the waybill, and the
        // server holds status 5 and the company and number typed.
        assertTrue(toastShows("提交成功！"));
        waitForText(detail.findViewById(R.id.ll_aftersale_complete), "退货快递单号为：SF777");
        assertEquals(5, sale.status);
        assertEquals("顺丰速运", sale.expressName);
        assertEquals("SF777", sale.expressNo);
    }

    @Test
    public void aSentBackReturnShowsWhenItWasSent() {
        OrderArea.Order done = doneOrder("ZT4");
        // newUser saved the token under SP_TOKEN, so the request below is made as the same user
        // the screens use.
        String token = RuntimeEnvironment.getApplication().getSharedPreferences(Constant.SP_FILE_NAME,
                Context.MODE_PRIVATE).getString(Constant.SP_TOKEN, null);
        // Posts the return request straight to the server instead of going through the screens,
        // naming the first line of the order.
        TestServer.call(token, "POST", "afterSale/addAfterSales", "{\"type\":\"1\",\"phone\":\"" + user.mobile
                + "\",\"reasonType\":\"商品破损\",\"reason\":\"外壳裂了\",\"orderDetailIds\":[" + done.lines.get(0).id + "]}");
        // The user has no other request, so the first one is the one just posted.
        OrderArea.AfterSale sale = orders().afterSales(user.id).get(0);
        orders().review(sale, true, null);

        // Opened straight by afterSaleId, the extra the detail screen reads to load this request.
        AfterSaleDetailActivity detail = open(AfterSaleDetailActivity.class, new Intent().putExtra("afterSaleId", sale.id));
        waitForText(detail.getWindow().getDecorView(), "外壳裂了");
        detail.findViewById(R.id.tv_edit_num).performClick();
        Dialog express = dialogWith(R.id.et_input_num);
        ((EditText) express.findViewById(R.id.et_input_company)).setText("顺丰速运");
        ((EditText) express.findViewById(R.id.et_input_num)).setText("SF778");
        express.findViewById(R.id.tv_commit_aftersale).performClick();

        waitForText(detail.findViewById(R.id.ll_aftersale_complete), "退货快递单号为：SF778");
        // The server stamps returnTime when the waybill is committed, and the screen must show
        // exactly that string in its sent-back time view.
        assertNotNull(sale.returnTime);
        assertTrue(detail.findViewById(R.id.tv_time_afterslae_back).isShown());
        assertEquals(sale.returnTime, text(detail, R.id.tv_time_afterslae_back));
    }

    /** Two of the 水分子 entity, paid at once, sent by the shop and received by the user. */
    private OrderArea.Order doneOrder(String waybill) {
        // The balance is raised first because the order is paid at once when placed.
        user.score = 1000;
        OrderArea.Order order = placeOrder(SCORE_ENTITY, true, 2, 0);
        orders().ship(order, "中通快递", waybill, "已签收");
        confirmReceipt(order);
        // The order must have reached status 4 through confirmReceipt before the tests start a
        // return on it.
        assertEquals(4, order.status);
        return order;
    }

    @Test
    public void nextWithNoLinePickedIsRefused() {
        OrderArea.Order done = doneOrder("ZT2");
        // The screen is opened directly with the order id and aftersaletype 1, the extras it reads
        // in place of the service list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AfterSaleSelectActivity.class);
        intent.putExtra("orderId", done.id);
        intent.putExtra("aftersaletype", 1);
        AfterSaleSelectActivity select = open(AfterSaleSelectActivity.class, intent);
        // Waiting for the row first means the refusal comes from nothing being ticked, not from a
        // list that has not loaded yet.
        rowWith(select.findViewById(R.id.recyclerview_aftersale_selectlist), goodName(SCORE_ENTITY));

        select.findViewById(R.id.tv_next_after).performClick();

        assertTrue(toastShows("请选择您要售后的商品！"));
        // A refused next must not start the form screen.
        assertNull(shadowOf(select).getNextStartedActivity());
    }

    @Test
    public void anIncompleteRequestIsRefused() {
        OrderArea.Order done = doneOrder("ZT3");
        // The form is opened with idlist holding the first line's id, as the selection screen
        // would pass it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AfterSaleMessageActivity.class);
        intent.putExtra("aftersaletype", 1);
        intent.putIntegerArrayListExtra("idlist", new ArrayList<>(Arrays.asList(done.lines.get(0).id)));
        AfterSaleMessageActivity message = open(AfterSaleMessageActivity.class, intent);
        type(message, R.id.et_phone_aftersale, user.mobile);
        type(message, R.id.et_detailreason_aftersale, "外壳裂了");

        // No reason was picked, so the request is incomplete.
        message.findViewById(R.id.tv_commit_after).performClick();

        assertTrue(toastShows("请输入完整的售后信息！"));
        // A refused request must store nothing on the server and start no screen.
        assertTrue(orders().afterSales(user.id).isEmpty());
        assertNull(shadowOf(message).getNextStartedActivity());
    }
}
