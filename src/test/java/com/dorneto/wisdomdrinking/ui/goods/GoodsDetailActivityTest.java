/*
 * Exercises the goods detail screen against the stub server, with a user logged in by code before
 * each test. openGood builds the screen for a product id and waits until the stub's product name
 * shows. choose taps values in the spec dialog's nested attribute grids. The tests then check the
 * cart lines the stub records and the intents the screen starts. One test follows a spec from
 * add-to-cart to buy-now, and the others cover the count box, the checks made before buying, and
 * an out-of-stock good. Cart assertions read the stub directly through the token's user, so they
 * do not depend on the screen's own cart display.
 */
package com.dorneto.wisdomdrinking.ui.goods;

import static com.dorneto.wisdomdrinking.Screens.open;
import static com.dorneto.wisdomdrinking.Screens.started;
import static com.dorneto.wisdomdrinking.Screens.toastShows;
import static com.dorneto.wisdomdrinking.ui.goods.ShopScreens.row;
import static com.dorneto.wisdomdrinking.ui.goods.ShopScreens.settle;
import static com.dorneto.wisdomdrinking.ui.goods.ShopScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.HomeTestSupport;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.stubserver.CartArea;
import com.dorneto.wisdomdrinking.stubserver.User;
import com.dorneto.wisdomdrinking.ui.shop.activity.ConfirmOrderActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.m7.imkfsdk.KfStartHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Job 12: goods detail, spec choice, add to cart, buy now, share and customer service. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    /**
     * Login token of the current user; user() maps it to the stub's user, and the chat is expected
     * to use it as the user id. A test may replace it with another login.
     */
    private String token;

    @Before
    public void setUp() {
        token = HomeTestSupport.codeLogin(RuntimeEnvironment.getApplication(), "13900000012");
    }

    @Test
    public void aChosenSpecGoesToTheCartAndToTheOrder() {
        GoodsDetailActivity detail = openGood(1);
        assertEquals("1999.00", text(detail.findViewById(R.id.tv_product_price)));
        assertEquals("已售：120", text(detail.findViewById(R.id.tv_product_havesaled)));
        assertEquals("满1000减100", text(detail.findViewById(R.id.tv_discountstr1)));

        // Add to cart: choose white and the standard model, pay with cash, confirm.
        detail.findViewById(R.id.ll_addto_car).performClick();
        // The spec dialog is the latest one the shadow recorded; the same reference is used again
        // for buy now, so that flow relies on the screen showing this dialog again with its
        // choices kept.
        Dialog spec = ShadowDialog.getLatestDialog();
        // Rows 0 and 1 are the two attributes, and value 0 in each gives the choice the summary
        // text lists.
        choose(spec, 0, 0);
        choose(spec, 1, 0);
        assertEquals("已选：白色 标准版 ", text(spec.findViewById(R.id.tv_checked_spectifition)));
        assertEquals("￥1999.00", text(spec.findViewById(R.id.tv_specifications_price)));
        spec.findViewById(R.id.iv_pay_cash).performClick();
        spec.findViewById(R.id.tv_goods_spectifition_sure).performClick();
        assertTrue(toastShows("添加成功，可在购物车内查看明细！"));
        // Read from the stub, not from the screen: one line for entity 1001, type 1, with count 1
        // from the default count.
        List<CartArea.Line> cart = TestServer.start().area(CartArea.class).cart(user());
        assertEquals(1, cart.size());
        assertEquals(1001, cart.get(0).productEntityId);
        assertEquals(1, cart.get(0).type);
        assertEquals(1, cart.get(0).count);
        View badge = detail.findViewById(R.id.tv_product_shopcar);
        // The cart badge updates after a reload, so it is polled.
        assertTrue(TestServer.waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".equals(text(badge))));

        // Buy now with the same choice: the order confirmation gets that entity, paid with cash.
        detail.findViewById(R.id.ll_buy_now).performClick();
        // The cash count kept from the cart choice is 1, and plus makes it 2, which is the count
        // the order carries.
        spec.findViewById(R.id.tv_add_cash).performClick();
        spec.findViewById(R.id.tv_goods_spectifition_sure).performClick();
        Intent order = started(detail, ConfirmOrderActivity.class);
        // The order is passed as JSON in the orderbean extra; a cash-only purchase leaves
        // scoreList out, and source is 0.
        JsonObject bean = new JsonParser().parse(order.getStringExtra("orderbean")).getAsJsonObject();
        JsonObject cash = bean.getAsJsonArray("cashList").get(0).getAsJsonObject();
        assertEquals(1001, cash.get("productEntityId").getAsLong());
        assertEquals(2, cash.get("count").getAsInt());
        assertNull(bean.get("scoreList"));
        assertEquals(0, order.getIntExtra("source", -1));

        // Share finds no WeChat here; customer service starts the chat for this user.
        detail.findViewById(R.id.ib_product_share).performClick();
        // No WeChat is installed under Robolectric, so sharing ends in this toast.
        assertTrue(toastShows(detail.getString(R.string.uninstall_weixin)));
        // The chat needs these three permissions, and granting them first lets the click start it
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        detail.findViewById(R.id.ib_product_customer).performClick();
        assertEquals(token, KfStartHelper.getLastStart().getUserId());
        assertEquals(detail, KfStartHelper.getLastStart().getContext());
    }

    @Test
    public void theCountBoxGivesTheCountAdded() {
        // Logs in with a different number than the setup did, so the cart read later is this
        // user's own.
        token = HomeTestSupport.codeLogin(RuntimeEnvironment.getApplication(), "13900000112");
        GoodsDetailActivity detail = openGood(1);
        detail.findViewById(R.id.ll_addto_car).performClick();
        Dialog spec = ShadowDialog.getLatestDialog();
        choose(spec, 0, 0);
        choose(spec, 1, 0);
        spec.findViewById(R.id.iv_pay_cash).performClick();
        EditText cash = spec.findViewById(R.id.et_number_cash);

        // Plus steps from the typed count.
        cash.setText("5");
        // Plus reads the typed text, so 5 becomes 6.
        spec.findViewById(R.id.tv_add_cash).performClick();
        assertEquals("6", text(cash));

        // A cleared box adds one.
        cash.setText("");
        // An empty box is taken as one, so the cart line has count 1.
        spec.findViewById(R.id.tv_goods_spectifition_sure).performClick();
        assertTrue(toastShows("添加成功，可在购物车内查看明细！"));
        List<CartArea.Line> cart = TestServer.start().area(CartArea.class).cart(user());
        assertEquals(1, cart.size());
        assertEquals(1, cart.get(0).count);
    }

    @Test
    public void buyingNeedsAPaymentKindAndAFullSpec() {
        GoodsDetailActivity detail = openGood(8);
        detail.findViewById(R.id.ll_buy_now).performClick();
        Dialog spec = ShadowDialog.getLatestDialog();
        // The checks run in order: payment kind first, then spec. The second toast shows only once
        // cash is chosen.
        spec.findViewById(R.id.tv_goods_spectifition_sure).performClick();
        assertTrue(toastShows("请选择支付方式！"));
        spec.findViewById(R.id.iv_pay_cash).performClick();
        spec.findViewById(R.id.tv_goods_spectifition_sure).performClick();
        assertTrue(toastShows("请选择规格"));
        // Neither failed confirm starts a screen.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aGoodOutOfStockCannotBeBought() {
        GoodsDetailActivity detail = openGood(14);
        // Product 14 has no stock: the notice shows, and both buy actions are made unclickable.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_goods_no_stock).getVisibility());
        assertEquals("该商品暂时缺货，先瞧瞧别的吧", text(detail.findViewById(R.id.tv_goods_no_stock)));
        assertFalse(detail.findViewById(R.id.ll_buy_now).isClickable());
        assertFalse(detail.findViewById(R.id.ll_addto_car).isClickable());
    }

    private static GoodsDetailActivity openGood(int productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        intent.putExtra("productId", productId);
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, intent);
        String name = ShopScreens.shop().good(productId).name;
        // Waits for the stub's name to show, which marks the detail load as done; settle then lets
        // any following load finish.
        assertTrue(TestServer.waitFor(() -> name.equals(text(detail.findViewById(R.id.tv_product_name)))));
        settle();
        return detail;
    }

    /** Taps the value at that position of the attribute row in the spec dialog. */
    private static void choose(Dialog spec, int attribute, int value) {
        RecyclerView attributes = spec.findViewById(R.id.rv_goods_outer);
        // Each attribute row holds its own inner grid of values.
        RecyclerView values = row(attributes, attribute).findViewById(R.id.rv_inner_spectifition);
        row(values, value).performClick();
    }

    private User user() {
        // Looks up the stub user for the current token, so it follows a token that a test has
        // replaced.
        return TestServer.start().users().userOf(token);
    }
}
