package com.dorneto.wisdomdrinking.ui.fragment;

import static com.dorneto.wisdomdrinking.Screens.shown;
import static com.dorneto.wisdomdrinking.Screens.started;
import static com.dorneto.wisdomdrinking.ui.goods.ShopScreens.count;
import static com.dorneto.wisdomdrinking.ui.goods.ShopScreens.pullDown;
import static com.dorneto.wisdomdrinking.ui.goods.ShopScreens.pullUp;
import static com.dorneto.wisdomdrinking.ui.goods.ShopScreens.row;
import static com.dorneto.wisdomdrinking.ui.goods.ShopScreens.rowText;
import static com.dorneto.wisdomdrinking.ui.goods.ShopScreens.settle;
import static com.dorneto.wisdomdrinking.ui.goods.ShopScreens.shop;
import static com.dorneto.wisdomdrinking.ui.goods.ShopScreens.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.MainActivity;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.ui.goods.GoodsDetailActivity;
import com.dorneto.wisdomdrinking.ui.goods.ProductClassificationActivity;
import com.dorneto.wisdomdrinking.ui.mydata.SearchActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 10: the shop tab, opened from MainActivity's shop button: categories and goods load, page and refresh. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingFragmentTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void categoriesAndGoodsLoadPageAndRefresh() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_bottom_shop).performClick();
        assertTrue(TestServer.waitFor(() -> shown(main) instanceof ShoppingFragment));
        Fragment tab = shown(main);
        View view = tab.getView();
        RecyclerView goods = view.findViewById(R.id.recycler_all_goods);
        RecyclerView categories = view.findViewById(R.id.rv_classification);
        SmartRefreshLayout refresh = view.findViewById(R.id.smartrefreshlayout_shop);

        // The first page of the recommended goods, and the first four of the five categories.
        waitForRows(goods, 10);
        waitForRows(categories, 4);
        assertEquals(shop().good(1).name, rowText(goods, 0, R.id.tv_name_goods));
        assertEquals("1999.0", rowText(goods, 0, R.id.tv_price_goods));

        // The second page holds the other five goods on sale; then there is none left.
        pullUp(refresh);
        waitForRows(goods, 15);
        pullUp(refresh);
        settle();
        assertEquals(15, count(goods));

        // The best sellers come first by the server's sales counts.
        view.findViewById(R.id.ll_sellwell_goods).performClick();
        waitForRows(goods, 10);
        assertEquals("天然矿泉水 18.9L", rowText(goods, 0, R.id.tv_name_goods));

        // A refresh starts again from the first page.
        pullUp(refresh);
        waitForRows(goods, 15);
        pullDown(refresh);
        waitForRows(goods, 10);
        settle();
        assertEquals(10, count(goods));
        assertEquals("天然矿泉水 18.9L", rowText(goods, 0, R.id.tv_name_goods));

        // A good opens its detail; the search field opens the search screen.
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(5, started(tab.getActivity(), GoodsDetailActivity.class).getIntExtra("productId", 0));
        view.findViewById(R.id.tv_search_good).performClick();
        started(tab.getActivity(), SearchActivity.class);

        // The last channel, "more categories", opens the category screen.
        RecyclerView channels = view.findViewById(R.id.rv_channel);
        assertTrue(TestServer.waitFor(() -> count(channels) > 0));
        assertEquals("更多分类", rowText(channels, count(channels) - 1, R.id.tv_sortname));
        row(channels, count(channels) - 1).performClick();
        started(tab.getActivity(), ProductClassificationActivity.class);
    }
}
