/*
 * AgreementActivity is opened with an address and a title as extras. The test checks the title bar
 * and the address its web view loaded, and that the back button finishes the screen. loadedUrl is
 * also used by RegisterTest to read the agreement page.
 */
package com.dorneto.wisdomdrinking.ui.login.view;

import static com.dorneto.wisdomdrinking.Screens.click;
import static com.dorneto.wisdomdrinking.Screens.open;
import static com.dorneto.wisdomdrinking.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.constans.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 29, the agreement screen: it shows the page whose address it is given. */
@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    /** The address that the screen's web view was asked to load. */
    static String loadedUrl(AgreementActivity screen) {
        // The view under webview_rules is a container whose first child is a frame holding the
        // WebView, so the helper walks two levels down; a change to that nesting breaks it.
        ViewGroup frame = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.webview_rules)).getChildAt(0);
        return shadowOf((WebView) frame.getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void itShowsTheGivenPageUnderTheGivenTitle() {
        String url = Constant.baseweb + "/index.html#/couponRule";
        AgreementActivity screen = open(AgreementActivity.class,
                new Intent().putExtra("publicurl", url).putExtra("webtitle", "安装说明书"));
        assertEquals("安装说明书", text(screen, R.id.tv_name_titlebar));
        assertEquals(url, loadedUrl(screen));

        click(screen, R.id.tv_back_titlebar);
        // isFinishing is already true after the click because the screen finishes itself at once.
        assertTrue(screen.isFinishing());
    }
}
