/*
 * Drives MainActivity against the shared test server. One test switches the bottom tabs and checks
 * that the personal tab opens the login screen until a token is stored. The other publishes app
 * versions on the server and checks whether the update dialog appears. The server lives for the
 * whole class loader, so a version published here carries into later tests.
 */
package com.dorneto.wisdomdrinking;

import static com.dorneto.wisdomdrinking.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dorneto.wisdomdrinking.stubserver.AppArea;
import com.dorneto.wisdomdrinking.ui.fragment.HomeFragment;
import com.dorneto.wisdomdrinking.ui.fragment.LifeFragment;
import com.dorneto.wisdomdrinking.ui.fragment.MyFragment;
import com.dorneto.wisdomdrinking.ui.fragment.ShoppingFragment;
import com.dorneto.wisdomdrinking.ui.login.view.PreLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    /**
     * Goes through every dialog shown so far and returns the first that is still showing and holds
     * the version-check library's commit button, or null when there is none.
     */
    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.versionchecklib_version_dialog_commit) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void theTabsSwitchAndTheLoggedInOnesAskForALoginFirst() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(main) instanceof HomeFragment);
        // Opening the main screen stores this first-run value in the ISFIRST preferences, the same
        // file StartActivityTest fills to skip the guide.
        assertEquals("isFirst", main.getSharedPreferences("ISFIRST", 0).getString("isFirst", ""));

        main.findViewById(R.id.rl_bottom_shop).performClick();
        TestServer.waitFor(() -> shown(main) instanceof ShoppingFragment);
        assertTrue(shown(main) instanceof ShoppingFragment);

        main.findViewById(R.id.rl_bottom_my).performClick();
        // While logged out, the personal tab does not switch and starts the login screen instead.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(PreLoginActivity.class.getName(), login.getComponent().getClassName());

        // This stores a server-issued token in the app's preferences, after which the same tap
        // shows the tab.
        TestServer.login(main);
        main.findViewById(R.id.rl_bottom_my).performClick();
        TestServer.waitFor(() -> shown(main) instanceof MyFragment);
        assertTrue(shown(main) instanceof MyFragment);
        main.findViewById(R.id.rl_bottom_life).performClick();
        TestServer.waitFor(() -> shown(main) instanceof LifeFragment);
        assertTrue(shown(main) instanceof LifeFragment);
        main.findViewById(R.id.rl_bottom_manager).performClick();
        TestServer.waitFor(() -> shown(main) instanceof HomeFragment);
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateDialogAndTheSameOneNone() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // This condition never holds, so waitFor runs all 250 rounds as a fixed wait for the
        // version check to answer; with the server's current version no dialog shows.
        TestServer.waitFor(() -> false);
        assertNull(updateDialog());

        // Publishes version 2 on the same server, so the next main screen's check finds a newer
        // version.
        TestServer.start().area(AppArea.class).publish(2, "2.0", "修复问题", 0);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(TestServer.waitFor(() -> updateDialog() != null));
        Dialog dialog = updateDialog();
        assertEquals("修复问题", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        // Publishes version 1 again, so later tests sharing this server see no update.
        TestServer.start().area(AppArea.class).publish(1, "1.0", "", 0);
    }
}
