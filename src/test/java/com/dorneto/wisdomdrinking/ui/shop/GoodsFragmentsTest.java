package com.dorneto.wisdomdrinking.ui.shop;

import static com.dorneto.wisdomdrinking.ui.goods.ShopScreens.host;
import static com.dorneto.wisdomdrinking.ui.goods.ShopScreens.rowText;
import static com.dorneto.wisdomdrinking.ui.goods.ShopScreens.waitForRows;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 10: the recommended, best-selling and new goods pages load and page on the tab event. */
@RunWith(RobolectricTestRunner.class)
public class GoodsFragmentsTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void eachGoodsPageLoadsItsOrderAndPagesOnTheTabEvent() {
        RecyclerView recommended = list(host(new GoodsViewpagerFragment()));
        RecyclerView sellWell = list(host(new SellWellFragment()));
        RecyclerView newGoods = list(host(new NewGoodsFragment()));
        waitForRows(recommended, 10);
        waitForRows(sellWell, 10);
        waitForRows(newGoods, 10);
        assertEquals("家用净水器 RO-500", rowText(recommended, 0, R.id.tv_name_goods));
        assertEquals("天然矿泉水 18.9L", rowText(sellWell, 0, R.id.tv_name_goods));
        assertEquals("即热饮水机", rowText(newGoods, 0, R.id.tv_name_goods));

        // A single post reaches all three fragments, so each list is expected to grow from its
        // first ten rows to fifteen.
        EventBus.getDefault().post(new BaseInfoBean());
        waitForRows(recommended, 15);
        waitForRows(sellWell, 15);
        waitForRows(newGoods, 15);
    }

    /**
     * Reads the list from the fragment's view, so it must only be called on a fragment that host
     * has already attached.
     */
    private static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recycler_home_goods);
    }
}
