/*
 * The forgotten-password path runs from the password screen's link, through ForgetPsdLoginActivity
 * and the code, to RetrieveActivity. Two different passwords are refused; a matching pair changes
 * the password the server holds and returns to the password screen, where the new one logs in.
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

/** Job 6: forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void theCodeChecksTheNewPasswordIsSetAndLogsIn() {
        String phone = "13800138001";
        // The phone in preferences is what RegisterActivity shows, and it decides which phone the
        // code is issued to.
        prefs(RuntimeEnvironment.getApplication()).edit().putString(Constant.SP_PHONENUMBER, phone).commit();
        RegisterActivity password = open(RegisterActivity.class, new Intent());
        click(password, R.id.tv_forgetpsd);

        ForgetPsdLoginActivity code = next(password, ForgetPsdLoginActivity.class);
        assertEquals("忘记密码", text(code, R.id.tv_top_name));
        // Typing a full code moves on to RetrieveActivity with no button press.
        type(code, R.id.verificationcodeview, issuedCode(phone));

        RetrieveActivity retrieve = next(code, RetrieveActivity.class);
        // Two different passwords are refused and neither is kept.
        type(retrieve, R.id.et_new_psd, "fresh678");
        type(retrieve, R.id.et_new_psd_again, "fresh679");
        click(retrieve, R.id.tv_surepsd);
        assertTrue(toastShows("两次输入密码不相同"));
        // After the refusal no "password" entry is written to preferences.
        assertNull(prefs(retrieve).getString("password", null));
        type(retrieve, R.id.et_new_psd, "fresh678");
        type(retrieve, R.id.et_new_psd_again, "fresh678");
        click(retrieve, R.id.tv_surepsd);

        RegisterActivity again = next(retrieve, RegisterActivity.class);
        // The new password is checked on the server's own record for the phone, not only through
        // the login that follows.
        assertEquals("fresh678", TestServer.start().users().byMobile(phone).password);
        type(again, R.id.et_phone_psd, "fresh678");
        click(again, R.id.tv_login);
        next(again, MainActivity.class);
        assertEquals(phone, loggedInUser(again).mobile);
    }
}
