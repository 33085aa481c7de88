package com.dorneto.wisdomdrinking.ui.coupon;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.HomeTestSupport;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.stubserver.HomeArea;
import com.dorneto.wisdomdrinking.stubserver.StubServer;
import com.dorneto.wisdomdrinking.stubserver.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.dorneto.wisdomdrinking.HomeTestSupport.find;
import static com.dorneto.wisdomdrinking.HomeTestSupport.row;
import static com.dorneto.wisdomdrinking.HomeTestSupport.shows;
import static com.dorneto.wisdomdrinking.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 20: receiving the cart's coupons, one or all; taken ones show as taken. */
@RunWith(RobolectricTestRunner.class)
public class ShopCarCouponActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void takeOneThenAll() throws Exception {
        HomeTestSupport.codeLogin(RuntimeEnvironment.getApplication(), "13900139020");
        User user = server.users().byMobile("13900139020");
        ShopCarCouponActivity screen = Robolectric.buildActivity(ShopCarCouponActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_shopcar_coupon);
        assertTrue(waitFor(() -> shows(list, "10元现金券") && shows(list, "满100减20元券")));

        View cash = row(find(list, "10元现金券"));
        assertTrue(shows(cash, "立即领取"));
        cash.findViewById(R.id.tv_touse_coupon).performClick();
        assertTrue(waitFor(() -> "领取成功！".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(waitFor(() -> shows(list, "10元现金券")
                && row(find(list, "10元现金券")).findViewById(R.id.iv_discount_received).isShown()
                && !row(find(list, "10元现金券")).findViewById(R.id.tv_touse_coupon).isShown()));
        assertEquals(1, server.area(HomeArea.class).itemsOf(user).size());

        screen.findViewById(R.id.tv_receive_all).performClick();
        assertTrue(waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast())));
        // One of two allowed of the first, the only one of the others.
        assertTrue(waitFor(() -> shows(list, "满100减20元券") && shows(row(find(list, "满100减20元券")), "继续领取")
                && shows(list, "净水器8.5折券") && !row(find(list, "净水器8.5折券")).findViewById(R.id.tv_touse_coupon).isShown()));
        List<Integer> taken = new ArrayList<>();
        for (HomeArea.CouponItem item : server.area(HomeArea.class).itemsOf(user)) {
            taken.add(item.discountId);
        }
        taken.sort(null);
        assertEquals("[1, 2, 3]", taken.toString());
    }
}
