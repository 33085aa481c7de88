/*
 * Drives the group buy checkout screens against the server's GroupArea. The tests build the
 * GroupCalculateBean JSON and "groupOrderId" extra that GroupCalculateActivity reads, instead of
 * going through the detail screen. A points checkout is followed through the confirm dialog, the
 * pay success screen with its members, the order detail and the cancellation, checking order
 * status, address and score at the server. Other tests show that a cash order paid with Alipay
 * stays at status 0, and that an address picked from the list survives the screen's reload on
 * resume. The last test marks a shipped order received.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy;

import static com.dorneto.wisdomdrinking.Screens.open;
import static com.dorneto.wisdomdrinking.Screens.started;
import static com.dorneto.wisdomdrinking.Screens.text;
import static com.dorneto.wisdomdrinking.Screens.texts;
import static com.dorneto.wisdomdrinking.ui.goods.ShopScreens.waitForRows;
import static com.dorneto.wisdomdrinking.ui.shop.activity.CartScreens.call;
import static com.dorneto.wisdomdrinking.ui.shop.activity.CartScreens.newUser;
import static com.dorneto.wisdomdrinking.ui.shop.activity.CartScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.stubserver.GroupArea;
import com.dorneto.wisdomdrinking.stubserver.StubServer;
import com.dorneto.wisdomdrinking.stubserver.User;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupCalculateBean;
import com.dorneto.wisdomdrinking.ui.shop.activity.AddressListActivity;
import com.google.gson.Gson;
import com.m7.imkfsdk.KfStartHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Job 22: group buy checkout, paid by points, shown with its members; cancel and receipt. */
@RunWith(RobolectricTestRunner.class)
public class GroupCheckoutTest {

    /**
     * Reached from setUp and used by every test to read group orders and the logged-in user.
     */
    private StubServer server;
    private GroupArea area;
    /**
     * The server's own record of the logged-in user; its score is read directly, so charges and
     * refunds show without reloading.
     */
    private User user;
    private String token;

    @Before
    public void setUp() {
        server = TestServer.start();
        token = TestServer.login(RuntimeEnvironment.getApplication());
        area = server.area(GroupArea.class);
        user = server.users().byMobile("13800138000");
    }

    @Test
    public void aGroupIsStartedPaidByPointsShownWithItsMembersAndCancelled() {
        // Score and order ids are kept so the new order is found as the difference and the charge
        // checked as score − 39.
        int score = user.score;
        List<Long> before = area.ordersOf(user.id);
        // What GroupDetailActivity sends when a new group is started with one spec paid by points.
        GroupCalculateBean bean = new GroupCalculateBean();
        GroupCalculateBean.ScoreListBean line = new GroupCalculateBean.ScoreListBean();
        line.setGroupProductEntityId(10101L);
        line.setCount(1);
        bean.setScoreList(Collections.singletonList(line));
        // The empty cash list is set so the JSON carries an empty list and not a missing field,
        // since Gson leaves out nulls by default.
        bean.setCashList(new ArrayList<>());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupCalculateActivity.class)
                .putExtra("calculatebean", new Gson().toJson(bean)).putExtra("groupOrderId", 0);

        GroupCalculateActivity confirm = Robolectric.buildActivity(GroupCalculateActivity.class, intent).setup().get();
        // The 39-point total comes from the server, so it is awaited before paying.
        assertTrue(TestServer.waitFor(() -> "39水分子".equals(text(confirm, R.id.tv_score_tatal))));
        assertTrue(texts(confirm.findViewById(R.id.lv_jifen_pay)).contains("家用净水器滤芯套装"));
        // The user's default address (CartArea's) is filled in.
        assertTrue(TestServer.waitFor(() -> text(confirm, R.id.tv_address).endsWith("科技园路1号")));
        confirm.findViewById(R.id.tv_pay_rightnow).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The confirmation dialog must state the same 39-point amount.
        assertEquals("本次订单将消费 39水分子，请确认是否支付!",
                ((TextView) ask.findViewById(R.id.tv_socrepay_des)).getText().toString());
        ask.findViewById(R.id.tv_scorepay_ok).performClick();

