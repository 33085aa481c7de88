/*
 * Handles the first step of changing the account phone number: it reads the token and phone from
 * shared preferences and shows the number masked in a prompt. It requests an SMS code through
 * LoginPresenterCompl, which reads the phone, token and type back through the ILoginView getters.
 * A 60-second CountDownTimer locks the get-code button between requests, and onError ends it
 * early. Next passes the entered code and the stored phone to CommitPhoneActivity.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.login.entity.IsRegisteredBean;
import com.dorneto.wisdomdrinking.ui.login.model.LoginPresenterCompl;
import com.dorneto.wisdomdrinking.ui.login.presenter.ILoginView;

public class UpdatePhoneActivity extends BaseActivity implements View.OnClickListener, ILoginView {
    @BindView(R.id.tv_next_updatephone)
    TextView mTvNext;
    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;
    @BindView(R.id.tv_test_oldphone)
    TextView mTvTestOldPhone;
    @BindView(R.id.tv_old_message)
    TextView mTvTestOldMessage;
    @BindView(R.id.rl_get_oldcode)
    RelativeLayout mRlOldCode;
    @BindView(R.id.et_oldphone)
    EditText mEtOldPhone;
    @BindView(R.id.tv_get_oldcode)
    TextView mTvGetOldCode;
    /**
     * Read once in onCreate and handed to the presenter through getToken.
     */
    private String mUsertoken;
    /**
     * Read once in onCreate; used for the masked prompt, getPhone and the extra passed to the next
     * screen.
     */
    private String mUserphone;
    /**
     * A single timer instance is restarted for every code request and cancelled in onDestroy.
     */
    private MyCounTime mMyCounTime;
    private LoginPresenterCompl mLoginPresenterCompl;
    /**
     * 总倒计时时间
     */
    private long startTime = 60 * 1000;

    /**
     * 倒计时时间间隔
     */
    private long endTime = 1000;

    @Override
    public int initLayout() {
        return R.layout.activity_update_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.update_phone);

        SharedPreferences sp = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE);
        mUsertoken = sp.getString(Constant.SP_TOKEN, "");
        mUserphone = sp.getString("phonenum", "");
        // Needs a stored number of at least 7 characters; substring throws on a shorter one,
        // including the empty default.
        String s = mUserphone.substring(0, 3);
        // Keeps the first three characters and everything from index 7, e.g. "13812345678" becomes
        // "138****5678".
        String userphone = s + "****" + mUserphone.substring(7, mUserphone.length());
        mTvTestOldMessage.setText("点击“获取验证码”后，我们将向您的手机号：" + userphone + "发送一条带有验证码的短信。请在下方输入收到的验证码。");
        mMyCounTime = new MyCounTime(startTime, endTime);

        // The activity serves as both context and view, so the presenter calls back into onSuccess
        // and onError here.
        mLoginPresenterCompl = new LoginPresenterCompl(this, this);
        mTvBack.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
        mTvGetOldCode.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops further ticks from writing to views of a destroyed activity.
        mMyCounTime.cancel();
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_titlebar:
                finish();
                break;
            case R.id.tv_get_oldcode:
                //获取验证码
                mLoginPresenterCompl.getYzcode();
                // The countdown starts at once. A failed code request ends it again in onError.
                mMyCounTime.start();
                break;
            case R.id.tv_next_updatephone:
                //点击下一步
                if (TextUtils.isEmpty(mEtOldPhone.getText().toString().trim())) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(this, CommitPhoneActivity.class);
                    // The trimmed code is passed on; the empty check above uses the same trimming.
                    intent.putExtra("oldcode", mEtOldPhone.getText().toString().trim());
                    intent.putExtra("userphone", mUserphone);
                    startActivity(intent);
                }
                break;
        }

    }

    @Override
    public void onError(Throwable e) {
        // cancel does not invoke onFinish, so it is called directly to restore the button's text,
        // color, clickability and listener.
        mMyCounTime.cancel();
        mMyCounTime.onFinish();
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(IsRegisteredBean bindingBean) {
        // The server message is shown whatever the result, and the countdown keeps running.
        Toast.makeText(this, bindingBean.getMsg(), Toast.LENGTH_SHORT).show();
        bindingBean.getResult();
    }

    /**
     * This screen has no use for this and the other login-flow callbacks below, so their bodies
     * are empty.
     */
    @Override
    public void onNoRegisteBindSuccess(IsRegisteredBean bindingBean) {

    }

    @Override
    public void onCheckSuccess(IsRegisteredBean bindingBean) {

    }

    @Override
    public void onForgetSuccess(IsRegisteredBean bindingBean) {

    }

    @Override
    public void onBindSuccess(IsRegisteredBean bindingBean) {

    }

    @Override
    public void YzcodeLoginonSuccess(IsRegisteredBean yzcodeLoginBean) {

    }

    @Override
    public String getMessageCode() {
        // Values this screen does not have come back as null here and in the getters below.
        return null;
    }

    @Override
    public String getCode() {
        return null;
    }

    @Override
    public String getPhone() {
        return mUserphone;
    }

    @Override
    public String getPsd() {
        return null;
    }

    @Override
    public String getNewPassword() {
        return null;
    }

    @Override
    public String getToken() {
        return mUsertoken;
    }

    @Override
    public String getType() {
        // Always "5"; the presenter reads it through the interface along with phone and token.
        int type = 5;
        return String.valueOf(type);
    }

    private class MyCounTime extends CountDownTimer {
        public MyCounTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Set on every tick, so the button stays locked until onFinish re-enables it.
            mTvGetOldCode.setClickable(false);
            // Integer division drops the fraction, e.g. 59,400 ms left shows 59.
            mTvGetOldCode.setText(millisUntilFinished / 1000 + "秒后点击重新发送");
            mTvGetOldCode.setTextColor(Color.parseColor("#999999"));
        }

        @Override
        public void onFinish() {
            mTvGetOldCode.setClickable(true);
            mTvGetOldCode.setText("重新获取验证码");
            mTvGetOldCode.setTextColor(Color.parseColor("#2F93FC"));

            // The text was set just above, so this always holds and the onCreate listener is
            // replaced with one that requests a code and restarts the timer.
            if (mTvGetOldCode.getText().toString().equals("重新获取验证码")) {
                mTvGetOldCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) { //获取验证码
                        mLoginPresenterCompl.getYzcode();
                        mMyCounTime.start();
                    }
                });
            }
        }
    }
}
