/*
 * Follows the group buy screens from the limited list to joining an open group, checking what each
 * screen shows against the server's GroupArea. In the main test every click's started intent is
 * taken from Robolectric's shadow and used to build the next activity. The chain runs from
 * LimitedGroupBuyActivity to GroupDetailActivity, AllGroupsActivity, and the spec dialog that
 * leads to GroupCalculateActivity. Two more tests check that the dialog refuses to buy without a
 * pay method or a spec, and that a leader can end a group in progress. setUp logs in and keeps the
 * token for the customer service check.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy;

import static com.dorneto.wisdomdrinking.Screens.text;
import static com.dorneto.wisdomdrinking.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.stubserver.GroupArea;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupCalculateBean;
import com.google.gson.Gson;
import com.m7.imkfsdk.KfStartHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 21: group buy browsing, from the limited group buy list to joining an open group. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyBrowsingTest {

    /**
     * Milliseconds in one day, used to turn the server's time left into the whole days the
     * countdown shows.
     */
    private static final long DAY = 24L * 60L * 60L * 1000L;

    private String token;

    @Before
    public void setUp() {
        TestServer.start();
        // Logs the app in and keeps the token, which the chat user id must equal later.
        token = TestServer.login(RuntimeEnvironment.getApplication());
    }

    @Test
    public void runningAndUpcomingGroupsCountDownAndAnOpenGroupIsJoined() {
        LimitedGroupBuyActivity list = Robolectric.buildActivity(LimitedGroupBuyActivity.class).setup().get();
        RecyclerView running = list.findViewById(R.id.recyclerview_group_run);
        RecyclerView upcoming = list.findViewById(R.id.recycler_group_begin);
        // Both lists load asynchronously, so the test waits until each shows a product known to be
        // in it.
        assertTrue(TestServer.waitFor(() -> texts(running).contains("家用净水器滤芯套装")
                && texts(upcoming).contains("智能饮水机")));
        assertTrue(texts(running).contains("便携过滤水杯"));
        assertTrue(texts(running).contains("2人团"));
        // The countdown runs from the end time that the server serves.
        GroupArea area = TestServer.start().area(GroupArea.class);
        // Time left as the server computes it now; only whole days are compared, so the short gap
        // since the screen drew matters only at a day boundary.
        long left = area.msToEnd(1);
        String shown = ((TextView) list.findViewById(R.id.tv_allgroup_time_finish)).getText().toString();
        // For example, 3 days left gives the prefix "03天  "; the whole text must be two-digit
        // days, two spaces, then hours, minutes and seconds with a space after each colon.
        assertTrue(shown, shown.startsWith(String.format("%02d天  ", left / DAY)));
        assertTrue(shown, shown.matches("\\d\\d天  \\d\\d: \\d\\d: \\d\\d"));

        // withText finds the name's TextView; climbing parents until the direct child of the list
        // gives the row item, whose click opens the detail.
        View row = withText(running, "家用净水器滤芯套装");
        while (row.getParent() != running) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(GroupDetailActivity.class.getName(), open.getComponent().getClassName());
        // The product id 101 of the clicked row travels as the long extra "productId".
        assertEquals(101L, open.getLongExtra("productId", 0));

        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class, open).setup().get();
        RecyclerView groups = detail.findViewById(R.id.rv_groupping);
        assertTrue(TestServer.waitFor(() -> texts(groups).contains("小王")));
        assertEquals("家用净水器滤芯套装", text(detail, R.id.tv_group_detail_name));
        assertEquals("39", text(detail, R.id.tv_group_detail_price));
        // The day field uses the same two-digit day count as the list's countdown.
        assertEquals(String.format("%02d", area.msToEnd(1) / DAY), text(detail, R.id.tv_group_detail_day));
        // restOf(5001) is the server's count for group 5001, shown in the group list followed by
        // "人".
        assertTrue(texts(groups).contains(area.restOf(5001) + "人"));
        assertTrue(texts(groups).contains("小李"));
        // Customer service chats as this user.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        detail.findViewById(R.id.ib_product_customer).performClick();
        // The chat is started with the token from setUp as the user id.
        assertEquals(token, KfStartHelper.getLastStart().getUserId());

        detail.findViewById(R.id.tv_all_groups).performClick();
        Intent all = shadowOf(detail).getNextStartedActivity();
        assertEquals(AllGroupsActivity.class.getName(), all.getComponent().getClassName());
        AllGroupsActivity allGroups = Robolectric.buildActivity(AllGroupsActivity.class, all).setup().get();
        RecyclerView allList = allGroups.findViewById(R.id.rv_all_groups);
        // The all groups screen loads on its own, so it is awaited until both group leaders
        // appear.
        assertTrue(TestServer.waitFor(() -> texts(allList).contains("小王") && texts(allList).contains("小李")));

        // The join button is found inside 小王's row, reached by the same climb to the list's direct
        // child as above.
        View team = withText(groups, "小王");
        while (team.getParent() != groups) {
            team = (View) team.getParent();
        }
        team.findViewById(R.id.tv_to_group).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Each pick is awaited until its value is disabled; the checked text then lists both
        // values, each followed by a space.
        clickSpec(dialog, "白色");
        clickSpec(dialog, "标准装");
        assertEquals("已选：白色 标准装 ", ((TextView) dialog.findViewById(R.id.tv_checked_spectifition_group)).getText().toString());
        // Score payment is chosen before buying, so the next started screen must be the calculate
        // screen.
        dialog.findViewById(R.id.iv_pay_score).performClick();
        dialog.findViewById(R.id.tv_group_buy).performClick();

        Intent calculate = shadowOf(detail).getNextStartedActivity();
        assertEquals(GroupCalculateActivity.class.getName(), calculate.getComponent().getClassName());
        // 5001 is the group being joined; it is sent both as the long extra and inside the bean
        // JSON.
        assertEquals(5001L, calculate.getLongExtra("groupOrderId", 0));
        String json = calculate.getStringExtra("calculatebean");
        assertTrue(json, json.contains("\"groupOrderId\":5001"));
        GroupCalculateBean bean = new Gson().fromJson(json, GroupCalculateBean.class);
        // White, standard pack paid by score gives one score line for entity 10101 and no cash
        // lines.
        assertEquals(Long.valueOf(10101), bean.getScoreList().get(0).getGroupProductEntityId());
        assertTrue(bean.getCashList().isEmpty());
    }

    @Test
    public void buyingWithoutAPayMethodOrASpecIsRefused() {
        // Opens product 101's detail directly, without going through the list.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class)
                .putExtra("productId", 101L);
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class, open).setup().get();
        assertTrue(TestServer.waitFor(() -> "家用净水器滤芯套装".equals(text(detail, R.id.tv_group_detail_name))));
        detail.findViewById(R.id.tv_to_group).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The refusals come in order: pay method first, then spec, and no screen is started by
        // either.
        dialog.findViewById(R.id.tv_group_buy).performClick();
        assertEquals("请选择支付方式！", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.iv_pay_score).performClick();
        dialog.findViewById(R.id.tv_group_buy).performClick();
        assertEquals("请选择规格！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aLeaderEndsTheActivityGroupInProgress() {
        // groupId goes as an int extra, and groupType "grouping" is the case in which the finish
        // button is expected to be visible.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GroupBuyDetailActivity.class)
                .putExtra("groupId", 301).putExtra("groupType", "grouping");
        GroupBuyDetailActivity detail = Robolectric.buildActivity(GroupBuyDetailActivity.class, open).setup().get();
        assertTrue(TestServer.waitFor(() -> "便携过滤水杯".equals(text(detail, R.id.tv_name_group))));
        assertEquals("500ml", text(detail, R.id.tv_attr_group));
        View finish = detail.findViewById(R.id.tv_finish_group);
        assertEquals(View.VISIBLE, finish.getVisibility());
        finish.performClick();
        // Ending the group closes the screen, after which the server's record status for 301 must
        // be -1.
        assertTrue(TestServer.waitFor(detail::isFinishing));
        assertEquals(-1, TestServer.start().area(GroupArea.class).recordStatus(301));
    }

    private static void clickSpec(Dialog dialog, String name) {
        // Spec values load asynchronously, so the value is awaited before it is clicked and again
        // until it is disabled.
        assertTrue(TestServer.waitFor(() -> spec(dialog.getWindow().getDecorView(), name) != null));
        spec(dialog.getWindow().getDecorView(), name).performClick();
        // A picked value is drawn as chosen (and can't be tapped again).
        assertTrue(TestServer.waitFor(() -> {
            TextView picked = spec(dialog.getWindow().getDecorView(), name);
            return picked != null && !picked.isEnabled();
        }));
    }

    /** The spec value of this name in the dialog's spec list. */
    private static TextView spec(View view, String name) {
        // Matches only views with id tv_inner_spectifition, so the same text elsewhere in the
        // dialog, such as the checked line, is never returned.
        if (view.getId() == R.id.tv_inner_spectifition && name.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        // Searches depth first and returns the first match in child order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = spec(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing matches; clickSpec polls until it is not null.
        return null;
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given text. It returns
     * null when none matches, so callers use it only after waiting for the text.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
