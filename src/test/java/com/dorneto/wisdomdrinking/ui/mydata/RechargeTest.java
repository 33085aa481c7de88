/*
 * Drives RechargeActivity as a newly created user: it types a code into the exchange field, clicks
 * the exchange button, and then checks the toast, the cleared field, the user's score and the
 * server's record of used codes. The second test clicks with the field left empty and expects a
 * prompt with no change to the score.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import static com.dorneto.wisdomdrinking.Screens.click;
import static com.dorneto.wisdomdrinking.Screens.open;
import static com.dorneto.wisdomdrinking.Screens.text;
import static com.dorneto.wisdomdrinking.Screens.toastShows;
import static com.dorneto.wisdomdrinking.Screens.type;
import static com.dorneto.wisdomdrinking.ui.mydata.MyScreens.myArea;
import static com.dorneto.wisdomdrinking.ui.mydata.MyScreens.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.stubserver.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 28: recharge by code. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @Before
    public void setUp() {
        // Each test needs the test server before any user is created or any screen is opened.
        TestServer.start();
    }

    @Test
    public void aValidCodeCreditsTheAccountOnceAndAUsedOneIsRefused() {
        User user = newUser(RuntimeEnvironment.getApplication());
        RechargeActivity recharge = open(RechargeActivity.class, new Intent());

        type(recharge, R.id.et_exchange_code, "CZ2024A100");
        click(recharge, R.id.tv_exchange_code);
        assertTrue(toastShows("兑换成功，获得100水分子"));
        assertEquals("", text(recharge, R.id.et_exchange_code));
        assertEquals(100, user.score);
        // The same code is entered again and must be refused with the score still at 100, so a
        // code credits the account at most once.
        assertTrue(myArea().codeUsed("CZ2024A100"));

        type(recharge, R.id.et_exchange_code, "CZ2024A100");
        click(recharge, R.id.tv_exchange_code);
        assertTrue(toastShows("该兑换码已使用"));
        assertEquals(100, user.score);
    }

    @Test
    public void anEmptyCodeIsNotSent() {
        User user = newUser(RuntimeEnvironment.getApplication());
        RechargeActivity recharge = open(RechargeActivity.class, new Intent());
        click(recharge, R.id.tv_exchange_code);
        assertTrue(toastShows("请输入兑换码"));
        // The empty field is refused on the screen itself, so the score stays at the new user's 0.
        assertEquals(0, user.score);
    }
}
