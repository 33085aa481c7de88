/*
 * Checks how long the splash screen waits and where it leads. On a first run it opens the guide
 * after a delay, and the button on the guide's last page opens the main screen. A stored first-run
 * flag sends it straight to the main screen, and backing out during the delay opens nothing. Time
 * passes only as each test moves the main looper's clock.
 */
package com.dorneto.wisdomdrinking.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dorneto.wisdomdrinking.MainActivity;
import com.dorneto.wisdomdrinking.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void grantPermissions() {
        // These permissions are granted up front, so the screens find them already held.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_SMS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void firstRunShowsTheGuideWhoseEnterButtonOpensTheMainScreen() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // At 2400 ms nothing has started; 200 ms more (2600 in all) brings the guide, so the
        // splash delay falls between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertEquals(null, shadowOf(start).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent guide = shadowOf(start).getNextStartedActivity();
        assertEquals(WelComeActivity.class.getName(), guide.getComponent().getClassName());

        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class, guide).setup().get();
        BGABanner banner = welcome.findViewById(R.id.banner_guide_content);
        View enter = welcome.findViewById(R.id.btn_guide_enter);
        // The guide has three pages; the enter button stays gone until the last one, index 2, is
        // current.
        assertEquals(3, banner.getViewPager().getAdapter().getCount());
        assertEquals(View.GONE, enter.getVisibility());
        banner.getViewPager().setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backDuringTheWaitOpensNoNextScreen() {
        ActivityController<StartActivity> splash = Robolectric.buildActivity(StartActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Back is pressed 1000 ms into the wait and the screen is torn down. Idling 2000 ms more
        // reaches 3000 in all, past the point where the guide came in the first test, and still
        // nothing is started.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void aStoredFirstRunFlagGoesStraightToTheMainScreen() {
        // A stored value of 1 under isFirst marks the guide as already seen.
        RuntimeEnvironment.getApplication().getSharedPreferences("ISFIRST", Context.MODE_PRIVATE)
                .edit().putString("isFirst", "1").commit();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // 2500 ms passes the same delay the first run waited out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(MainActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