        assertTrue(TestServer.waitFor(confirm::isFinishing));
        List<Long> after = area.ordersOf(user.id);
        // Removing the earlier ids leaves only the order this test made; exactly one is expected.
        after.removeAll(before);
        assertEquals(1, after.size());
        long orderId = after.get(0);
        // Status 1 is what a points-paid new group order must have; cancelling later must turn it
        // into 5.
        assertEquals(1, area.orderStatus(orderId));
        // Points are charged at payment time; a score of 500, for example, becomes 461.
        assertEquals(score - 39, user.score);
        assertTrue(area.addressOf(orderId).endsWith("科技园路1号"));

        Intent success = shadowOf(confirm).getNextStartedActivity();
        assertEquals(GroupPaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(orderId, success.getLongExtra("groupOrderId", 0));
        GroupPaySuccessActivity paid = Robolectric.buildActivity(GroupPaySuccessActivity.class, success).setup().get();
        RecyclerView members = paid.findViewById(R.id.rv_group_userinfo);
        assertTrue(TestServer.waitFor(() -> "家用净水器滤芯套装".equals(text(paid, R.id.tv_group_pay_name))));
        assertEquals("分享给好友，成团速度更快哦", text(paid, R.id.tv_pay_success_text));
        // The leader and the one place still open (two-person group).
        assertTrue(TestServer.waitFor(() -> members.getAdapter() != null && members.getChildCount() == 2));
        assertEquals(View.VISIBLE, members.getChildAt(0).findViewById(R.id.tv_leader).getVisibility());
        // Customer service chats as this user.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        paid.findViewById(R.id.iv_customer_group_pay_success).performClick();
        assertEquals(token, KfStartHelper.getLastStart().getUserId());

        paid.findViewById(R.id.tv_group_pay_see_order).performClick();
        Intent see = shadowOf(paid).getNextStartedActivity();
        // The order detail is opened with the same id as the long extra "orderId".
        assertEquals(orderId, see.getLongExtra("orderId", 0));
        GroupOrderDetailActivity order = Robolectric.buildActivity(GroupOrderDetailActivity.class, see).setup().get();
        assertTrue(TestServer.waitFor(() -> "待成团".equals(text(order, R.id.tv_group_order_detail_state))));
        // With one member in a two-person group, one more person is needed.
        assertEquals("待成团，还差1人成团", text(order, R.id.tv_group_detail_user_num));
        View cancel = order.findViewById(R.id.tv_group_order_cancle_group);
        assertTrue(cancel.isShown());
        cancel.performClick();
        // Cancelling asks for confirmation in a dialog that uses the tv_scorepay_ok button id.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_scorepay_ok).performClick();
        assertTrue(TestServer.waitFor(() -> "拼团取消".equals(text(order, R.id.tv_group_order_detail_state))));
        assertEquals("您已取消拼团", ShadowToast.getTextOfLatestToast());
        assertEquals(5, area.orderStatus(orderId));
        // Cancelling gives back the 39 points, so the score equals its value before the test.
        assertEquals(score, user.score);
    }

    @Test
    public void aCashOrderPaidWithAlipayIsLeftUnpaid() {
        List<Long> before = area.ordersOf(user.id);
        GroupCalculateBean bean = new GroupCalculateBean();
        GroupCalculateBean.CashListBean line = new GroupCalculateBean.CashListBean();
        line.setGroupProductEntityId(10201L);
        line.setCount(1);
        bean.setCashList(Collections.singletonList(line));
        bean.setScoreList(new ArrayList<>());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupCalculateActivity.class)
                .putExtra("calculatebean", new Gson().toJson(bean)).putExtra("groupOrderId", 0);
        GroupCalculateActivity confirm = Robolectric.buildActivity(GroupCalculateActivity.class, intent).setup().get();
        // Entity 10201 is a cash line, so the cash total (￥19) is awaited instead of a score
        // total.
        assertTrue(TestServer.waitFor(() -> "￥19".equals(text(confirm, R.id.tv_cash_tatal))));
        assertTrue(TestServer.waitFor(() -> text(confirm, R.id.tv_address).endsWith("科技园路1号")));
        // Alipay is picked before paying; PayTask keeps the last order info sent to it.
        confirm.findViewById(R.id.rl_zhifubao_pay).performClick();
        confirm.findViewById(R.id.tv_pay_rightnow).performClick();

