/*
 * Runs a code-entry screen. It shows the title passed in the "name" extra, reads the saved phone
 * number from shared preferences and starts a 60-second resend countdown. When the
 * VerificationCodeView reports a full code, the code is kept in mYzcode and
 * LoginPresenterCompl.checkYzcode is started; the presenter answers through the ILoginView
 * callbacks, chiefly onCheckSuccess. That callback chooses the next screen from the title:
 * RetrieveActivity or ReviewRegistActivity with the code in the "yzcode" extra, or MainActivity
 * otherwise. A resend is possible only after the countdown ends; it calls getYzcode and restarts
 * the same timer.
 */
package com.dorneto.wisdomdrinking.ui.login.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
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

public class ForgetPsdLoginActivity extends BaseActivity implements ILoginView {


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
    private MyCounTime mMyCounTime;
    private String mName;
    /**
     * Countdown length of 60,000 ms. With endTime as the 1,000 ms tick interval, the resend label
     * counts down once a second.
     */
    private long startTime = 1000 * 60;
    private long endTime = 1000;
    private String mPhonenumber;
    private LoginPresenterCompl mLoginPresenterCompl;
    /**
     * Last complete code from the code view, returned by getMessageCode and passed on as the
     * "yzcode" extra; it stays null until the view reports a full entry.
     */
    private String mYzcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any use of the @BindView fields below, because they stay null
        // until ButterKnife fills them.
        ButterKnife.bind(this);

        mMyCounTime = new MyCounTime(startTime, endTime);

        Intent intent = getIntent();
        mName = intent.getStringExtra("name");
        mTvTopName.setText(mName);
        //获取手机号码
        SharedPreferences sf = getSharedPreferences(Constant.SP_FILE_NAME,MODE_PRIVATE);
        // Falls back to an empty string when no number was saved, so the message then shows only
        // its prefix.
        mPhonenumber = sf.getString(Constant.SP_PHONENUMBER, "");
        mTvPhoneMessage.setText("验证码已发送至"+mPhonenumber);

        //获取验证码登录
        mLoginPresenterCompl = new LoginPresenterCompl(this, this);
        // The countdown starts at once, but no code is requested here; getYzcode is called only
        // from the resend listener set in onFinish.
        mMyCounTime.start();
        mCode.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                // Assigned before checkYzcode runs, because getMessageCode returns this field.
                mYzcode = content;
                mLoginPresenterCompl.checkYzcode();
            }
        });

        mIbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_get_yzcode;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later onTick and onFinish callbacks from touching views after the
        // activity is gone.
        if (mMyCounTime != null) {
            mMyCounTime.cancel();
        }
        super.onDestroy();
    }

    /**
     * Controls the resend label: grey, unclickable countdown text while ticking, then clickable
     * blue text with a resend listener when done. The single instance is restarted for each
     * resend.
     */
    private class MyCounTime extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCounTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mTvTime.setClickable(false);
            // Integer division truncates, so 59,500 ms left shows as 59.
            mTvTime.setText(millisUntilFinished / 1000 + "秒后点击重新发送");
            mTvTime.setTextColor(Color.parseColor("#999999"));
        }

        @Override
        public void onFinish() {
            mTvTime.setClickable(true);
            mTvTime.setText("重新获取验证码");
            mTvTime.setTextColor(Color.parseColor("#2F93FC"));
            if (mTvTime.getText().toString().equals("重新获取验证码")) {
                // Each finish installs a new listener, replacing the previous one. A click
                // requests a new code and restarts this timer, whose onTick makes the label
                // unclickable again.
                mTvTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoginPresenterCompl.getYzcode();
                        mMyCounTime.start();
                    }
                });
            }
        }
    }

    @Override
    public String getPhone() {
        return mPhonenumber;
    }


    @Override
    public String getPsd() {
        return null;
    }

    @Override
    public String getCode() {
        return null;
    }

    @Override
    public String getType() {
        // Fixed type "3" for this screen, whereas GetYzcodeActivity takes its type from the
        // intent.
        return "3";
    }


    @Override
    public String getMessageCode() {
        return mYzcode;
    }

    @Override
    public String getToken() {
        return null;
    }

    @Override
    public String getNewPassword() {
        return null;
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(IsRegisteredBean bean) {
        Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBindSuccess(IsRegisteredBean bean) {

    }

    @Override
    public void onCheckSuccess(IsRegisteredBean bean) {
        Intent intent = new Intent();
        // Result 0 means the code passed. Any other result only shows the server message and keeps
        // the user on this screen.
        if (bean.getResult() == 0) {
            // isEmpty guards against a missing "name" extra. With no match, including null, the
            // flow falls through to MainActivity.
            if (!TextUtils.isEmpty(mName) && mName.equals("忘记密码")) {
                intent.setClass(this, RetrieveActivity.class);
                intent.putExtra("yzcode", mYzcode);
                startActivity(intent);
                // finish removes this screen, so Back does not return to code entry.
                finish();
            } else if (!TextUtils.isEmpty(mName) && mName.equals("注册")) {
                intent.setClass(this, ReviewRegistActivity.class);
                intent.putExtra("yzcode", mYzcode);
                startActivity(intent);
                finish();
            } else {
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNoRegisteBindSuccess(IsRegisteredBean bean) {

    }

    @Override
    public void YzcodeLoginonSuccess(IsRegisteredBean bean) {

    }

    @Override
    public void onForgetSuccess(IsRegisteredBean bean) {

    }
}
