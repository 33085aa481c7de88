/*
 * Registration runs from the code screen opened with the register name, through
 * ReviewRegistActivity, to the password screen. Along the way the code is sent again after the
 * countdown, the agreement is opened and matching passwords are set. The second test checks that
 * an empty password and a phone the server already knows are both refused.
 */
package com.dorneto.wisdomdrinking.ui.login.view;

import static com.dorneto.wisdomdrinking.Screens.click;
import static com.dorneto.wisdomdrinking.Screens.next;
import static com.dorneto.wisdomdrinking.Screens.open;
import static com.dorneto.wisdomdrinking.Screens.text;
import static com.dorneto.wisdomdrinking.Screens.toastShows;
import static com.dorneto.wisdomdrinking.Screens.type;
import static com.dorneto.wisdomdrinking.ui.login.view.LoginScreens.issuedCode;
import static com.dorneto.wisdomdrinking.ui.login.view.LoginScreens.loggedInUser;
import static com.dorneto.wisdomdrinking.ui.login.view.LoginScreens.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorneto.wisdomdrinking.MainActivity;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.constans.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job 5: register, reading the agreement, then log in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void aNewPhoneRegistersAndCanThenLogIn() {
        String phone = "13900000005";
        prefs(RuntimeEnvironment.getApplication()).edit().putString(Constant.SP_PHONENUMBER, phone).commit();
        ForgetPsdLoginActivity code = open(ForgetPsdLoginActivity.class, new Intent().putExtra("name", "注册"));
        // idleFor moves the main looper's clock 61 seconds on and runs every delayed task due in
        // that time. The countdown therefore ends without real waiting, which the next assertion
        // shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取验证码", text(code, R.id.tv_yzcode_time));
        // Tapping the label after the countdown asks for a new code; issuedCode reads the last one
        // the server recorded for the phone.
        click(code, R.id.tv_yzcode_time);
        type(code, R.id.verificationcodeview, issuedCode(phone));

        ReviewRegistActivity review = next(code, ReviewRegistActivity.class);
        click(review, R.id.tv_agreement);
        AgreementActivity agreement = next(review, AgreementActivity.class);
        assertEquals("用户协议", text(agreement, R.id.tv_name_titlebar));
        // The agreement page is the "#/agreement" route under Constant.baseweb.
        assertEquals(Constant.baseweb + "/index.html#/agreement", AgreementActivityTest.loadedUrl(agreement));
        // The review screen is still open behind the agreement, so the test goes on typing into
        // it.
        type(review, R.id.et_psd, "new12345");
        type(review, R.id.et_psd_again, "new12345");
        click(review, R.id.tv_registe_comlete);

        RegisterActivity password = next(review, RegisterActivity.class);
        assertEquals("new12345", TestServer.start().users().byMobile(phone).password);
        type(password, R.id.et_phone_psd, "new12345");
        click(password, R.id.tv_login);
        next(password, MainActivity.class);
        assertEquals(phone, loggedInUser(password).mobile);
    }

    @Test
    public void anEmptyPasswordOrATakenPhoneIsRefused() {
        prefs(RuntimeEnvironment.getApplication()).edit().putString(Constant.SP_PHONENUMBER, "13800138000").commit();
        // The screen is opened directly with a code in the "yzcode" extra, so the test needs no
        // code step.
        ReviewRegistActivity review = open(ReviewRegistActivity.class, new Intent().putExtra("yzcode", "123456"));
        // Both password fields are still empty at this click.
        click(review, R.id.tv_registe_comlete);
        assertTrue(toastShows("请重新输入密码"));

        type(review, R.id.et_psd, "new12345");
        type(review, R.id.et_psd_again, "new12345");
        click(review, R.id.tv_registe_comlete);
        assertTrue(toastShows("该手机号已注册"));
        assertNull(shadowOf(review).getNextStartedActivity());
        // The refused registration leaves the existing account's password abc12345 unchanged on
        // the server.
        assertEquals("abc12345", TestServer.start().users().byMobile("13800138000").password);
    }
}
