/*
 * Tests the shopping cart screen against the test server. The first test fills a new user's cart
 * through the server API and opens ShopCarActivity. It then raises a count, selects rows and
 * deletes one, checking the screen and the server's cart lines each time. The second test stores a
 * token the server refuses, then checks that settling the cart that failed to load only shows a
 * toast. The screen loads asynchronously, so rows are read through CartScreens.row and awaited
 * with waitForRows and settle.
 */
package com.dorneto.wisdomdrinking.ui.goods;

import static com.dorneto.wisdomdrinking.Screens.open;
import static com.dorneto.wisdomdrinking.Screens.text;
import static com.dorneto.wisdomdrinking.Screens.toastShows;
import static com.dorneto.wisdomdrinking.Screens.waitForText;
import static com.dorneto.wisdomdrinking.ui.goods.ShopScreens.settle;
import static com.dorneto.wisdomdrinking.ui.goods.ShopScreens.waitForRows;
import static com.dorneto.wisdomdrinking.ui.shop.activity.CartScreens.call;
import static com.dorneto.wisdomdrinking.ui.shop.activity.CartScreens.cart;
import static com.dorneto.wisdomdrinking.ui.shop.activity.CartScreens.newUser;
import static com.dorneto.wisdomdrinking.ui.shop.activity.CartScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.stubserver.CartArea;
import com.dorneto.wisdomdrinking.stubserver.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job 13: the shopping cart. */
@RunWith(RobolectricTestRunner.class)
public class ShopCarActivityTest {

    @Before
    public void setUp() {
        // Runs before each test so the server is up before any cart call or screen.
        TestServer.start();
    }

    @Test
    public void countsChangeRowsSelectAndDeleteAndTheTotalIsTheServersSum() {
        // The user whose cart lines are read back from the server below.
        User user = newUser();
        // Put in the cart as the goods detail does: a glass set (49.00) and mineral water (25.00)
        // for cash, a cleaner for score.
        call("POST", "shoppingCart/newAdd", "{\"shoppingCartList\":[{\"type\":1,\"productEntityId\":1081,\"count\":1},"
                + "{\"type\":1,\"productEntityId\":1041,\"count\":2},{\"type\":0,\"productEntityId\":1091,\"count\":1}]}");

        // The two type 1 (cash) lines go to rv_money_buy and the one type 0 (score) line goes to
        // recycleview_shopcar, hence the row counts 2 and 1.
        ShopCarActivity car = open(ShopCarActivity.class, new Intent());
        RecyclerView cash = car.findViewById(R.id.rv_money_buy);
        waitForRows(cash, 2);
        waitForRows(car.findViewById(R.id.recycleview_shopcar), 1);
        assertEquals("玻璃杯套装", text(row(cash, 0), R.id.tv_goodsname_car));
        assertEquals("￥25.00", text(row(cash, 1), R.id.tv_goodsprice_car));
        // Waits about half a second so that replies still on their way have landed before rows are
        // tapped.
        settle();

        // Add on the glass set row should take its count from 1 to 2, both on screen and in the
        // server's first cart line.
        row(cash, 0).findViewById(R.id.tv_add_number).performClick();
        assertTrue(TestServer.waitFor(() -> "2".equals(text(row(cash, 0), R.id.et_get_number))));
        assertEquals(2, cart().cart(user).get(0).count);

        row(cash, 0).findViewById(R.id.ib_pay_select).performClick();
        // Only the glass set is selected: 2 × 49.00 = 98.00.
        waitForText(car, R.id.tv_shopcash_total, "￥98.00");
        row(cash, 1).findViewById(R.id.ib_pay_select).performClick();
        // 2 × 49.00 + 2 × 25.00, as the server sums the selected lines.
        waitForText(car, R.id.tv_shopcash_total, "￥148.00");

        // Deletes the water row, so the server should keep the glass set (1081) and the score line
        // (1091), in that order.
        row(cash, 1).findViewById(R.id.ib_delete_good).performClick();
        assertTrue(toastShows("删除成功"));
        waitForRows(cash, 1);
        List<CartArea.Line> left = cart().cart(user);
        assertEquals(2, left.size());
        assertEquals(1081, left.get(0).productEntityId);
        assertEquals(1091, left.get(1).productEntityId);
    }

    @Test
    public void settlementOfACartThatDidNotLoadAsksForGoods() {
        // A login that has ended: the server refuses the cart list, so no list is shown.
        RuntimeEnvironment.getApplication().getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(Constant.SP_TOKEN, "ended-login").commit();
        ShopCarActivity car = open(ShopCarActivity.class, new Intent());
        // Lets the refused cart reply arrive, so the screen has handled it before settlement is
        // tapped.
        settle();

        car.findViewById(R.id.tv_settlement).performClick();
        assertTrue(toastShows("请选择您要购买的商品"));
    }
}
