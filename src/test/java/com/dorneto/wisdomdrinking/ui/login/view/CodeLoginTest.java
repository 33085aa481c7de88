/*
 * Two SMS-code login paths are tested: from the phone screen into GetYzcodeActivity, and from the
 * password screen into YzcodeLoginActivity. The code is read from the server with issuedCode,
 * which waits until the server has recorded one for the phone. Success is judged by the token in
 * preferences, which loggedInUser maps back to the server's user.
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

import com.dorneto.wisdomdrinking.MainActivity;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.constans.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 4: SMS-code login. */
@RunWith(RobolectricTestRunner.class)
public class CodeLoginTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void theIssuedCodeLogsANewPhoneIn() {
        String phone = "13900000004";
        // LoginActivity shows the title passed in the "title_login" extra.
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("title_login", "手机号登录"));
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_next);

        GetYzcodeActivity code = next(login, GetYzcodeActivity.class);
        assertEquals("验证码已发送至" + phone, text(code, R.id.tv_phone_message));
        type(code, R.id.et_test_code, issuedCode(phone));
        click(code, R.id.tv_login_yzcode);

        // The screen finishes only after the server answers, so the test waits for it.
        assertTrue(TestServer.waitFor(code::isFinishing));
        // The code screen hands RESULT_LOGIN back to the screen that started it.
        assertEquals(Constant.RESULT_LOGIN, shadowOf(code).getResultCode());
        assertEquals(phone, loggedInUser(code).mobile);
    }

    @Test
    public void aWrongCodeIsRefused() {
        String phone = "13800138000";
        // RegisterActivity reads the phone from preferences, so it is stored before the screen
        // opens.
        prefs(RuntimeEnvironment.getApplication()).edit().putString(Constant.SP_PHONENUMBER, phone).commit();
        RegisterActivity password = open(RegisterActivity.class, new Intent());
        click(password, R.id.tv_yzcode_login);
        YzcodeLoginActivity code = next(password, YzcodeLoginActivity.class);
        String right = issuedCode(phone);

        // The wrong code is whichever of the two six-digit strings differs from the issued one, so
        // it can never match: if "000000" was issued, "111111" is typed. Typing a full code
        // submits it without a button.
        type(code, R.id.verificationcodeview, right.equals("000000") ? "111111" : "000000");
        assertTrue(toastShows("验证码错误"));
        assertNull(shadowOf(code).getNextStartedActivity());
        // A refused code stores no token, so the default "" comes back.
        assertEquals("", prefs(code).getString(Constant.SP_TOKEN, ""));

        type(code, R.id.verificationcodeview, right);
        next(code, MainActivity.class);
        assertEquals(phone, loggedInUser(code).mobile);
    }
}
