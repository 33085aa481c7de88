/*
 * Verification-code step of the WeChat binding flow. onCreate reads the phone number from shared
 * preferences, requests a code through LoginPresenterCompl.getYzcode and starts a 60-second
 * countdown that locks the resend label. When the code view reports a complete entry, it is kept
 * in mYzcode and checkYzcode runs; a result of 0 in onCheckSuccess passes the code to
 * BindWxPsdActivity and closes this screen. getType answers "4" for every request made here.
 */
package com.dorneto.wisdomdrinking.ui.login.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.MainActivity;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.login.entity.IsRegisteredBean;
import com.dorneto.wisdomdrinking.ui.login.model.LoginPresenterCompl;
import com.dorneto.wisdomdrinking.ui.login.presenter.ILoginView;
import com.jyn.vcview.VerificationCodeView;

/**
 * 绑定微信时获取验证码
 */
public class BindWxYzcodeActivity extends BaseActivity implements ILoginView {
    @BindView(R.id.verificationcodeview)
    VerificationCodeView mCode;
    @BindView(R.id.tv_top_name)
    TextView mTvTopName;
    @BindView(R.id.tv_phone_message)
    TextView mTvPhoneMessage;
    @BindView(R.id.tv_yzcode_time)
    TextView mTvTime;
    @BindView(R.id.ib_back_yzcode)
    ImageButton mIbBack;
    /**
     * Countdown of 60000 ms ticking every 1000 ms; at 45000 ms left the label reads "45秒后点击重新发送".
     */
    private MyCounTime mMyCounTime;
    private long startTime = 60000;
    private long endTime = 1000;
    private LoginPresenterCompl mLoginPresenterCompl;
    private String mPhonenumber;
    /**
     * Filled by the code view's completion listener; getMessageCode returns it and onCheckSuccess
     * forwards it as the "yzcode" extra.
     */
    private String mYzcode;
    private String mWexin;
    /**
     * Title text taken from the "name" intent extra.
     */
    private String mName;
    @Override
    public int initLayout() {
        return R.layout.activity_get_yzcode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mMyCounTime = new MyCounTime(startTime, endTime);
        Intent intent = getIntent();
        mName = intent.getStringExtra("name");
        mWexin = intent.getStringExtra("wexin");
        intent.getStringExtra("wexin");
        mTvTopName.setText(mName);

        SharedPreferences sharedPreferences = getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE);
        // A missing key yields an empty string, so the sent-to message then shows no number.
        mPhonenumber = sharedPreferences.getString(Constant.SP_PHONENUMBER, "");
        mTvPhoneMessage.setText("验证码已发送至" + mPhonenumber);
        mLoginPresenterCompl = new LoginPresenterCompl(this, this);
        // Sending the code and starting the countdown together keeps the resend label locked from
        // the first send.
        mLoginPresenterCompl.getYzcode();
        mMyCounTime.start();
        // Every completed entry stores the code and triggers one check right away; no button press
        // is needed.
        mCode.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                mYzcode = content;
                mLoginPresenterCompl.checkYzcode();
            }
        });
        mIbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindWxYzcodeActivity.this.finish();
            }
        });
    }

    @Override
    public String getPhone() {
        return mPhonenumber;
    }

    @Override
    public String getCode() {
        return null;
    }

    /**
     * Constant for this screen, used for both the code request and the check.
     */
    @Override
    public String getType() {
        return "4";
    }

    @Override
    public String getPsd() {
        return null;
    }

    @Override
    public String getMessageCode() {
        return mYzcode;
    }

    @Override
    public String getNewPassword() {
        return null;
    }

    @Override
    public void onForgetSuccess(IsRegisteredBean isRegisteredBean) {

    }

    /**
     * Read from the "usertoken" key on every call instead of being cached; an absent key gives an
     * empty string.
     */
    @Override
    public String getToken() {
        SharedPreferences sharedPreferences =getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE);
        String token =sharedPreferences.getString("usertoken","");
        return token;
    }

    /**
     * Only shows the server's message; it does not navigate.
     */
    @Override
    public void onSuccess(IsRegisteredBean registeredBean) {
        Toast.makeText(BindWxYzcodeActivity.this,registeredBean.getMsg(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBindSuccess(IsRegisteredBean registeredBean) {

    }



    @Override
    public void onNoRegisteBindSuccess(IsRegisteredBean registeredBean) {
        // The token, when present, is stored before the result is checked, so it is written
        // whatever the result.
        SharedPreferences sharedPreferences = getSharedPreferences(Constant.SP_FILE_NAME,
                Context.MODE_PRIVATE);
        if (registeredBean.getToken() != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(Constant.SP_TOKEN, registeredBean.getToken().toString());
            editor.commit();
        }
        // Only result 0 opens MainActivity and finishes; any other result stays here and shows the
        // server message.
        if (registeredBean.getResult() == 0) {
            Intent intent = new Intent(BindWxYzcodeActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(BindWxYzcodeActivity.this, registeredBean.getMsg(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void YzcodeLoginonSuccess(IsRegisteredBean registeredBean) {

    }

    @Override
    public void onCheckSuccess(IsRegisteredBean registeredBean) {
        Intent intent = new Intent();
        // Finishing after starting the password screen keeps back navigation from returning to the
        // code entry.
        if (registeredBean.getResult() == 0) {
            //验证码校验成功跳转至设置密码页面
            intent.setClass(this, BindWxPsdActivity.class);
            intent.putExtra("yzcode",mYzcode);
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(this, registeredBean.getMsg(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating views of a destroyed activity.
        mMyCounTime.cancel();
        super.onDestroy();
    }


    /**
     * Drives the resend label: while running it is grey and unclickable; on finish it turns
     * clickable and gets a listener that requests a new code and restarts this same timer.
     */
    private class MyCounTime extends CountDownTimer {
        public MyCounTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTvTime.setClickable(false);
            mTvTime.setText(millisUntilFinished / 1000 + "秒后点击重新发送");
            mTvTime.setTextColor(Color.parseColor("#999999"));
        }

        @Override
        public void onFinish() {
            mTvTime.setClickable(true);
            mTvTime.setText("重新获取验证码");
            mTvTime.setTextColor(Color.parseColor("#2F93FC"));
            // The text was set just above, so this condition holds and each finish installs a
            // fresh listener that replaces the earlier one.
            if (mTvTime.getText().toString().equals("重新获取验证码")) {
                mTvTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoginPresenterCompl.getYzcode();
                        // Restarting resets the timer to the full 60 seconds, and the next onTick
                        // makes the label unclickable again.
                        mMyCounTime.start();
                    }
                });
            }

        }

    }

}
