package com.dorneto.wisdomdrinking.ui.shop;

import static com.dorneto.wisdomdrinking.Screens.open;
import static com.dorneto.wisdomdrinking.Screens.text;
import static com.dorneto.wisdomdrinking.ui.mydata.MyScreens.myArea;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.stubserver.MyArea;
import com.dorneto.wisdomdrinking.stubserver.ShopArea;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job 24: the points record and the exchange goods (nothing starts them: opened by intent). */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @Before
    public void setUp() {
        TestServer.login(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theRecordAndTheExchangeGoodsShow() {
        List<MyArea.ScoreInfo> infos = myArea().scoreInfos(1);
        // The last entry in the server's list is the newest, and the record screen is expected to
        // show it in its first row.
        MyArea.ScoreInfo newest = infos.get(infos.size() - 1);
        JFDetailActivity record = open(JFDetailActivity.class, new Intent());
        RecyclerView records = record.findViewById(R.id.recyclerview_jfdetail);
        assertTrue(TestServer.waitFor(() -> records.getChildCount() > 0));
        View row = records.getChildAt(0);
        assertEquals(newest.content, text(row, R.id.tv_jifen_detail));
        // An earned amount shows with a leading plus sign, so an increase of 10 reads "+10".
        assertEquals("+" + newest.increaseScore, text(row, R.id.tv_jifen_num));

        ExChangeListActivity exchange = open(ExChangeListActivity.class, new Intent());
        RecyclerView goods = exchange.findViewById(R.id.recyclerview_exchange);
        assertTrue(TestServer.waitFor(() -> goods.getChildCount() > 0));
        ShopArea shop = TestServer.start().area(ShopArea.class);
        for (int i = 0; i < goods.getChildCount(); i++) {
            String name = ((TextView) goods.getChildAt(i).findViewById(R.id.tv_exchange_goodsname)).getText().toString();
            // The name doubles as the failure message, so a failing row reports which good it
            // showed.
            assertTrue(name, scoreGood(shop, name));
        }
    }

    private static boolean scoreGood(ShopArea shop, String name) {
        // Searches ids 1 to 999 by name, skipping ids with no good; the first good with that name
        // decides, and a name never found counts as not a score good.
        for (int id = 1; id < 1000; id++) {
            ShopArea.Good good = shop.good(id);
            if (good != null && good.name.equals(name)) {
                return good.hasScore();
            }
        }
        return false;
    }
}
