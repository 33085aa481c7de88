/*
 * Robolectric tests drive the news, notice and message-centre screens against the server started
 * in setUp. Each test waits for asynchronous loads with waitFor, pages with pullUp and checks what
 * a tap on a row starts. The message test also reads the server's unread count for a logged-in
 * user, to check that messages count as read once shown and that a page lost while the network is
 * down is asked for again.
 */
package com.dorneto.wisdomdrinking.ui.home;

import android.content.Context;
import android.content.Intent;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.dorneto.wisdomdrinking.HomeTestSupport.pullUp;
import static com.dorneto.wisdomdrinking.HomeTestSupport.shows;
import static com.dorneto.wisdomdrinking.Screens.webView;
import static com.dorneto.wisdomdrinking.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: the news, notice and message lists page and open their items. */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {
    private StubServer server;
    private Context app;

    @Before
    public void setUp() {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // The preferences file is cleared before each test so that a token or phone stored by an
        // earlier test does not carry over; the message test logs in by itself.
        app.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void newsPageAndOpenTheArticle() {
        ActivityController<NewsActivity> controller = Robolectric.buildActivity(NewsActivity.class).setup();
        NewsActivity news = controller.get();
        RecyclerView list = news.findViewById(R.id.rv_news);
        // The first page holds 10 rows, and the condition also needs the article's title to be
        // among the rows on screen, not just in the adapter.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 10
                && shows(list, "行业报告：净水市场持续增长")));

        pullUp(news.findViewById(R.id.smartrefreshlayout_newslist), list);
        // After one pull-up the list holds 12 rows, so the second page added 2.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 12));

        // getChildAt counts the rows laid out on screen, not adapter positions, so the list is
        // scrolled back to the top to make child 0 the first row.
        list.scrollToPosition(0);
        waitFor(() -> shows(list, "行业报告：净水市场持续增长"));
        list.getChildAt(0).performClick();
        Intent open = shadowOf(news).getNextStartedActivity();
        assertEquals(NewsWebActivity.class.getName(), open.getComponent().getClassName());
        String url = open.getStringExtra("weburl");
        // The first row's article opens with id=12 in an address built on Constant.baseweb.
        assertTrue(url, url.startsWith(Constant.baseweb) && url.contains("id=12#/news"));
        controller.destroy();

        NewsWebActivity page = Robolectric.buildActivity(NewsWebActivity.class, open).setup().get();
        // The web screen loads exactly the address it was given under the "weburl" extra.
        assertEquals(url, shadowOf(webView(page.findViewById(R.id.webview_news))).getLastLoadedUrl());
    }

    @Test
    public void noticesListAndOpenTheNotice() {
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        RecyclerView list = notices.findViewById(R.id.rv_notice);
        assertTrue(waitFor(() -> list.getAdapter() != null && shows(list, "积分规则调整公告")
                && shows(list, "端午节配送安排公告")));
        // Exactly 3 notices come back, and the test asks for no second page.
        assertEquals(3, list.getAdapter().getItemCount());

        list.getChildAt(0).performClick();
        Intent open = shadowOf(notices).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // A notice opens as a view intent on the server's notice page rather than as a named
        // screen of the app.
        assertEquals(server.baseUrl() + "/m/pages/notice/103", open.getDataString());
    }

    @Test
    public void messagesPageAndAreReadOnceShown() throws Exception {
        HomeTestSupport.codeLogin(app, "13900139009");
        User user = server.users().byMobile("13900139009");
        HomeArea home = server.area(HomeArea.class);
        // Before the screen opens, the server holds 12 unread messages for this user.
        assertEquals(12, home.unread(user));

        MessageCenterActivity messages = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.rv_message);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 10 && shows(list, "积分兑换成功")));
        // Showing the first page of 10 leaves 12 - 10 = 2 unread.
        assertEquals(2, home.unread(user));

        // A page that did not come (the network is down) is asked for again on the next pull.
        TestServer.whileDown(() -> {
            // While the network is down the pull-up fails, and the screen shows its request_err
            // text as a toast.
            pullUp(messages.findViewById(R.id.smartrefreshlayout_message), list);
            assertTrue(waitFor(() -> messages.getString(R.string.request_err).equals(ShadowToast.getTextOfLatestToast())));
        });
        // The same pull-up, once the network is back, must fetch the page that failed, giving 12
        // rows.
        pullUp(messages.findViewById(R.id.smartrefreshlayout_message), list);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 12));
        // Scrolling to position 11 brings the last message on screen; once all 12 have been shown,
        // none are unread.
        list.scrollToPosition(11);
        assertTrue(waitFor(() -> shows(list, "欢迎使用智慧饮水")));
        assertEquals(0, home.unread(user));
    }
}
