/*
 * Walks the shop's browsing screens against the stub server: the two-pane category screen, the
 * sort screen opened from a subcategory, the full goods list and the new-products list. Each test
 * opens a screen with open, waits for rows that arrive from the stub's asynchronous loads, and
 * drives paging through the SmartRefreshLayout with the shared pullUp and pullDown helpers. settle
 * lets a load run out before counts are read. Navigation is checked from the intent each tap
 * starts, and where the next screen matters, that intent is opened to carry on. Row counts follow
 * the stub's seed: fifteen goods in pages of ten, and five top categories.
 */
package com.dorneto.wisdomdrinking.ui.goods;

import static com.dorneto.wisdomdrinking.Screens.open;
import static com.dorneto.wisdomdrinking.Screens.started;
import static com.dorneto.wisdomdrinking.ui.goods.ShopScreens.count;
import static com.dorneto.wisdomdrinking.ui.goods.ShopScreens.pullDown;
import static com.dorneto.wisdomdrinking.ui.goods.ShopScreens.pullUp;
import static com.dorneto.wisdomdrinking.ui.goods.ShopScreens.row;
import static com.dorneto.wisdomdrinking.ui.goods.ShopScreens.rowText;
import static com.dorneto.wisdomdrinking.ui.goods.ShopScreens.settle;
import static com.dorneto.wisdomdrinking.ui.goods.ShopScreens.shop;
import static com.dorneto.wisdomdrinking.ui.goods.ShopScreens.text;
import static com.dorneto.wisdomdrinking.ui.goods.ShopScreens.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.TestServer;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job 10: the category screens and the goods lists load, page and refresh. */
@RunWith(RobolectricTestRunner.class)
public class GoodsBrowsingTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void aCategoryLeadsToItsSubcategoriesAndTheirGoods() {
        ProductClassificationActivity categories = open(ProductClassificationActivity.class, new Intent());
        ListView left = categories.findViewById(R.id.rv_classification_left);
        RecyclerView right = categories.findViewById(R.id.rv_classification_right);
        // The left list holds the five top categories; the right grid shows the first category's
        // two subcategories once both loads finish.
        assertTrue(TestServer.waitFor(() -> left.getAdapter().getCount() == 5));
        waitForRows(right, 2);
        assertEquals("净水设备", text(categories.findViewById(R.id.tv_classifiction_title)));
        assertEquals("净水器", rowText(right, 0, R.id.tv_classicition_right));

        // Tapping a category on the left shows its subcategories; a pull up steps to the next one.
        left.performItemClick(left.getAdapter().getView(1, null, left), 1, 1);
        assertTrue(TestServer.waitFor(() -> "桶装水".equals(rowText(right, 0, R.id.tv_classicition_right))));
        assertEquals("饮用水", text(categories.findViewById(R.id.tv_classifiction_title)));
        // On this screen, paging moves between categories: a pull up from the second category
        // shows the third, and two pull downs then lead back to the first.
        pullUp(categories.findViewById(R.id.classifiction_refresh));
        assertTrue(TestServer.waitFor(() -> "杯壶".equals(rowText(right, 0, R.id.tv_classicition_right))));
        pullDown(categories.findViewById(R.id.classifiction_refresh));
        assertTrue(TestServer.waitFor(() -> "桶装水".equals(rowText(right, 0, R.id.tv_classicition_right))));
        pullDown(categories.findViewById(R.id.classifiction_refresh));
        assertTrue(TestServer.waitFor(() -> "滤芯".equals(rowText(right, 1, R.id.tv_classicition_right))));
        assertEquals("净水设备", text(categories.findViewById(R.id.tv_classifiction_title)));

