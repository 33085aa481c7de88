package com.dorneto.wisdomdrinking.ui.login.view;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.stubserver.User;

/**
 * What the login tests read beyond {@link com.dorneto.wisdomdrinking.Screens}: the stored login and
 * the code that the stand-in issued.
 */
final class LoginScreens {

    private LoginScreens() {
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE);
    }

    /** The code that the server stand-in issued to the phone, once it has. */
    static String issuedCode(String phone) {
        assertTrue(TestServer.waitFor(() -> TestServer.lastCode(phone) != null));
        return TestServer.lastCode(phone);
    }

    /** The user whose token the app keeps, as the server knows it. */
    static User loggedInUser(Context context) {
        return TestServer.start().users().userOf(prefs(context).getString(Constant.SP_TOKEN, ""));
    }
}
