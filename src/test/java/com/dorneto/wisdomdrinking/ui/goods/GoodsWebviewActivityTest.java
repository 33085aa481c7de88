/*
 * Exercises the goods web page screen without rendering the page, by calling its JavaScript bridge
 * directly as page script would. Each test opens GoodsWebviewActivity through openPage with a
 * "weburl" extra, then takes from Robolectric's shadow WebView the object registered under the
 * name "android". The first test logs in and puts the token in the URL, then checks that each
 * bridge call starts its screen, posts a water card order to the test server, and taps share and
 * customer service. The second test never logs in and expects the login screen. Both tests need
 * the server that setUp starts.
 */
package com.dorneto.wisdomdrinking.ui.goods;

import static com.dorneto.wisdomdrinking.Screens.open;
import static com.dorneto.wisdomdrinking.Screens.started;
import static com.dorneto.wisdomdrinking.Screens.toastShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.dorneto.wisdomdrinking.HomeTestSupport;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.Screens;
import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.stubserver.ShopArea;
import com.dorneto.wisdomdrinking.ui.groupbuy.GroupDetailActivity;
import com.dorneto.wisdomdrinking.ui.login.view.PreLoginActivity;
import com.dorneto.wisdomdrinking.ui.mydata.SearchActivity;
import com.dorneto.wisdomdrinking.ui.shop.activity.ConfirmOrderActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.m7.imkfsdk.KfStartHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job 12: the goods web page's bridge, share and customer service (the page itself is not rendered). */
@RunWith(RobolectricTestRunner.class)
public class GoodsWebviewActivityTest {

    @Before
    public void setUp() {
        // Runs before each test so the screens and helpers below reach a running server; later
        // calls in the tests use the returned server to read its state.
        TestServer.start();
    }

    @Test
    public void thePagesCallsReachTheirScreensAndTheServer() {
        // Logs in with this mobile and returns the session token, which goes into the page URL and
        // is compared later with the order's user and the chat user id.
        String token = HomeTestSupport.codeLogin(RuntimeEnvironment.getApplication(), "13900000013");
        // The URL is the base goods URL, then the token, then "&id=2"; openPage asserts that the
        // WebView loaded exactly this string.
        GoodsWebviewActivity web = openPage(Constant.baseweburl_goods + token + "&id=2");
        GoodsWebviewActivity.JavaScriptMethod page = bridge(web);

        // The order JSON is handed on as ConfirmOrderActivity's "orderbean" extra; the next lines
        // parse it back and check that product 1012 with count 2 came through unchanged.
        page.gotoBuy("1", "{\"cashList\":[{\"count\":2,\"productEntityId\":1012}]}");
        JsonObject bean = new JsonParser().parse(started(web, ConfirmOrderActivity.class).getStringExtra("orderbean")).getAsJsonObject();
        assertEquals(1012, bean.getAsJsonArray("cashList").get(0).getAsJsonObject().get("productEntityId").getAsLong());
        assertEquals(2, bean.getAsJsonArray("cashList").get(0).getAsJsonObject().get("count").getAsInt());
        // With empty arguments, the cart and search calls are checked only for the screen they
        // start.
        page.gotoShopcar("");
        started(web, ShopCarActivity.class);
        page.gotoSearch("");
        started(web, SearchActivity.class);
        // groupProductId arrives as the string "3" and must reach GroupDetailActivity as the long
        // extra "productId" equal to 3.
        page.goToGroupDetail("{\"tag\":\"1\",\"groupProductId\":\"3\"}");
        assertEquals(3L, started(web, GroupDetailActivity.class).getLongExtra("productId", 0));

        // A water card bought on the page is ordered at the server, which answers its id.
        List<ShopArea.CardOrder> orders = ShopScreens.shop().cardOrders();
        // Keeping the size before the call means the new order is read at index before, whatever
        // orders are already in the list.
        int before = orders.size();
        page.payWaterBill("water", "{\"cardNo\":\"W1001\",\"money\":50}");
        // The order is placed asynchronously, so the test polls until both hold in one check: the
        // list grew by one, and the screen stored that order's server id under
        // "exhibitionWaterOrderId" in its shared preferences.
        assertTrue(TestServer.waitFor(() -> orders.size() == before + 1 && web.getSharedPreferences(Constant.SP_FILE_NAME,
                Context.MODE_PRIVATE).getInt("exhibitionWaterOrderId", 0) == orders.get(before).id));
        ShopArea.CardOrder order = orders.get(before);
        assertEquals("water", order.kind);
        assertEquals("W1001", order.request.get("cardNo").getAsString());
        // The order's userId must match the server's user for this token, which shows that the
        // bridge sent the logged-in session.
        assertEquals(TestServer.start().users().userOf(token).id, order.userId);

        // Share finds no WeChat here; customer service starts the chat as this user.
        web.findViewById(R.id.iv_share).performClick();
        assertTrue(toastShows(web.getString(R.string.uninstall_weixin)));
        // The three permissions are granted before the customer service tap, so the tap is tested
        // with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        web.findViewById(R.id.iv_customer).performClick();
        // getLastStart is checked against this activity as its context, so that a chat started
        // elsewhere cannot satisfy the wait.
        assertTrue(TestServer.waitFor(() -> KfStartHelper.getLastStart() != null
                && KfStartHelper.getLastStart().getContext() == web));
        assertEquals(token, KfStartHelper.getLastStart().getUserId());
        // The expected user name ends in 0013, the last four digits of the mobile used for the
        // login.
        assertEquals("用户0013", KfStartHelper.getLastStart().getUserName());
    }

    @Test
    public void buyingOrTheCartFromThePageAsksToLogInFirst() {
        // There is no login here, so no token sits between the base URL and "&id=2".
        GoodsWebviewActivity web = openPage(Constant.baseweburl_goods + "&id=2");
        GoodsWebviewActivity.JavaScriptMethod page = bridge(web);
        // Both the buy call and the cart call are expected to start PreLoginActivity instead of
        // their own screens.
        page.gotoBuy("1", "{\"cashList\":[{\"count\":1,\"productEntityId\":1011}]}");
        started(web, PreLoginActivity.class);
        page.gotoShopcar("");
        started(web, PreLoginActivity.class);
    }

    /**
     * Puts the URL in the "weburl" extra, opens the activity through Screens.open, and asserts the
     * WebView's loaded URL before returning the activity.
     */
    private static GoodsWebviewActivity openPage(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsWebviewActivity.class);
        intent.putExtra("weburl", url);
        GoodsWebviewActivity web = open(GoodsWebviewActivity.class, intent);
        assertEquals(url, webView(web).getUrl());
        return web;
    }

    private static GoodsWebviewActivity.JavaScriptMethod bridge(GoodsWebviewActivity web) {
        // Robolectric's shadow WebView keeps the objects added as JavaScript interfaces; "android"
        // is the name the page script calls them by, and the cast fails if another type was
        // registered.
        return (GoodsWebviewActivity.JavaScriptMethod) shadowOf(webView(web)).getJavascriptInterface("android");
    }

    private static WebView webView(GoodsWebviewActivity web) {
        // Looks for the WebView inside the webview_goods view; a null result is turned into an
        // AssertionError, so the test fails with a clear message and not a NullPointerException.
        WebView found = Screens.webView(web.findViewById(R.id.webview_goods));
        if (found == null) {
            throw new AssertionError("no WebView in the page");
        }
        return found;
    }
}
