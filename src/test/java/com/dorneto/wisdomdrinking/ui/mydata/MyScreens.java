package com.dorneto.wisdomdrinking.ui.mydata;

import android.content.Context;

import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.stubserver.MyArea;
import com.dorneto.wisdomdrinking.stubserver.User;

import java.util.Random;

/**
 * What the my-area tests do on the screens, and a fresh user for a test that changes its account
 * (the seeded user is shared by every test).
 */
public final class MyScreens {

    private static final Random RANDOM = new Random();

    private MyScreens() {
    }

    public static MyArea myArea() {
        return TestServer.start().area(MyArea.class);
    }

    /**
     * Registers a new phone at the stand-in (code, register, password login), keeps its token where
     * the app does and returns the user.
     */
    public static User newUser(Context context) {
        TestServer.start();
        String phone = "139" + String.format("%08d", RANDOM.nextInt(100000000));
        TestServer.call(null, "GET", "message/get?type=REGISTER&digit=6&mobile=" + phone, null);
        TestServer.call(null, "POST", "user/register", "{\"mobile\":\"" + phone + "\",\"password\":\"abc12345\","
                + "\"messageCode\":\"" + TestServer.lastCode(phone) + "\"}");
        String token = TestServer.call(null, "POST", "doLogin", "{\"mobile\":\"" + phone + "\",\"password\":\"abc12345\"}")
                .get("token").getAsString();
        context.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(Constant.SP_TOKEN, token).putString(Constant.SP_PHONENUMBER, phone).commit();
        return TestServer.start().users().byMobile(phone);
    }
}
