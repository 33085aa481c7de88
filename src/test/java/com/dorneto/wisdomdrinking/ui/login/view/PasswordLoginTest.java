/*
 * Password login is tested along the path from PreLoginActivity through LoginActivity to the
 * password screen. The right password reaches MainActivity with a stored token that maps to the
 * phone. A wrong one shows the server's message and stores nothing.
 */
package com.dorneto.wisdomdrinking.ui.login.view;

import static com.dorneto.wisdomdrinking.Screens.click;
import static com.dorneto.wisdomdrinking.Screens.next;
import static com.dorneto.wisdomdrinking.Screens.open;
import static com.dorneto.wisdomdrinking.Screens.text;
import static com.dorneto.wisdomdrinking.Screens.toastShows;
import static com.dorneto.wisdomdrinking.Screens.type;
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

/** Job 3: password login. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void theRightPhoneAndPasswordStoreTheToken() {
        PreLoginActivity pre = open(PreLoginActivity.class, new Intent());
        click(pre, R.id.tv_phone_login);
        LoginActivity login = next(pre, LoginActivity.class);
        // PreLoginActivity passes the title that LoginActivity shows.
        assertEquals("手机号登录", text(login, R.id.tv_title_login));
        // The server already has this phone with the password abc12345; RegisterTest checks the
        // same pair.
        type(login, R.id.et_phone, "13800138000");
        click(login, R.id.tv_next);

        RegisterActivity password = next(login, RegisterActivity.class);
        type(password, R.id.et_phone_psd, "abc12345");
        click(password, R.id.tv_login);

        next(password, MainActivity.class);
        assertEquals("13800138000", loggedInUser(password).mobile);
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        // The password screen is opened directly, so the phone it needs is put in preferences
        // first.
        prefs(RuntimeEnvironment.getApplication()).edit().putString(Constant.SP_PHONENUMBER, "13800138000").commit();
        RegisterActivity password = open(RegisterActivity.class, new Intent());
        type(password, R.id.et_phone_psd, "wrong123");
        click(password, R.id.tv_login);

        assertTrue(toastShows("密码错误"));
        assertEquals("", prefs(password).getString(Constant.SP_TOKEN, ""));
        assertNull(prefs(password).getString("password", null));
        // A null next activity means the wrong password started no screen at all.
        assertNull(shadowOf(password).getNextStartedActivity());
    }
}
