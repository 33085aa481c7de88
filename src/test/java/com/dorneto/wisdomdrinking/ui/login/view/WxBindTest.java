package com.dorneto.wisdomdrinking.ui.login.view;

import static com.dorneto.wisdomdrinking.Screens.click;
import static com.dorneto.wisdomdrinking.Screens.next;
import static com.dorneto.wisdomdrinking.Screens.open;
import static com.dorneto.wisdomdrinking.Screens.type;
import static com.dorneto.wisdomdrinking.ui.login.view.LoginScreens.issuedCode;
import static com.dorneto.wisdomdrinking.ui.login.view.LoginScreens.loggedInUser;
import static com.dorneto.wisdomdrinking.ui.login.view.LoginScreens.prefs;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dorneto.wisdomdrinking.MainActivity;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.stubserver.User;
import com.dorneto.wisdomdrinking.ui.login.entity.IsRegisteredBean;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Job 7: WeChat login and binding. The test plays the WeChat sign-in stand-in: it logs the openid
 * in at the server (RetrofitService.wxlogin, which no screen calls) and hands the screens the
 * WeChat token that answers, as the extras and the preference they read.
 */
@RunWith(RobolectricTestRunner.class)
public class WxBindTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    private static IsRegisteredBean wxLogin(String openid) throws IOException {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{\"openid\":\"" + openid + "\"}");
        return RetrofitUtils.getInstance(RuntimeEnvironment.getApplication()).wxlogin("", body).execute().body();
    }

    private static String wxToken(String openid) throws IOException {
        IsRegisteredBean bean = wxLogin(openid);
        assertEquals(-1, bean.getResult());
        return bean.getToken();
    }

    @Test
    public void bindingAPhoneToTheOpenidCompletesALogin() throws IOException {
        String phone = "13900000007";
        String wx = wxToken("wx-openid-7");
        WxLoginActivity wxLogin = open(WxLoginActivity.class,
                new Intent().putExtra("title_login", "微信登录").putExtra("token", wx));
        type(wxLogin, R.id.et_phone, phone);
        click(wxLogin, R.id.tv_next);

        GetYzcodeActivity code = next(wxLogin, GetYzcodeActivity.class);
        type(code, R.id.et_test_code, issuedCode(phone));
        click(code, R.id.tv_login_yzcode);

        next(code, MainActivity.class);
        User user = loggedInUser(code);
        assertEquals(phone, user.mobile);
        assertEquals("wx-openid-7", user.openid);
        assertEquals(0, wxLogin("wx-openid-7").getResult());
    }

    @Test
    public void aNewPhoneIsBoundThroughTheCodeAndPasswordScreens() throws IOException {
        String phone = "13900000017";
        String wx = wxToken("wx-openid-17");
        prefs(RuntimeEnvironment.getApplication()).edit().putString(Constant.SP_TOKEN, wx)
                .putString(Constant.SP_PHONENUMBER, phone).commit();
        BindWxYzcodeActivity code = open(BindWxYzcodeActivity.class,
                new Intent().putExtra("name", "注册").putExtra("wexin", "微信").putExtra("token", wx));
        type(code, R.id.verificationcodeview, issuedCode(phone));

        BindWxPsdActivity password = next(code, BindWxPsdActivity.class);
        type(password, R.id.et_psd, "wx123456");
        type(password, R.id.et_psd_again, "wx123456");
        click(password, R.id.tv_registe_comlete);

        next(password, MainActivity.class);
        User user = loggedInUser(password);
        assertEquals(phone, user.mobile);
        assertEquals("wx-openid-17", user.openid);
    }

    @Test
    public void aRegisteredPhoneIsBoundWithItsPassword() throws IOException {
        String wx = wxToken("wx-openid-27");
        WxBindActivity bind = open(WxBindActivity.class,
                new Intent().putExtra("wx_token", wx).putExtra("wxphone", "13800138002"));
        type(bind, R.id.et_wxbind_psd, "abc12345");
        click(bind, R.id.tv_wxbind);

        next(bind, MainActivity.class);
        User user = loggedInUser(bind);
        assertEquals("13800138002", user.mobile);
        assertEquals("wx-openid-27", user.openid);
    }
}
