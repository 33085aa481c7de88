/*
 * Receives the result of a WeChat authorization request, sends its code to the login endpoint and
 * then opens the next screen. onCreate passes the intent to the SDK, which calls back onReq or
 * onResp. An authorized response goes through wxlogin and onLogin. Every other path ends the
 * activity at once. The activity has no layout, and every branch calls finish.
 */
package com.dorneto.wisdomdrinking.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dorneto.wisdomdrinking.MainActivity;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.login.entity.IsRegisteredBean;
import com.dorneto.wisdomdrinking.ui.login.view.PreLoginActivity;
import com.dorneto.wisdomdrinking.ui.login.view.WxLoginActivity;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 微信登录回调: WeChat hands the answer to PreLoginActivity's SendAuth.Req to this class. The code
 * logs in at doLogin; result 0 is a login, -1 a WeChat login whose phone is still to be bound.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mWxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API is created with the same app id that the login request used.
        mWxapi = WXAPIFactory.createWXAPI(this, PreLoginActivity.AppId, true);
        // When the SDK cannot read the intent, no callback will come, so the activity closes
        // itself.
        if (!mWxapi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    /**
     * Requests coming from WeChat are not handled, and the activity just closes.
     */
    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        //用户取消或拒绝授权时不登录
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            wxlogin(((SendAuth.Resp) baseResp).code);
        } else {
            finish();
        }
    }

    private void wxlogin(String code) {
        // The request body is the JSON {"code": code}.
        Map map = new HashMap();
        map.put("code", code);
        String s = new Gson().toJson(map);
        RequestBody stringBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        RetrofitUtils.getInstance(this).wxlogin("", stringBody)
                .enqueue(new Callback<IsRegisteredBean>() {
                    @Override
                    public void onResponse(Call<IsRegisteredBean> call, Response<IsRegisteredBean> response) {
                        // Retrofit gives a null body for a non-success HTTP status, and onLogin
                        // shows the request error in that case.
                        onLogin(response.body());
                    }

                    @Override
                    public void onFailure(Call<IsRegisteredBean> call, Throwable t) {
                        // Network or conversion failure shows the generic request error and closes
                        // the activity.
                        Toast.makeText(WXEntryActivity.this, R.string.request_err, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    private void onLogin(IsRegisteredBean bean) {
        if (bean == null) {
            Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
        } else if (bean.getResult() == 0 || bean.getResult() == -1) {
            // The binding screens read the WeChat token where a login keeps its token.
            getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE).edit()
                    .putString(Constant.SP_TOKEN, bean.getToken()).commit();
            Intent intent = new Intent();
            // Result 0 goes straight to the main screen. Result -1 goes to the phone-binding
            // screen with the title and token as extras.
            if (bean.getResult() == 0) {
                intent.setClass(this, MainActivity.class);
            } else {
                //未绑定手机号，先绑定
                intent.setClass(this, WxLoginActivity.class);
                intent.putExtra("title_login", "微信登录");
                intent.putExtra("token", bean.getToken());
            }
            startActivity(intent);
        } else {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
        // finish runs on every outcome, so the user returns to whatever screen was started or to
        // the one underneath.
        finish();
    }
}
