/*
 * Second step of changing the account's phone number: the old number and its code arrive as intent
 * extras, and the user types the new number and the code sent to it. The get-code button asks
 * LoginPresenterCompl for a code and starts a 60-second countdown that locks the button. The
 * commit button calls CommitNewPhone on UserInfoPresenterComp, and the getters below expose the
 * old and new values. onClick copies both input fields on every tap, so the getters return what
 * was entered at the last click, and a successful commit returns to MainActivity.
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
import com.dorneto.wisdomdrinking.ui.mydata.entity.CommitBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.UserInfoBean;
import com.dorneto.wisdomdrinking.ui.mydata.model.UserInfoPresenterComp;
import com.dorneto.wisdomdrinking.ui.mydata.presenter.IUserInfoView;

/**
 * desc:修改手机号码界面
 */
public class CommitPhoneActivity extends BaseActivity implements View.OnClickListener, ILoginView,IUserInfoView {


    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;//回退键
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;//题目名字
    @BindView(R.id.et_new_phone)
    EditText mEtNewPhone;//新手机号
    @BindView(R.id.et_new_code)
    EditText mEtNewCode;//新手机号验证码
    private LoginPresenterCompl mLoginPresenterCompl;
    private MyCounTime mMyCounTime;
    /**
     * Countdown length and tick interval in milliseconds: 60000 at a 1000 interval gives about 60
     * ticks.
     */
    private long startTime = 60000L;
    private long endTime = 1000L;
    private String mNewPhone;
    private String mYzcode;
    private UserInfoPresenterComp mUserInfoPresenterComp;
    @BindView(R.id.tv_commit_phone)
    TextView mTvCommit;//修改手机号
    @BindView(R.id.tv_get_newcode)
    TextView mTvGetNewCode;//获取新手机号验证码
    private String mOldcode;
    private String mUserphone;
    private String mUsertoken;

    @Override
    public int initLayout() {
        return R.layout.activity_commit_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.update_phone);
        Intent intent = getIntent();
        mOldcode = intent.getStringExtra("oldcode");
        mUserphone = intent.getStringExtra("userphone");
        SharedPreferences sp = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE);
        // Token stored under "usertoken", or an empty string if absent; getToken returns it.
        mUsertoken = sp.getString("usertoken", "");
        mLoginPresenterCompl = new LoginPresenterCompl(this, this);
        mMyCounTime = new MyCounTime(startTime, endTime);
        mUserInfoPresenterComp = new UserInfoPresenterComp(this, this);

        mTvBack.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
        mTvGetNewCode.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so that no tick updates the views after the activity is gone.
        mMyCounTime.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Both fields are read before the switch on every tap, back included, so the new-number
        // getters see the latest input.
        mNewPhone = mEtNewPhone.getText().toString().trim();
        mYzcode = mEtNewCode.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_back_titlebar:
                finish();
                break;
            case R.id.tv_commit_phone:
                // Submits only when both the code and the new number are non-empty.
                if (TextUtils.isEmpty(mYzcode) || TextUtils.isEmpty(mNewPhone)) {
                    Toast.makeText(this, "请填写正确的信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                mUserInfoPresenterComp.CommitNewPhone();
                break;
            case R.id.tv_get_newcode:
                // The countdown starts right after the code request is sent, without waiting for
                // its result.
                if (!TextUtils.isEmpty(mNewPhone)) {
                    mLoginPresenterCompl.getYzcode();
                    mMyCounTime.start();
                }else{
                    Toast.makeText(this, "请填写新手机号码", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    @Override
    public void onCommitSuccess(CommitBean commitBean) {
        Toast.makeText(this, commitBean.getMsg(), Toast.LENGTH_SHORT).show();
        if (commitBean != null) {
            // Result 0 opens MainActivity and closes this screen. Any other result shows the
            // message and keeps the user here.
            if (commitBean.getResult() == 0) {
                startActivity(new Intent(CommitPhoneActivity.this, MainActivity.class));
                finish();
            }else {
                Toast.makeText(this, commitBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Login-flow callbacks required by ILoginView. This screen leaves them empty.
     */
    @Override
    public void onSuccess(IsRegisteredBean isRegisteredBean) {

    }

    @Override
    public void onForgetSuccess(IsRegisteredBean isRegisteredBean) {

    }

    @Override
    public void YzcodeLoginonSuccess(IsRegisteredBean isRegisteredBean) {

    }

    @Override
    public void onBindSuccess(IsRegisteredBean isRegisteredBean) {

    }

    @Override
    public void onCheckSuccess(IsRegisteredBean isRegisteredBean) {

    }

    @Override
    public void onNoRegisteBindSuccess(IsRegisteredBean isRegisteredBean) {

    }

    @Override
    public void onSuccess(UserInfoBean userInfoBean) {

    }

    /**
     * 重新获取验证码的倒计时
     */
    private class MyCounTime extends CountDownTimer {

        public MyCounTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // The button stays unclickable during the countdown. Integer division truncates, so
            // 59600 ms left shows 59.
            mTvGetNewCode.setClickable(false);
            mTvGetNewCode.setText(l / 1000 + "秒后点击重新发送");
            mTvGetNewCode.setTextColor(Color.parseColor("#999999"));
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores the blue color so another code can be requested.
            mTvGetNewCode.setClickable(true);
            mTvGetNewCode.setText("重新获取验证码");
            mTvGetNewCode.setTextColor(Color.parseColor("#2F93FC"));
            // The text was just set to this string, so this branch always runs. From then on, taps
            // go through the activity's onClick, which rereads and checks the phone field.
            if (mTvGetNewCode.getText().toString().equals("重新获取验证码")) {
                mTvGetNewCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommitPhoneActivity.this.onClick(view);
                    }

                });
            }
        }
    }

    @Override
    public String getToken(){
        return mUsertoken;
    }

    /**
     * Values this screen does not supply are returned as null.
     */
    @Override
    public String getCode() {
        return null;
    }

    @Override
    public String getMessageCode(){
        return null;
    }

    @Override
    public String getNickname(){
        return null;
    }

    @Override
    public String getPortrait() {
        return null;
    }

    /**
     *
     * @return 修改手机号的第一步   输入原手机号的验证码和原手机号
     */

    @Override
    public String getOldMessageCode(){
        // Old code and number come from the intent extras and are null if the extras are missing.
        return mOldcode;
    }

    @Override
    public String getOldMobile(){
        return mUserphone;
    }

    /**
     *
     * @return 修改手机号的第二步  输入新手机号的验证码和新手机号
     */

    @Override
    public String getNewMessageCode(){
        // Set by the last onClick and null before the first tap.
        return mYzcode;
    }

    @Override
    public String getNewMobile(){
        return mNewPhone;
    }

    /**
     * Same value as getNewMobile: the trimmed new number from the last click.
     */
    @Override
    public String getPhone(){
        return mNewPhone;
    }

    @Override
    public String getPsd(){
        return null;
    }

    @Override
    public String getNewPassword(){
        return null;
    }

    @Override
    public String getType(){
        // Fixed value returned for every request from this screen.
        return "6";
    }


    @Override
    public void onError(Throwable t) {
        // Only shows a toast. A countdown that was already started keeps running after a failed
        // code request.
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }
}
