package com.dorneto.wisdomdrinking.ui.shop;

import static com.dorneto.wisdomdrinking.Screens.click;
import static com.dorneto.wisdomdrinking.Screens.next;
import static com.dorneto.wisdomdrinking.Screens.open;
import static com.dorneto.wisdomdrinking.Screens.text;
import static com.dorneto.wisdomdrinking.Screens.toastShows;
import static com.dorneto.wisdomdrinking.ui.mydata.MyScreens.myArea;
import static com.dorneto.wisdomdrinking.ui.mydata.MyScreens.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.stubserver.ShopArea;
import com.dorneto.wisdomdrinking.stubserver.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 24: daily sign-in, the points record and the exchange goods. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void signingInAddsPointsOnceADayAndTheRecordAndExchangeGoodsShow() {
        User user = newUser(RuntimeEnvironment.getApplication());
        SignInActivity signIn = open(SignInActivity.class, new Intent());
        assertTrue(TestServer.waitFor(() -> "0".equals(text(signIn, R.id.tv_score_signin))));

        click(signIn, R.id.tv_signin);
        assertTrue(toastShows("签到成功，获得5水分子"));
        assertTrue(TestServer.waitFor(() -> "5".equals(text(signIn, R.id.tv_score_signin))));
        assertEquals("已签到", text(signIn, R.id.tv_signin));
        assertFalse(signIn.findViewById(R.id.tv_signin).isEnabled());
        assertEquals(5, user.score);

        SignInActivity again = open(SignInActivity.class, new Intent());
        click(again, R.id.tv_signin);
        assertTrue(toastShows("今日已签到"));
        assertEquals(5, user.score);
        assertEquals(1, myArea().scoreInfos(user.id).size());

        click(signIn, R.id.tv_jfdetail_signin);
        JFDetailActivity record = next(signIn, JFDetailActivity.class);
        RecyclerView records = record.findViewById(R.id.recyclerview_jfdetail);
        assertTrue(TestServer.waitFor(() -> records.getChildCount() == 1));
        View row = records.getChildAt(0);
        assertEquals("每日签到", ((TextView) row.findViewById(R.id.tv_jifen_detail)).getText().toString());
        assertEquals("+5", ((TextView) row.findViewById(R.id.tv_jifen_num)).getText().toString());

        click(signIn, R.id.tv_exchange_signin);
        ExChangeListActivity exchange = next(signIn, ExChangeListActivity.class);
        RecyclerView goods = exchange.findViewById(R.id.recyclerview_exchange);
        assertTrue(TestServer.waitFor(() -> goods.getChildCount() > 0));
        ShopArea shop = TestServer.start().area(ShopArea.class);
        for (int i = 0; i < goods.getChildCount(); i++) {
            String name = ((TextView) goods.getChildAt(i).findViewById(R.id.tv_exchange_goodsname)).getText().toString();
            assertTrue(name, scoreGood(shop, name));
        }
    }

    private static boolean scoreGood(ShopArea shop, String name) {
        for (int id = 1; id < 1000; id++) {
            ShopArea.Good good = shop.good(id);
            if (good != null && good.name.equals(name)) {
                return good.hasScore();
            }
        }
        return false;
    }
}
