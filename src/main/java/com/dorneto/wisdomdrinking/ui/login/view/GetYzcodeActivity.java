/*
 * Runs the code-entry screen for code login (type 1) and for wxBindphoneNoRegiste (type 4). It
 * requests a code on open, starts a 60-second resend countdown and asks for READ_SMS. The user
 * types the code into mEtTestCode and taps mTvLogin; a code of at least four characters starts
 * checkYzcode. onCheckSuccess then picks the follow-up call from the "type" extra. Those calls'
 * callbacks store the returned token in shared preferences before leaving the screen. The getters
 * give the presenter the phone, type, token and entered code.
 */
package com.dorneto.wisdomdrinking.ui.login.view;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.List;

public class GetYzcodeActivity extends BaseActivity implements ILoginView {
    public static final int SMS_CODE = 1;
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    public static final int READ_SMS_PERMISSION = 2;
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
    private long startTime = 1000 * 60;
    private long endTime = 1000;
    private String mPhonenumber;
    private String mWexin;
    private LoginPresenterCompl mLoginPresenterCompl;
    private String mYzcode;
    @BindView(R.id.et_test_code)
    EditText mEtTestCode;
    @BindView(R.id.tv_login_yzcode)
    TextView mTvLogin;
    /**
     * Comes from the "type" extra and is 0 when absent. It selects the follow-up call in
     * onCheckSuccess and is sent as a string by getType.
     */
    private int mType;
    /**
     * Comes from the "token" extra, is null when absent, and is returned unchanged by getToken.
     */
    private String mToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        mMyCounTime = new MyCounTime(startTime, endTime);

        Intent intent = getIntent();
        mName = intent.getStringExtra("name");
        mWexin = intent.getStringExtra("wexin");
        mType = intent.getIntExtra("type", 0);
        mToken = intent.getStringExtra("token");
        mTvTopName.setText(mName);
        //获取手机号码
        SharedPreferences sf = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE);
        mPhonenumber = sf.getString(Constant.SP_PHONENUMBER, "");
        mTvPhoneMessage.setText("验证码已发送至" + mPhonenumber);

        //获取验证码登录
        mLoginPresenterCompl = new LoginPresenterCompl(this, this);
        // Unlike ForgetPsdLoginActivity, this screen requests a code as soon as it opens,
        // alongside the countdown.
        mLoginPresenterCompl.getYzcode();
        mMyCounTime.start();
        // The code view's completion is ignored here; the code that gets used is the text in
        // mEtTestCode.
        mCode.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {

            }
        });

        mIbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //初始化验证权限
        initPermision();

        mTvLogin.setOnClickListener(v -> {
            String code = mEtTestCode.getText().toString();
            // An empty entry, or one shorter than four characters, only shows a toast and sends no
            // request. Length is measured before trimming, while getMessageCode trims.
            if (!TextUtils.isEmpty(code) && code.length() >= 4) {
                mLoginPresenterCompl.checkYzcode();
            } else {
                Toast.makeText(GetYzcodeActivity.this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void initPermision() {
        // Acp runs the READ_SMS request. Both outcomes are left without action, so the screen
        // behaves the same whether or not permission is granted.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.READ_SMS)
                        .build()
                , new AcpListener() {
                    @Override
                    public void onGranted() {

                    }

                    @Override
                    public void onDenied(List<String> permissions) {

                    }
                });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_get_yzcode;
    }

    @Override
    protected void onDestroy() {
        if (mMyCounTime != null) {
            mMyCounTime.cancel();
        }
        super.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 2 is handled. A denial, or an empty result array, shows a toast.
        switch (requestCode) {
            case READ_SMS_PERMISSION:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(this, "You denied the permission", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Same resend countdown as in ForgetPsdLoginActivity: 60 one-second ticks, then a clickable
     * label that requests a new code and restarts the timer.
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
            mTvTime.setText(millisUntilFinished / 1000 + "秒后点击重新发送");
            mTvTime.setTextColor(Color.parseColor("#999999"));
        }

        @Override
        public void onFinish() {
            mTvTime.setClickable(true);
            mTvTime.setText("重新获取验证码");
            mTvTime.setTextColor(Color.parseColor("#2F93FC"));
            if (mTvTime.getText().toString().equals("重新获取验证码")) {
                // Registered again on each finish, replacing the previous listener.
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
        // Turns the int extra into text; for example, 4 becomes "4" and a missing extra gives "0".
        return String.valueOf(mType);
    }


    @Override
    public String getMessageCode() {
        // Trimmed, so spaces around the typed code are not sent.
        return mEtTestCode.getText().toString().trim();
    }

    @Override
    public String getToken() {
        return mToken;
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
        // A null bean is ignored. Result 0 needs no action here; other results show the server
        // message.
        if (bean != null) {
            if (bean.getResult() == 0) {

            } else {
                Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBindSuccess(IsRegisteredBean bean) {

    }

    @Override
    public void onCheckSuccess(IsRegisteredBean bean) {
        if (bean != null) {
            if (bean.getResult() == 0) {
                // Types other than 1 and 4 get no follow-up, even when the code passes.
                if (mType == 1) {
                    mEtTestCode.setText(mEtTestCode.getText().toString());
                    mLoginPresenterCompl.codelogin();
                } else if (mType == 4) {
                    mLoginPresenterCompl.wxBindphoneNoRegiste();
                }
            } else {
                Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onNoRegisteBindSuccess(IsRegisteredBean bean) {
        if (bean != null) {
            if (bean.getResult() == 0) {
                SharedPreferences sf = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE);
                SharedPreferences.Editor edit = sf.edit();
                edit.putString("usertoken", bean.getToken());
                // The discount is written only when present; otherwise any earlier stored value
                // stays.
                if (bean.getObject() != null) {
                    edit.putInt("newuserdiscount", bean.getObject());
                }
                // commit writes synchronously, so the token is stored before MainActivity starts.
                edit.commit();
                startActivity(new Intent(GetYzcodeActivity.this, MainActivity.class));
                finish();
            } else {
                Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void YzcodeLoginonSuccess(IsRegisteredBean bean) {
        if (bean != null) {
            if (bean.getResult() == 0) {
                // Same token and discount storage as onNoRegisteBindSuccess, but this path returns
                // to the caller instead of opening MainActivity.
                Integer object = bean.getObject();
                String token = bean.getToken();
                //用户的登录状态
                SharedPreferences sf = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE);
                SharedPreferences.Editor edit = sf.edit();
                edit.putString("usertoken", token);
                if (object != null) {
                    edit.putInt("newuserdiscount", object);
                }
                edit.commit();
                // Each setResult replaces the previous code, so the caller receives 9999 when
                // finish runs.
                setResult(2222);
                setResult(3333);
                setResult(1001);
                setResult(1002);
                setResult(1003);
                setResult(1004);
                setResult(1005);
                setResult(1006);
                setResult(2001);
                setResult(2002);
                setResult(2003);
                setResult(2004);
                setResult(2005);
                setResult(2006);
                setResult(2007);
                setResult(2008);
                setResult(3001);
                setResult(3002);
                setResult(3003);
                setResult(3004);
                setResult(9999);
                finish();
            } else {
                Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onForgetSuccess(IsRegisteredBean bean) {

    }

}
