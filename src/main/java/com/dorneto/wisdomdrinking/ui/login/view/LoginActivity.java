/*
 * Phone-number step of sign-in: the Next button becomes active once the number reaches 11
 * characters, and a click checks the prefix, shows a loading dialog and asks LoginPresenterCompl
 * whether the number is registered. The activity is the ILoginView for that presenter: it exposes
 * its inputs through getters and receives the answer in onSuccess or onError, which close the
 * dialog and route to RegisterActivity or GetYzcodeActivity by result code. The number is
 * committed to preferences for RegisterActivity to read. The password and token that
 * RegisterActivity saves are read back here.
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
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;

public class LoginActivity extends BaseActivity implements ILoginView, View.OnClickListener {

    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.ib_back_phone)
    ImageButton mIbBack;
    @BindView(R.id.tv_title_login)
    TextView mTvTitle;
    /**
     * Password that RegisterActivity commits after a successful login, loaded once in onCreate; an
     * empty string when none has been saved.
     */
    private String mPassword;
    private LoginPresenterCompl mLoginPresenterCompl;
    private Dialog mLoadingDialog;
    /**
     * Title passed by the caller in the title_login extra; onSuccess also searches it for 微信 to
     * choose which extras GetYzcodeActivity receives.
     */
    private String mTitle_login;
    private Intent mIntent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // PreLoginActivity's phone option sends 手机号登录 here.
        mTitle_login = getIntent().getStringExtra("title_login");
        mTvTitle.setText(mTitle_login);
        // The activity is passed as both constructor arguments.
        mLoginPresenterCompl=new LoginPresenterCompl(this,this);
        // Read once here, so a password saved later is not seen until the screen is recreated.
        mPassword = getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).getString("password", "");
        initView();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_login;
    }

    private void initView() {
        mTvNext.setOnClickListener(this);
        mIbBack.setOnClickListener(this);
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Next is enabled only at 11 or more characters: with 10 digits it stays disabled,
                // and the 11th digit enables it and turns its text white.
                if (!TextUtils.isEmpty(editable.toString()) && editable.toString().length() >= 11) {
                    mTvNext.setBackgroundResource(R.drawable.shape_botton);
                    mTvNext.setEnabled(true);
                    mTvNext.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    mTvNext.setBackgroundResource(R.drawable.shape_next_bg);
                    mTvNext.setEnabled(false);
                }
            }
        });

    }
    @Override
    public String getPhone() {
        // Trimmed, so leading or trailing spaces are not part of the number handed out.
        return  mEtPhone.getText().toString().trim();
    }

    @Override
    public String getPsd() {
        return mPassword;
    }

    @Override
    public String getType() {
        // This screen supplies no type; RegisterActivity returns "1" for the same getter.
        return null;
    }

    @Override
    public String getToken() {
        // Read fresh on each call from the key RegisterActivity writes after login; an empty
        // string if no one has logged in.
        String tokens = getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).getString( Constant.SP_TOKEN, "");
        return tokens;
    }

    @Override
    public void onError(Throwable e) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void YzcodeLoginonSuccess(IsRegisteredBean bean) {

    }

    @Override
    public void onCheckSuccess(IsRegisteredBean bean) {
    }

    /**
     * Reply to the isRegised request started in onClick. Result 0 opens RegisterActivity for
     * password entry, result -1 opens GetYzcodeActivity with name 注册, and any other result shows
     * the server message and keeps this screen open.
     */
    @Override
    public void onSuccess(IsRegisteredBean bean) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        mIntent=new Intent();
        if (bean!=null){
            if (bean.getResult()==0){
                mIntent.setClass(this,RegisterActivity.class);
                startActivity(mIntent);
                finish();
            }else if(bean.getResult()==-1){
                // Only a title containing 微信 adds the wexin extra; the phone-login title from
                // PreLoginActivity does not contain it, so that path sends type 1 instead.
                if (mTitle_login.contains("微信")){
                    mIntent.setClass(this,GetYzcodeActivity.class);
                    mIntent.putExtra("name","注册");
                    mIntent.putExtra("wexin","微信");
                    startActivity(mIntent);
                    finish();
                }else {
                    mIntent.setClass(this,GetYzcodeActivity.class);
                    mIntent.putExtra("name","注册");
                    mIntent.putExtra("type",1);
                    startActivity(mIntent);
                    finish();
                }
            }
            else {
                Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onForgetSuccess(IsRegisteredBean bean) {

    }
    private void wxbindphone() {
        mLoginPresenterCompl.wxBindphone();
    }

    @Override
    public void onNoRegisteBindSuccess(IsRegisteredBean bean) {

    }

    /**
     * The server message is shown first in every case; on result 0 the token is committed under
     * the literal key usertoken before MainActivity replaces this screen.
     */
    @Override
    public void onBindSuccess(IsRegisteredBean bean) {
        Toast.makeText(this,bean.getMsg(),Toast.LENGTH_SHORT).show();
        if (bean.getResult()==0){
            SharedPreferences.Editor edit = getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).edit();
            edit.putString("usertoken",bean.getToken());
            edit.commit();
            startActivity(new Intent(this,MainActivity.class));
            finish();
        }else {
            Toast.makeText(this,bean.getMsg(),Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Empty text disables Next; a non-empty number must pass isPhone before any
                // request or dialog is made.
                String tel = mEtPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(tel)) {
                    mTvNext.setEnabled(true);
                    if (isPhone(tel)) {
                        mLoadingDialog = CustomDialogUtil.createLoadingDialog(
                                this, getResources().getString(R.string.for_loading));
                        mLoadingDialog.show();
                        // The number is committed right after the request starts, so
                        // RegisterActivity finds it under Constant.SP_PHONENUMBER when onSuccess
                        // opens it.
                        mLoginPresenterCompl.isRegised();
                        getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).edit().putString(Constant.SP_PHONENUMBER, tel).commit();
                    } else {
                        Toast.makeText(this, "手机号有误，请重新输入", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    mTvNext.setEnabled(false);
                }
                break;
            case R.id.ib_back_phone:
                finish();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a loading dialog still showing when the screen goes away.
        CustomDialogUtil.closeDialog(mLoadingDialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A dialog left showing when the user comes back from another screen is closed here.
        CustomDialogUtil.closeDialog(mLoadingDialog);
    }

    /**
     * Rejects only numbers that begin with 10, 11 or 12: 13812345678 passes and 12345678901 fails.
     * Length is enforced separately by the TextWatcher, not here.
     */
    public static boolean isPhone(String mobiles) {
        return !mobiles.startsWith("10") && !mobiles.startsWith("11") && !mobiles.startsWith("12");
    }

    /**
     * Inputs used by other flows that this screen has no field for.
     */
    @Override
    public String getCode() {
        return null;
    }

    @Override
    public String getMessageCode() {
        return null;
    }

    @Override
    public String getNewPassword() {
        return null;
    }

}