        // A subcategory opens the sort screen on its tab, whose page lists that subcategory's goods.
        row(right, 1).performClick();
        // The intent that the subcategory tap started is opened as the sort screen, so its extras
        // pick the tab.
        SortActivity sort = open(SortActivity.class, started(categories, SortActivity.class));
        TabLayout tabs = sort.findViewById(R.id.tabLayout_sort);
        assertTrue(TestServer.waitFor(() -> tabs.getTabCount() == 2));
        assertEquals("滤芯", text(sort.findViewById(R.id.tv_sort_title)));
        ViewPager pager = sort.findViewById(R.id.viewPage_sort);
        // The pager opens on the tapped subcategory's tab, index 1.
        assertEquals(1, pager.getCurrentItem());
        // ViewPager creates its page fragments during measure and layout, so it is given a fixed
        // 1080 by 1800 size before the fragments are looked up.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1800);
        SortFragment page = null;
        // The page is found by its gc_id argument rather than by its position; if no fragment
        // matched, page stays null and the next lookup throws.
        for (Fragment f : sort.getSupportFragmentManager().getFragments()) {
            if (f instanceof SortFragment && "12".equals(f.getArguments().getString("gc_id"))) {
                page = (SortFragment) f;
            }
        }
        RecyclerView goods = page.getView().findViewById(R.id.rv_sorted);
        // The subcategory has three goods, fewer than a page, so the following pull up loads
        // nothing and the count stays at three; the pull down reloads the same three.
        waitForRows(goods, 3);
        assertEquals(shop().good(2).name, rowText(goods, 0, R.id.tv_name_goods));
        pullUp(page.getView().findViewById(R.id.smartrefreshlayout_sortgoods));
        settle();
        assertEquals(3, count(goods));
        pullDown(page.getView().findViewById(R.id.smartrefreshlayout_sortgoods));
        waitForRows(goods, 3);
        row(goods, 2).performClick();
        // The third row's good is product 4, and it is passed in the productId extra.
        assertEquals(4, started(sort, GoodsDetailActivity.class).getIntExtra("productId", 0));
    }

    @Test
    public void aSubcategoryTappedWhileTheNextCategoryLoadsOpensTheSortScreen() {
        ProductClassificationActivity categories = open(ProductClassificationActivity.class, new Intent());
        ListView left = categories.findViewById(R.id.rv_classification_left);
        RecyclerView right = categories.findViewById(R.id.rv_classification_right);
        assertTrue(TestServer.waitFor(() -> left.getAdapter().getCount() == 5));
        waitForRows(right, 2);

        // The second subcategory is tapped before the grid shows the one subcategory of 饮水家电:
        // the sort screen gets a position past that category's list.
        View filters = row(right, 1);
        left.performItemClick(left.getAdapter().getView(3, null, left), 3, 3);
        filters.performClick();
        SortActivity sort = open(SortActivity.class, started(categories, SortActivity.class));
        TabLayout tabs = sort.findViewById(R.id.tabLayout_sort);
        // The new category has one subcategory, so the sort screen has one tab and the pager sits
        // at index 0, though the tap carried position 1.
        assertTrue(TestServer.waitFor(() -> tabs.getTabCount() == 1));
        assertEquals("饮水机", text(sort.findViewById(R.id.tv_sort_title)));
        assertEquals(0, ((ViewPager) sort.findViewById(R.id.viewPage_sort)).getCurrentItem());
    }

    @Test
    public void theGoodsListPagesAndRefreshes() {
        GoodsActivity list = open(GoodsActivity.class, new Intent());
        RecyclerView goods = list.findViewById(R.id.recyclerview_goodlist);
        SmartRefreshLayout refresh = list.findViewById(R.id.smartrefreshlayout_allgoods);
        assertEquals("商品列表", text(list.findViewById(R.id.tv_name_titlebar)));
        waitForRows(goods, 10);
        assertEquals(shop().good(1).name, rowText(goods, 0, R.id.tv_goodsname));

        pullUp(refresh);
        // Advances the main looper's clock by 600 ms so that work the pull up posted with a delay
        // runs before the rows are waited for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitForRows(goods, 15);
        // The second page brings rows 10 to 14, so the last row is product 15.
        assertEquals(shop().good(15).name, rowText(goods, 14, R.id.tv_goodsname));

        pullDown(refresh);
        waitForRows(goods, 10);
        row(goods, 1).performClick();
        // The pull down returns to the first page, where row 1 is product 2.
        assertEquals(2, started(list, GoodsDetailActivity.class).getIntExtra("productId", 0));
    }

    @Test
    public void theNewProductsShowNewestFirstAndOpenTheirPage() {
        NewproductsActivity news = open(NewproductsActivity.class, new Intent());
        RecyclerView goods = news.findViewById(R.id.rv_newproducts);
        waitForRows(goods, 4);
        assertEquals("即热饮水机", rowText(goods, 0, R.id.tv_goodsname));
        assertEquals("899.0", rowText(goods, 0, R.id.tv_goodsprice));

        pullDown(news.findViewById(R.id.smartrefreshlayout_sortgoods));
        // The refresh reloads the same four new products instead of adding to them.
        settle();
        assertEquals(4, count(goods));

        row(goods, 0).performClick();
        Intent web = started(news, GoodsWebviewActivity.class);
        assertEquals(11, web.getIntExtra("productId", 0));
        // The web screen gets the product id both as an extra and at the end of its URL.
        assertTrue(web.getStringExtra("weburl").endsWith("&id=11"));

        MuchSortActivity much = open(MuchSortActivity.class, new Intent());
        // MuchSortActivity is only checked to open and show its window.
        assertTrue(much.getWindow().getDecorView().isShown());
    }
}
