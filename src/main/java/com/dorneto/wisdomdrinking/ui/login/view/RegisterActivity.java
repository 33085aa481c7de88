/*
 * Password step of sign-in: the phone number comes from preferences where LoginActivity committed
 * it. The Login button turns active once the password reaches 6 characters, and a click calls
 * LoginPresenterCompl.login behind a loading dialog. On success the token and password are stored
 * and MainActivity opens. The forgot-password and code-login links each request a code through the
 * presenter behind a second, shared dialog. On result 0 they open ForgetPsdLoginActivity or
 * YzcodeLoginActivity. As IUserInfoView the activity also receives user-info replies in
 * onSuccess(UserInfoBean).
 */
package com.dorneto.wisdomdrinking.ui.login.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.dorneto.wisdomdrinking.ui.mydata.entity.CommitBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.UserInfoBean;
import com.dorneto.wisdomdrinking.ui.mydata.model.UserInfoPresenterComp;
import com.dorneto.wisdomdrinking.ui.mydata.presenter.IUserInfoView;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, ILoginView, IUserInfoView {

    @BindView(R.id.ib_back_login)
    ImageButton mIbBack;
    @BindView(R.id.tv_login_name)
    TextView mTvLoginName;
    @BindView(R.id.et_phone_psd)
    EditText mEtPsd;
    @BindView(R.id.tv_forgetpsd)
    TextView mTvForgetPsd;
    @BindView(R.id.tv_yzcode_login)
    TextView mTvYzcodeLogin;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    private LoginPresenterCompl mLoginPresenterCompl;
    private Intent mIntent;
    /**
     * mLoadingDialog is created anew for each login click, while mLoadingDialog1 is created once
     * in onCreate and shown for both code requests.
     */
    private Dialog mLoadingDialog;
    private Dialog mLoadingDialog1;
    /**
     * Read once in initView; an empty string if LoginActivity saved no number.
     */
    private String mPhonenumber;
    /**
     * Set only by a successful login reply; getToken returns it and onSuccess(UserInfoBean) stops
     * when it is empty.
     */
    private String mToken;
    private String mUsertoken;
    private UserInfoPresenterComp mUserInfoPresenterComp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mLoginPresenterCompl = new LoginPresenterCompl(this, this);
        mIntent = new Intent();
        // Built up front because the two code links show it directly instead of creating one.
        mLoadingDialog1 = CustomDialogUtil.createLoadingDialog(this, getResources().getString(R.string.for_loading));
        initView();
    }


    @Override
    public int initLayout() {
        return R.layout.activity_register;
    }

    private void initView() {
        mPhonenumber = getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).getString(Constant.SP_PHONENUMBER, "");
        mTvYzcodeLogin.setOnClickListener(this);
        mTvForgetPsd.setOnClickListener(this);
        mIbBack.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
        mEtPsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Five characters keep Login disabled; the sixth enables it and turns its text
                // white.
                if (!TextUtils.isEmpty(editable.toString()) && editable.toString().length() >= 6) {
                    mTvLogin.setBackgroundResource(R.drawable.shape_botton);
                    mTvLogin.setEnabled(true);
                    mTvLogin.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    mTvLogin.setBackgroundResource(R.drawable.shape_next_bg);
                    mTvLogin.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back_login:
                finish();
                break;
            case R.id.tv_forgetpsd:
                // Both code requests share mLoadingDialog1, which onForgetSuccess,
                // YzcodeLoginonSuccess or onError closes.
                mLoadingDialog1.show();
                mLoginPresenterCompl.forgetcodegetyzcode();
                break;
            case R.id.tv_yzcode_login:
                mLoadingDialog1.show();
                mLoginPresenterCompl.loginGetYzcode();
                break;
            case R.id.tv_login:
                // Six spaces enable the button but trim to empty, so no request is sent.
                if (!TextUtils.isEmpty(mEtPsd.getText().toString().trim())) {
                    mLoadingDialog = CustomDialogUtil.createLoadingDialog(
                            this, getResources().getString(R.string.for_loading));
                    mLoadingDialog.show();
                    mLoginPresenterCompl.login();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public String getPhone() {
        return mPhonenumber;
    }

    @Override
    public String getPsd() {
        // Trimmed here; onSuccess saves this same trimmed value as the password.
        return mEtPsd.getText().toString().trim();
    }

    @Override
    public String getType() {
        return "1";
    }

    @Override
    public String getToken() {
        return mToken;
    }

    @Override
    public void onError(Throwable e) {
        // Both dialogs are closed because either a login or a code request may be the one that
        // failed.
        CustomDialogUtil.closeDialog(mLoadingDialog);
        CustomDialogUtil.closeDialog(mLoadingDialog1);
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(UserInfoBean bean) {
        if (bean!=null&&bean.getResult()==0){
            int tag1 = bean.getObject().getTag1();
            int tag2 = bean.getObject().getTag2();
            Intent intent=new Intent();
            if (TextUtils.isEmpty(mToken)){
                return;
            }else {
                intent.setClass(this,MainActivity.class);
                intent.putExtra("tag1",tag1);
                intent.putExtra("tag2",tag2);
                startActivity(intent);
            }
        }else if (bean != null) {
            Toast.makeText(this,bean.getMsg(),Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(IsRegisteredBean bean) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        if (bean != null && bean.getResult() == 0) {
            mToken = bean.getToken();
            SharedPreferences.Editor edit = getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).edit();
            edit.putString(Constant.SP_TOKEN, bean.getToken());
            edit.putString("password", getPsd());
            // commit writes synchronously, so both values are stored before MainActivity starts.
            edit.commit();
            startActivity(new Intent(this,MainActivity.class));
            finish();
        } else if (bean != null) {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
        }
    }

    private void getUserInfo() {
        // Requests user info only when a token is stored; the answer arrives in
        // onSuccess(UserInfoBean).
        mUsertoken = getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).getString(Constant.SP_TOKEN, "");
        mUserInfoPresenterComp = new UserInfoPresenterComp (this, this);
        if (!TextUtils.isEmpty(mUsertoken)){
            mUserInfoPresenterComp.getUserInfo();
        }
    }

    @Override
    public void onCheckSuccess(IsRegisteredBean bean) {

    }

    @Override
    public void onNoRegisteBindSuccess(IsRegisteredBean bean) {

    }

    @Override
    public void onBindSuccess(IsRegisteredBean bean) {

    }

    @Override
    public void YzcodeLoginonSuccess(IsRegisteredBean bean) {
        CustomDialogUtil.closeDialog(mLoadingDialog1);
        if (bean != null) {
            if (bean.getResult() == 0) {
                mIntent.setClass(this, YzcodeLoginActivity.class);
                mIntent.putExtra("name", "验证码登录");
                startActivity(mIntent);
            } else {
                Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onForgetSuccess(IsRegisteredBean bean) {
        CustomDialogUtil.closeDialog(mLoadingDialog1);
        if (bean != null) {
            if (bean.getResult() == 0) {
                // mIntent is shared with YzcodeLoginonSuccess, so each flow sets its own class and
                // name before starting.
                mIntent.setClass(this, ForgetPsdLoginActivity.class);
                mIntent.putExtra("name", "忘记密码");
                startActivity(mIntent);
            } else {
                Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inputs for other flows that this screen has no field for.
     */
    @Override
    public String getMessageCode() {
        return null;
    }

    @Override
    public String getCode() {
        return null;
    }

    @Override
    public String getNewPassword() {
        return null;
    }

    @Override
    public void onCommitSuccess(CommitBean bean) {

    }

    /**
     * IUserInfoView profile-edit inputs that this screen does not supply.
     */
    @Override
    public String getPortrait() {
        return null;
    }

    @Override
    public String getNickname() {
        return null;
    }

    @Override
    public String getNewMobile() {
        return null;
    }

    @Override
    public String getNewMessageCode() {
        return null;
    }

    @Override
    public String getOldMobile() {
        return null;
    }

    @Override
    public String getOldMessageCode() {
        return null;
    }
}