        // The Alipay stand-in answers that the payment was left: the screen closes.
        assertTrue(TestServer.waitFor(confirm::isFinishing));
        List<Long> after = area.ordersOf(user.id);
        after.removeAll(before);
        assertEquals(1, after.size());
        // The order info carries the order number as "G" plus the id, the same form shown as
        // "G8001" in the receipt test.
        assertTrue(PayTask.getLastOrderInfo().contains("G" + after.get(0)));
        // The order stays at status 0 because the payment was not completed.
        assertEquals(0, area.orderStatus(after.get(0)));
    }

    @Test
    public void theAddressPickedFromTheListStaysWhenTheScreenResumesAndIsOrderedTo() {
        // The two addresses are added for this new buyer; 张三's is the main one, so it is shown
        // first.
        User buyer = newUser();
        call("POST", "address/add", "{\"name\":\"张三\",\"mobile\":\"13511112222\",\"province\":\"广东省\","
                + "\"city\":\"广州市\",\"area\":\"天河区\",\"address\":\"体育西路1号\",\"isMain\":1}");
        call("POST", "address/add", "{\"name\":\"李四\",\"mobile\":\"13533334444\",\"province\":\"广东省\","
                + "\"city\":\"广州市\",\"area\":\"天河区\",\"address\":\"体育西路2号\",\"isMain\":0}");
        GroupCalculateBean bean = new GroupCalculateBean();
        GroupCalculateBean.CashListBean line = new GroupCalculateBean.CashListBean();
        line.setGroupProductEntityId(10201L);
        line.setCount(1);
        bean.setCashList(Collections.singletonList(line));
        bean.setScoreList(new ArrayList<>());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupCalculateActivity.class)
                .putExtra("calculatebean", new Gson().toJson(bean)).putExtra("groupOrderId", 0);
        ActivityController<GroupCalculateActivity> screen = Robolectric.buildActivity(GroupCalculateActivity.class, intent).setup();
        GroupCalculateActivity confirm = screen.get();
        // Waits until the main address has loaded before changing it.
        assertTrue(TestServer.waitFor(() -> "张三".equals(text(confirm, R.id.tv_name))));

        confirm.findViewById(R.id.iv_change_address).performClick();
        Intent pick = started(confirm, AddressListActivity.class);
        // The screen is paused before the list opens, then gets its result and is resumed, in the
        // order Android delivers a result before onResume.
        screen.pause();
        AddressListActivity addresses = open(AddressListActivity.class, pick);
        RecyclerView rows = addresses.findViewById(R.id.rv_addresslist);
        waitForRows(rows, 2);
        // Tapping the second row (李四) sets the list's result, which receiveResult hands back to
        // the confirm screen along with the original pick intent.
        row(rows, 1).performClick();
        shadowOf(confirm).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        // Blanked so that the address list which the screen loads again on resume is seen to land.
        ((TextView) confirm.findViewById(R.id.tv_name)).setText("");
        screen.resume();
        // Waits for the reload on resume to fill the name, then checks that the picked address and
        // not the main one is shown.
        assertTrue(TestServer.waitFor(() -> !text(confirm, R.id.tv_name).isEmpty()));
        assertEquals("李四", text(confirm, R.id.tv_name));
        assertTrue(text(confirm, R.id.tv_address).endsWith("体育西路2号"));

        confirm.findViewById(R.id.rl_zhifubao_pay).performClick();
        confirm.findViewById(R.id.tv_pay_rightnow).performClick();
        assertTrue(TestServer.waitFor(confirm::isFinishing));
        List<Long> made = area.ordersOf(buyer.id);
        // This buyer is new, so the single order is the one placed here, with the picked address.
        assertEquals(1, made.size());
        assertTrue(area.addressOf(made.get(0)).endsWith("体育西路2号"));
        assertEquals(0, area.orderStatus(made.get(0)));
    }

    @Test
    public void aShippedGroupOrderIsReceived() {
        // Order 8001 exists at the server already shipped, so the receive button can be used at
        // once.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupOrderDetailActivity.class)
                .putExtra("orderId", 8001L);
        GroupOrderDetailActivity order = Robolectric.buildActivity(GroupOrderDetailActivity.class, intent).setup().get();
        assertTrue(TestServer.waitFor(() -> "拼团成功-待收货".equals(text(order, R.id.tv_group_order_detail_state))));
        // The order number is shown as "G" followed by the order id.
        assertEquals("订单编号：G8001", text(order, R.id.tv_group_order_number));
        order.findViewById(R.id.tv_group_order_detail_receive).performClick();
        assertTrue(TestServer.waitFor(() -> "拼团成功-已完成".equals(text(order, R.id.tv_group_order_detail_state))));
        // After receipt the server's status for the order must be 4.
        assertEquals(4, area.orderStatus(8001));
    }
}
