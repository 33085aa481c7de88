/*
 * Entry screen offering phone or WeChat sign-in. onCreate makes the status bar transparent with
 * content behind it, registers the activity with ActivityUtil, binds views, and creates and
 * registers the WeChat API client under AppId. The phone option opens LoginActivity with a title
 * extra. The WeChat option sends a SendAuth request for user info. Both finish this screen, as
 * does the close button.
 */
package com.dorneto.wisdomdrinking.ui.login.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.util.ActivityUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PreLoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_phone_login)
    TextView mTvPhoneLogin;
    @BindView(R.id.tv_wx_login)
    TextView mTvWxLogin;
    @BindView(R.id.ib_close_login)
    ImageButton mIbClose;
    private String mExitlogin;
    private IWXAPI mWxapi;
    /**
     * Application id given to WXAPIFactory and registerApp both in onCreate and in wxLogin.
     */
    public static final String AppId = "YOUR_WECHAT_APP_ID";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are both
        // required for setStatusBarColor to take effect; the layout flags let content extend under
        // the transparent bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        ActivityUtil.getInstance().addActivity(this);
        ButterKnife.bind(this);
        mWxapi = WXAPIFactory.createWXAPI(this, AppId, true);
        mWxapi.registerApp(AppId);
        initView();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_pre_login;
    }

    private void initView() {
        mExitlogin = getIntent().getStringExtra("exitlogin");
        mTvPhoneLogin.setOnClickListener(this);
        mTvWxLogin.setOnClickListener(this);
        mIbClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_phone_login:
                Intent intent=new Intent();
                intent.setClass(this,LoginActivity.class);
                // LoginActivity shows this as its title and checks it for 微信 when routing.
                intent.putExtra("title_login","手机号登录");
                startActivity(intent);
                finish();
                break;
            case R.id.tv_wx_login:
                wxLogin();
                break;
            case R.id.ib_close_login:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    private void wxLogin() {
        // The client is rebuilt if it is missing and registered again before the request is sent.
        if (mWxapi == null) {
            mWxapi = WXAPIFactory.createWXAPI(this, AppId, true);
        }
        // Without the app installed, no request is sent and this screen stays open.
        if (!mWxapi.isWXAppInstalled()) {
            //提醒用户没有按照微信
            Toast.makeText(this, "您手机尚未安装微信，请安装后再登录", Toast.LENGTH_SHORT).show();
            return;
        }

        mWxapi.registerApp(AppId);

        SendAuth.Req req = new SendAuth.Req();
        //授权读取用户信息
        req.scope = "snsapi_userinfo";
        //自定义信息
        req.state = "wechat_sdk_xb_live_state";
        //向微信发送请求
        mWxapi.sendReq(req);
        // The screen finishes right after sending, so no authorization reply is handled here.
        finish();
    }
}
