package com.dorneto.wisdomdrinking.ui.mydata;

import static com.dorneto.wisdomdrinking.Screens.open;
import static com.dorneto.wisdomdrinking.Screens.started;
import static com.dorneto.wisdomdrinking.ui.goods.ShopScreens.row;
import static com.dorneto.wisdomdrinking.ui.goods.ShopScreens.rowText;
import static com.dorneto.wisdomdrinking.ui.goods.ShopScreens.shop;
import static com.dorneto.wisdomdrinking.ui.goods.ShopScreens.text;
import static com.dorneto.wisdomdrinking.ui.goods.ShopScreens.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.ui.goods.GoodsDetailActivity;
import com.dorneto.wisdomdrinking.ui.shop.AfterSearchActivity;
import com.dorneto.wisdomdrinking.util.SaveUtil;
import com.dorneto.wisdomdrinking.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Job 11: a term finds the matching goods and is kept in the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void aTermFindsItsGoodsAndIsKeptInTheHistory() {
        SearchActivity search = open(SearchActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.et_search_good)).setText("净水");
        search.findViewById(R.id.ib_search).performClick();
        // started returns the intent the search screen launched, and open builds the result screen
        // from exactly that intent.
        Intent sent = started(search, AfterSearchActivity.class);
        assertEquals("净水", sent.getStringExtra("goodsname"));

        // On sale goods whose name holds the term; the one taken off sale is not among them.
        AfterSearchActivity found = open(AfterSearchActivity.class, sent);
        RecyclerView goods = found.findViewById(R.id.rv_aftersearch);
        // The result rows arrive from the server after the screen opens, so they are awaited
        // before reading; this term matches two goods on sale.
        waitForRows(goods, 2);
        assertEquals(shop().good(1).name, rowText(goods, 0, R.id.tv_name_goods));
        assertEquals("净水龙头", rowText(goods, 1, R.id.tv_name_goods));
        assertEquals("净水", text(found.findViewById(R.id.tv_name_titlebar)));
        row(goods, 1).performClick();
        // The second row is the good with product id 13, and tapping it must pass that id on.
        assertEquals(13, started(found, GoodsDetailActivity.class).getIntExtra("productId", 0));

        // Back on the search screen the term shows in the history, and tapping it searches again.
        assertEquals(Collections.singletonList("净水"), SaveUtil.getSearchHistory(RuntimeEnvironment.getApplication()));
        // A new instance is opened so that the tags shown come from the stored history rather than
        // from the first screen's state.
        SearchActivity again = open(SearchActivity.class, new Intent());
        TagFlowLayout history = again.findViewById(R.id.id_flowlayout);
        assertEquals(1, history.getChildCount());
        assertEquals("净水", text(history.getChildAt(0)));
        history.getChildAt(0).performClick();
        assertEquals("净水", started(again, AfterSearchActivity.class).getStringExtra("goodsname"));

        // Clearing empties the stored history and hides the tags.
        again.findViewById(R.id.tv_search_clean).performClick();
        assertTrue(SaveUtil.getSearchHistory(again).isEmpty());
        // The flow layout itself is hidden once the history is empty.
        assertEquals(View.GONE, history.getVisibility());
    }

    @Test
    public void aTermWithoutGoodsShowsThatNoneWasFound() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AfterSearchActivity.class);
        intent.putExtra("goodsname", "咖啡机");
        AfterSearchActivity found = open(AfterSearchActivity.class, intent);
        View empty = found.findViewById(R.id.tv_aftersearch_empty);
        // The empty view is polled rather than read at once because the reply comes after the
        // activity opens; the adapter must then hold no rows.
        assertTrue(TestServer.waitFor(() -> empty.getVisibility() == View.VISIBLE));
        assertEquals(0, ((RecyclerView) found.findViewById(R.id.rv_aftersearch)).getAdapter().getItemCount());
    }
}
