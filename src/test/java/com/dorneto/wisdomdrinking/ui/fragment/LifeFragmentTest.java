/*
 * Drives MainActivity's Life tab against the stub test server, with a login done before each test.
 * A shared helper builds MainActivity, taps the Life button and waits until LifeFragment is the
 * shown fragment. Each test then waits for the tab's asynchronous loads before it reads any views.
 * The first test compares the device banner with the user's bindings on the stub, checks the
 * drinking progress and the goods, and follows the manual, video and install items to the screens
 * they start. The second switches to a fresh user with no devices and expects a prompt instead of
 * a video.
 */
package com.dorneto.wisdomdrinking.ui.fragment;

import static com.dorneto.wisdomdrinking.Screens.next;
import static com.dorneto.wisdomdrinking.Screens.shown;
import static com.dorneto.wisdomdrinking.Screens.started;
import static com.dorneto.wisdomdrinking.Screens.toastShows;
import static com.dorneto.wisdomdrinking.ui.drinkwater.house.WaterScreens.USER;
import static com.dorneto.wisdomdrinking.ui.drinkwater.house.WaterScreens.login;
import static com.dorneto.wisdomdrinking.ui.drinkwater.house.WaterScreens.water;
import static com.dorneto.wisdomdrinking.ui.mydata.MyScreens.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.MainActivity;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.adapter.DeviceAdapter;
import com.dorneto.wisdomdrinking.stubserver.WaterArea;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.DrinkWaterActivity;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.InstallInstructionsActivity;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.PicActivity;
import com.dorneto.wisdomdrinking.ui.shop.SignInActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Job 30: the Life tab, opened from MainActivity's Life button once logged in, shows the bound
 * devices, today's drinking and the goods grid; its video item plays the shown device's video.
 */
@RunWith(RobolectricTestRunner.class)
public class LifeFragmentTest {

    @Before
    public void setUp() {
        // Runs before each test so the tab loads as USER, whose bindings the first test reads back
        // from the stub.
        login();
    }

    @Test
    public void showsTheBoundDevicesTodaysDrinkingAndTheGoods() {
        MainActivity host = lifeTab();
        View tab = shown(host).getView();
        Banner banner = tab.findViewById(R.id.banner_life_device);
        RecyclerView goods = tab.findViewById(R.id.recyclerview_life_goods);
        TextView target = tab.findViewById(R.id.tv_today_target);
        // The banner adapter, the goods adapter and the target text are filled by separate loads,
        // so all three are polled together; reading the views before this would see an empty tab.
        assertTrue(TestServer.waitFor(() -> banner.getAdapter() != null && goods.getAdapter() != null
                && target.getText().length() > 0));

        List<WaterArea.Binding> bound = water().bindingsOf(USER);
        DeviceAdapter devices = (DeviceAdapter) banner.getAdapter();
        // Compares the adapter's real item count with the number of bindings the stub holds for
        // USER, then the first item's name with the first binding's name.
        assertEquals(bound.size(), devices.getRealCount());
        assertEquals(bound.get(0).deviceName, devices.getData(0).getDeviceName());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_no_device).getVisibility());
        assertEquals("2000ml", target.getText().toString());
        assertEquals("今日已喝水1300ml  继续努力", ((TextView) tab.findViewById(R.id.tv_drinked_water)).getText().toString());
        // Progress is the share of the target already drunk: 1300 of 2000 ml gives 1300 * 100 /
        // 2000 = 65.
        assertEquals(65, ((android.widget.ProgressBar) tab.findViewById(R.id.progressbar_drink)).getProgress());
        assertTrue(goods.getAdapter().getItemCount() > 0);

        // The electronic manual of the device shown, and the install instructions.
        tab.findViewById(R.id.ll_explain_book).performClick();
        // The manual click starts PicActivity with the device's manual path in the publicurl
        // extra; that same intent is then used to build the screen and check its title.
        Intent manual = started(host, PicActivity.class);
        assertEquals("/img/water/ro400-manual.png", manual.getStringExtra("publicurl"));
        PicActivity pic = Robolectric.buildActivity(PicActivity.class, manual).setup().get();
        assertEquals("安装说明书", ((TextView) pic.findViewById(R.id.tv_name_titlebar)).getText().toString());
        // The explain video of the device shown plays.
        tab.findViewById(R.id.ll_explain_video).performClick();
        SignInActivity video = next(host, SignInActivity.class);
        // The shadow VideoView records the path it was given, so the played file is read without
        // any real playback.
        assertEquals("/video/water/ro400.mp4", shadowOf((VideoView) video.findViewById(R.id.videoview_signin)).getVideoPath());
        tab.findViewById(R.id.ll_install_explain).performClick();
        InstallInstructionsActivity instructions = next(host, InstallInstructionsActivity.class);
        RecyclerView models = instructions.findViewById(R.id.rv_installinstructions);
        // The install models come from their own load, so the count of two is polled.
        assertTrue(TestServer.waitFor(() -> models.getAdapter().getItemCount() == 2));

        // The drinking-water screen, opened by intent, closes from its back view.
        DrinkWaterActivity drink = Robolectric.buildActivity(DrinkWaterActivity.class).setup().get();
        drink.findViewById(R.id.tv_back).performClick();
        assertTrue(drink.isFinishing());
    }

    @Test
    public void theVideoItemAsksAUserWithNoDeviceToBindOne() {
        // Replaces the logged-in user with one that has no bindings, so the video item has no
        // device to play for.
        newUser(RuntimeEnvironment.getApplication());
        View tab = shown(lifeTab()).getView();
        // Waits for the banner adapter so the device load has finished before the click is made.
        assertTrue(TestServer.waitFor(() -> ((Banner) tab.findViewById(R.id.banner_life_device)).getAdapter() != null));
        tab.findViewById(R.id.ll_explain_video).performClick();
        assertTrue(toastShows("请先绑定设备"));
    }

    /** MainActivity with its Life tab shown. */
    private static MainActivity lifeTab() {
        // The tab switch is asynchronous, so the helper waits for LifeFragment instead of reading
        // the shown fragment right after the click; callers rely on it being shown when this
        // returns.
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.findViewById(R.id.rl_bottom_life).performClick();
        assertTrue(TestServer.waitFor(() -> shown(host) instanceof LifeFragment));
        return host;
    }
}
