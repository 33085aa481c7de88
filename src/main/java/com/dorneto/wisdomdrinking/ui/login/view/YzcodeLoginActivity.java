/*
 * Screen where the user enters a verification code for the phone number saved in shared
 * preferences. A 60-second countdown starts in onCreate. When it ends, the timer label becomes
 * clickable; a click requests a new code and restarts the countdown. A completed code is stored
 * and sent for checking; a passing check triggers the code login, and a successful login opens
 * MainActivity. The getters supply the stored number, the typed code and type "1", and return null
 * for everything else.
 */
package com.dorneto.wisdomdrinking.ui.login.view;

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
 * 输入验证码登录
 * */
public class YzcodeLoginActivity extends BaseActivity implements ILoginView{
    private LoginPresenterCompl mLoginPresenterCompl;
    /**
     * Read from preferences rather than the intent; empty when no number was saved.
     */
    private String mPhonenumber;
    private String mName;
    /**
     * Last completed code; null until onComplete first runs.
     */
    private String mYzcode;

    @BindView(R.id.tv_phone_message)
    TextView mTvPhoneMessage;
    @BindView(R.id.ib_back_yzcode)
    ImageButton mIbBack;
    @BindView(R.id.verificationcodeview)
    VerificationCodeView mCode;
    @BindView(R.id.tv_top_name)
    TextView mTvTopName;
    @BindView(R.id.tv_yzcode_time)
    TextView mTvTime;

    private MyCounTime mMyCounTime;
    /**
     * Countdown of 60000 ms with a tick every 1000 ms.
     */
    private long startTime=60*1000;
    private long endTime=1000;
    
    @Override
    public int initLayout() {
        return R.layout.activity_get_yzcode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Created before start below, and before onDestroy can cancel it.
        mMyCounTime = new MyCounTime(startTime, endTime);
        mName = getIntent().getStringExtra("name");
        mTvTopName.setText(mName);
        mPhonenumber = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE).getString(Constant.SP_PHONENUMBER, "");
        mTvPhoneMessage.setText("验证码已发送至" + mPhonenumber);
        mLoginPresenterCompl =new LoginPresenterCompl(this,this);
        mMyCounTime.start();

        mCode.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            /**
             * 验证码输入完毕
             * 校验验证码
             * */
            @Override
            public void onComplete(String s) {
                // Stored before checkYzcode so that getMessageCode returns this code rather than
                // an earlier one or null.
                mYzcode=s;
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
    public String getToken() {
        return null;
    }

    @Override
    public String getType() {
        // Constant type "1" for every request from this screen.
        return "1";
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
    public void onError(Throwable e) {
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(IsRegisteredBean isRegisteredBean) {

    }

    @Override
    public void YzcodeLoginonSuccess(IsRegisteredBean yzcodeLogin) {
        if (null == yzcodeLogin) {
            Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
            return;
        }
        // On failure the server message shows twice, once here and once in the else branch below.
        Toast.makeText(this, yzcodeLogin.getMsg(), Toast.LENGTH_SHORT).show();
        SharedPreferences.Editor editor = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE).edit();
        // The token, when present, is saved under the literal key "usertoken" before the result
        // code is checked.
        if (yzcodeLogin.getToken() != null) {
            editor.putString("usertoken",yzcodeLogin.getToken().toString());
            editor.commit();
        }
        // Only result 0 proceeds to MainActivity; any other result keeps the user on this screen.
        if (null != yzcodeLogin && yzcodeLogin.getResult() == 0) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(this, yzcodeLogin.getMsg(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelled before super so that no later tick writes to the label after the screen is
        // gone.
        mMyCounTime.cancel();
        super.onDestroy();
    }

    @Override
    public void onCheckSuccess(IsRegisteredBean checkCode) {
        // Only result 0 moves on to codelogin; any other result only shows the message.
        if (checkCode != null && checkCode.getResult() == 0) {
            mLoginPresenterCompl.codelogin();
        } else {
            Toast.makeText(this, checkCode.getMsg(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onForgetSuccess(IsRegisteredBean ForgetPsdBean) {

    }

    @Override
    public void onBindSuccess(IsRegisteredBean bindPhoneBean) {

    }

    @Override
    public void onNoRegisteBindSuccess(IsRegisteredBean noRegisteWxBean) {

    }

    /**
     * 验证码倒计时
     * */
    private class MyCounTime extends CountDownTimer {
        /**
         * @param millisInFuture 总时间
         * @param countDownInterval 间隔时间
         */
        public MyCounTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        //计时过程
        @Override
        public void onTick(long millisUntilFinished) {
            // 防止计时过程中重复点击
            mTvTime.setClickable(false);
            //转化为秒
            mTvTime.setText(millisUntilFinished / 1000 + "秒后点击重新发送");
            // Integer division gives whole seconds; for example, 42500 ms left shows 42.
            mTvTime.setTextColor(Color.parseColor("#999999"));
        }

        //计时完毕的方法
        @Override
        public void onFinish() {
            //重新设置文字
            mTvTime.setClickable(true);
            // The label becomes clickable again only after the countdown ends.
            mTvTime.setText("重新获取验证码");
            mTvTime.setTextColor(Color.parseColor("#2F93FC"));
            // The text was just set, so this check always passes, and each finish attaches a new
            // listener in place of the earlier one.
            if (mTvTime.getText().toString().equals("重新获取验证码")) {
                //设置点击事件
                mTvTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Restarting the same timer runs a fresh 60-second countdown, and its
                        // onTick disables clicking again.
                        mLoginPresenterCompl.getYzcode();
                        mMyCounTime.start();
                    }
                });

            }

        }
    }

}
