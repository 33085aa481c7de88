/*
 * Takes a logged-in user from a good's detail screen to the cart's coupon list against the shared
 * test server. It takes one coupon with its row button and the rest with the take-all button.
 * After each step it checks what the list shows and which coupon items the server has recorded for
 * the user.
 */
package com.dorneto.wisdomdrinking.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.HomeTestSupport;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.stubserver.HomeArea;
import com.dorneto.wisdomdrinking.stubserver.StubServer;
import com.dorneto.wisdomdrinking.stubserver.User;
import com.dorneto.wisdomdrinking.ui.goods.GoodsDetailActivity;
import com.dorneto.wisdomdrinking.ui.goods.ShopCarActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.dorneto.wisdomdrinking.HomeTestSupport.find;
import static com.dorneto.wisdomdrinking.HomeTestSupport.row;
import static com.dorneto.wisdomdrinking.HomeTestSupport.shows;
import static com.dorneto.wisdomdrinking.Screens.click;
import static com.dorneto.wisdomdrinking.Screens.next;
import static com.dorneto.wisdomdrinking.Screens.open;
import static com.dorneto.wisdomdrinking.Screens.text;
import static com.dorneto.wisdomdrinking.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 20: from the goods detail's coupons to the cart's: take one or all; taken ones show as taken. */
@RunWith(RobolectricTestRunner.class)
public class ShopCarCouponActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        // Starts the shared server or reuses it, and keeps it so the user's records can be read
        // later.
        server = TestServer.start();
        Context app = RuntimeEnvironment.getApplication();
        // Clears the app's preferences, so no token left by an earlier test in the class loader is
        // picked up.
        app.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void takeOneThenAll() throws Exception {
        String token = HomeTestSupport.codeLogin(RuntimeEnvironment.getApplication(), "13900139020");
        // This is the server's own record of the same user, used below to count the coupons handed
        // out.
        User user = server.users().byMobile("13900139020");
        // A user with no coupons has a glass set in the cart, as the goods detail puts it there.
        TestServer.call(token, "POST", "shoppingCart/newAdd",
                "{\"shoppingCartList\":[{\"type\":1,\"productEntityId\":1081,\"count\":1}]}");

        // The goods detail's coupon sheet lists the coupons to receive for that good.
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, new Intent().putExtra("productId", 9));
        assertTrue(waitFor(() -> "玻璃杯套装".equals(text(detail, R.id.tv_product_name))));
        click(detail, R.id.tv_receive_coupon);
        // The sheet is the latest dialog, the one opened by the tap above.
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.rv_receive_coupon);
        assertTrue(waitFor(() -> shows(sheet, "10元现金券") && shows(sheet, "满100减20元券")));
        // The third coupon, which the cart's list shows below, is absent from this good's sheet.
        assertFalse(shows(sheet, "净水器8.5折券"));

        // The cart offers its coupons.
        click(detail, R.id.rl_shopcar);
        ShopCarActivity car = next(detail, ShopCarActivity.class);
        // Waits until the cart's coupon row is shown before tapping it.
        assertTrue(waitFor(() -> car.findViewById(R.id.rl_receive_coupon).isShown()));
        click(car, R.id.rl_receive_coupon);
        ShopCarCouponActivity screen = next(car, ShopCarCouponActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_shopcar_coupon);
        assertTrue(waitFor(() -> shows(list, "10元现金券") && shows(list, "满100减20元券")));

        View cash = row(find(list, "10元现金券"));
        // A coupon not yet taken offers its take button with this label.
        assertTrue(shows(cash, "立即领取"));
        cash.findViewById(R.id.tv_touse_coupon).performClick();
        assertTrue(waitFor(() -> "领取成功！".equals(ShadowToast.getTextOfLatestToast())));
        // Once the coupon is taken, its row shows the received mark and hides its take button. The
        // row is looked up again on each check, because the list is filled anew.
        assertTrue(waitFor(() -> shows(list, "10元现金券")
                && row(find(list, "10元现金券")).findViewById(R.id.iv_discount_received).isShown()
                && !row(find(list, "10元现金券")).findViewById(R.id.tv_touse_coupon).isShown()));
        // After the single take, the server holds exactly one coupon item for the user.
        assertEquals(1, server.area(HomeArea.class).itemsOf(user).size());

        screen.findViewById(R.id.tv_receive_all).performClick();
        // The take-all toast differs from the single take's toast only by its final punctuation.
        assertTrue(waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast())));
        // One of two allowed of the first, the only one of the others.
        assertTrue(waitFor(() -> shows(list, "满100减20元券") && shows(row(find(list, "满100减20元券")), "继续领取")
                && shows(list, "净水器8.5折券") && !row(find(list, "净水器8.5折券")).findViewById(R.id.tv_touse_coupon).isShown()));
        List<Integer> taken = new ArrayList<>();
        for (HomeArea.CouponItem item : server.area(HomeArea.class).itemsOf(user)) {
            taken.add(item.discountId);
        }
        // Sorting keeps the check independent of the order in which itemsOf returns the items.
        taken.sort(null);
        // The server holds three items with distinct ids 1, 2 and 3: the coupon taken by its
        // button, plus one each of the other two from take-all. So take-all added no second copy
        // of the first coupon.
        assertEquals("[1, 2, 3]", taken.toString());
    }
}
