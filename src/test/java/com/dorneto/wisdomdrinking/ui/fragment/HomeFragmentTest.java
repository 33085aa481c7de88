/*
 * Checks the home tab under MainActivity against the stub server: the data it shows, the login
 * path from the new-user coupon dialog, and the life entry opening its web page with the login
 * token. setUp clears the shared preferences so each test starts logged out, grants fine location
 * and gives the location client a fixed fix. HomeTestSupport.codeLogin logs a phone number in
 * while the login activity's result is pending. The test then delivers RESULT_OK through
 * receiveResult, as the login screen would on finishing. Request codes 1007 and 1001 tell which
 * entry asked for the login.
 */
package com.dorneto.wisdomdrinking.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.dorneto.wisdomdrinking.HomeTestSupport;
import com.dorneto.wisdomdrinking.MainActivity;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.stubserver.HomeArea;
import com.dorneto.wisdomdrinking.stubserver.StubServer;
import com.dorneto.wisdomdrinking.stubserver.User;
import com.dorneto.wisdomdrinking.ui.goods.GoodsWebviewActivity;
import com.dorneto.wisdomdrinking.ui.login.view.PreLoginActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.dorneto.wisdomdrinking.HomeTestSupport.shows;
import static com.dorneto.wisdomdrinking.Screens.shown;
import static com.dorneto.wisdomdrinking.Screens.started;
import static com.dorneto.wisdomdrinking.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: the home tab, as MainActivity shows it under its home button. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Kept so the tests can read users and coupon state on the stub after a login.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the cleared state is in place before the activity reads
        // it.
        app.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).edit().clear().commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AMapLocation fix = new AMapLocation("test");
        fix.setLatitude(30.27);
        fix.setLongitude(120.16);
        fix.setCity("杭州");
        // The location client reports this fix, which lets the test check the city the tab shows.
        AMapLocationClient.setLocation(fix);
    }

    @Test
    public void showsTheServersDataAndANewUserTakesTheNewUserCoupons() throws Exception {
        // setup runs the activity through create, start and resume so its views exist.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.rl_bottom_manager).performClick();
        // Polls until the home button's fragment is the one shown.
        assertTrue(TestServer.waitFor(() -> shown(activity) instanceof HomeFragment));
        View home = shown(activity).getView();
        Banner<?, ?> banner = home.findViewById(R.id.banner_home);
        RecyclerView sort = home.findViewById(R.id.rv_sort_home);
        TextView temp = home.findViewById(R.id.tv_temp);
        TextView weather = home.findViewById(R.id.tv_weather);

        // Banners, sort grid, news, weather of the reported location, counts, new-user coupons.
        assertTrue(waitFor(() -> banner.getAdapter() != null && shows(home, "净水商城")
                && shows(home, "行业报告：净水市场持续增长") && shows(home, "杭州市")
                && shows(home, "999+人参与") && ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "新人9折券")));
        assertEquals(2, banner.getRealCount());
        assertEquals(4, sort.getAdapter().getItemCount());
        assertTrue(shows(home, "社区直饮水试点启动"));
        assertTrue(shows(home, "42人参与"));
        String shown = temp.getText() + "/" + weather.getText();
        // Either weather pairing is accepted, so both stub answers pass.
        assertTrue(shown, shown.equals("26/晴") || shown.equals("18/多云"));

        // Logged out, taking the coupons asks for a login first.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "新人满50减10元券"));
        // Taking the coupons while logged out closes the dialog and starts a login for a result.
        dialog.findViewById(R.id.tv_receive_all).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PreLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // 1007 marks a login requested by the coupon dialog.
        assertEquals(1007, login.requestCode);

        // A new user logs in; back on the home tab the new-user coupons are theirs.
        HomeTestSupport.codeLogin(activity, "13900139008");
        // Delivers the login's success to the activity after the session already exists.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null);
        TextView confirm = dialog.findViewById(R.id.tv_receive_all);
        // After the login the same dialog shows again, now with its button reading the confirm
        // text.
        assertTrue(waitFor(() -> dialog.isShowing() && "确定".contentEquals(confirm.getText())
                && shows(dialog.getWindow().getDecorView(), "新人满50减10元券")));
        User user = server.users().byMobile("13900139008");
        // Taking the coupons clears the user's new-user flag on the server.
        assertFalse(user.newUserCoupons);
        // Exactly two unused coupons now belong to the new user.
        assertEquals(2, server.area(HomeArea.class).unusedCoupons(user).size());
    }

    @Test
    public void theLifeEntryOpensTheLifePageWithTheTokenOfALoginItAskedFor() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.rl_bottom_manager).performClick();
        assertTrue(TestServer.waitFor(() -> shown(activity) instanceof HomeFragment));
        shown(activity).getView().findViewById(R.id.iv_my_life).performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PreLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // 1001 marks a login requested by the life entry.
        assertEquals(1001, login.requestCode);

        String token = HomeTestSupport.codeLogin(activity, "13900139028");
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null);
        // The web address is the life base URL with the token appended directly, with no separator
        // added between them.
        assertEquals(Constant.baseweburl_life + token,
                started(activity, GoodsWebviewActivity.class).getStringExtra("weburl"));
    }
}
