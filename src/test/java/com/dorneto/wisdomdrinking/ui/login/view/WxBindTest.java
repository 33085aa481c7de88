/*
 * WeChat login and binding are tested through the entry screen and the bind screens. Cancelled and
 * accepted WeChat answers are handed to WXEntryActivity, built by fromWeChat. A new openid goes
 * through phone and code before reaching MainActivity, and the same openid later logs straight in.
 * The bind-screen tests get a WeChat token from wxToken, which calls the Retrofit service
 * directly.
 */
package com.dorneto.wisdomdrinking.ui.login.view;

import static com.dorneto.wisdomdrinking.Screens.click;
import static com.dorneto.wisdomdrinking.Screens.next;
import static com.dorneto.wisdomdrinking.Screens.open;
import static com.dorneto.wisdomdrinking.Screens.type;
import static com.dorneto.wisdomdrinking.ui.login.view.LoginScreens.issuedCode;
import static com.dorneto.wisdomdrinking.ui.login.view.LoginScreens.loggedInUser;
import static com.dorneto.wisdomdrinking.ui.login.view.LoginScreens.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.dorneto.wisdomdrinking.MainActivity;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.TestServer;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.stubserver.User;
import com.dorneto.wisdomdrinking.ui.login.entity.IsRegisteredBean;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.dorneto.wisdomdrinking.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Job 7: WeChat login and binding. The test plays WeChat: it hands WXEntryActivity the answer that
 * WeChat sends (the SDK's SendAuth.Resp bundle with the extras that its handleIntent checks). The
 * binding screens' tests take the WeChat token from a login at the server (RetrofitService.wxlogin)
 * and hand it to the screens as the extras and the preference they read.
 */
@RunWith(RobolectricTestRunner.class)
public class WxBindTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    /**
     * Posts {"code": openid} as JSON with an empty first argument and waits for the answer on the
     * test thread with execute(). An IOException comes up as the test's own failure.
     */
    private static IsRegisteredBean wxLogin(String openid) throws IOException {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{\"code\":\"" + openid + "\"}");
        return RetrofitUtils.getInstance(RuntimeEnvironment.getApplication()).wxlogin("", body).execute().body();
    }

    private static String wxToken(String openid) throws IOException {
        IsRegisteredBean bean = wxLogin(openid);
        // A result other than -1 fails here, before any screen is opened with the token.
        assertEquals(-1, bean.getResult());
        return bean.getToken();
    }

    /** The Intent that WeChat sends back to the app's WXEntryActivity with its answer. */
    private static Intent fromWeChat(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle answer = new Bundle();
        // toBundle writes the response's errCode and code into the bundle, which then becomes the
        // Intent's extras.
        resp.toBundle(answer);
        // Content and sender are kept in locals because each goes in twice: once as its own extra
        // and once as an argument to the CHECK_SUM value, so the two must match.
        String content = "weixin://sendresp";
        String sender = "com.tencent.mm";
        return new Intent().putExtras(answer)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.CONTENT, content)
                .putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
                .putExtra(ConstantsAPI.APP_PACKAGE, sender)
                .putExtra(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, sender));
    }

    @Test
    public void weChatsAnswerLogsInAndANewOpenidBindsAPhoneFirst() {
        WXEntryActivity cancelled = open(WXEntryActivity.class,
                fromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL, "wx-openid-7"));
        assertTrue(cancelled.isFinishing());
        // A cancelled answer finishes the entry screen and stores no token; the null default tells
        // "absent" apart from an empty value.
        assertNull(prefs(cancelled).getString(Constant.SP_TOKEN, null));

        String phone = "13900000007";
        WXEntryActivity entry = open(WXEntryActivity.class, fromWeChat(BaseResp.ErrCode.ERR_OK, "wx-openid-7"));
        // An openid the server has not bound yet leads to WxLoginActivity to ask for a phone.
        WxLoginActivity wxLogin = next(entry, WxLoginActivity.class);
        type(wxLogin, R.id.et_phone, phone);
        click(wxLogin, R.id.tv_next);

        GetYzcodeActivity code = next(wxLogin, GetYzcodeActivity.class);
        type(code, R.id.et_test_code, issuedCode(phone));
        click(code, R.id.tv_login_yzcode);

        next(code, MainActivity.class);
        User user = loggedInUser(code);
        assertEquals(phone, user.mobile);
        // Logging in by code binds the openid to the phone on the server.
        assertEquals("wx-openid-7", user.openid);

        // Clearing preferences drops the token, so the second login can come only from the WeChat
        // answer for the openid already bound.
        prefs(code).edit().clear().commit();
        WXEntryActivity again = open(WXEntryActivity.class, fromWeChat(BaseResp.ErrCode.ERR_OK, "wx-openid-7"));
        next(again, MainActivity.class);
        assertEquals(phone, loggedInUser(again).mobile);
    }

    @Test
    public void aNewPhoneIsBoundThroughTheCodeAndPasswordScreens() throws IOException {
        String phone = "13900000017";
        String wx = wxToken("wx-openid-17");
        // The bind screens read the token and phone from preferences as well as from the extras,
        // so both are set.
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
    public void theBackButtonLeavesTheBindScreen() {
        WxBindActivity bind = open(WxBindActivity.class,
                new Intent().putExtra("wx_token", "").putExtra("wxphone", "13800138002"));
        click(bind, R.id.ib_back_wxbind);
        assertTrue(bind.isFinishing());
    }

    @Test
    public void aRegisteredPhoneIsBoundWithItsPassword() throws IOException {
        // The new openid is bound to a phone the server already has, using that phone's password,
        // abc12345.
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
