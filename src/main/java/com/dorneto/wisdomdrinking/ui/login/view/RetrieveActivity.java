/*
 * Sets a new password after a verification-code step. It reads the saved phone number and the
 * "yzcode" intent extra. When the two password fields match, it asks LoginPresenterCompl to change
 * the password. If onSuccess gets a result of 0, it saves the new password in shared preferences,
 * opens RegisterActivity and finishes; any other result shows the returned message. The ILoginView
 * getters return the phone, code and new password, and null for values this screen does not
 * collect; callbacks for other flows are empty.
 */
package com.dorneto.wisdomdrinking.ui.login.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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

public class RetrieveActivity extends BaseActivity implements View.OnClickListener, ILoginView {

    @BindView(R.id.tv_surepsd)
    TextView mTvSurePsd;
    @BindView(R.id.et_new_psd)
    EditText mPsd;
    @BindView(R.id.et_new_psd_again)
    EditText mPsdAgain;
    private String mPhonenumber;
    private String mYzcode;
    private LoginPresenterCompl mLoginPresenterCompl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mLoginPresenterCompl = new LoginPresenterCompl(this, this);
        // Defaults to an empty string when no phone number was saved, so getPhone never returns
        // null from this value.
        mPhonenumber = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE).getString(Constant.SP_PHONENUMBER, "");
        // Null if the launching intent had no "yzcode" extra; getMessageCode returns it unchanged.
        mYzcode = getIntent().getStringExtra("yzcode");
        initView();
    }

    private void initView() {
        mTvSurePsd.setOnClickListener(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_retrieve;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_surepsd:

                // Both fields are trimmed before the comparison, so "abc1 " and "abc1" count as
                // equal. No length or emptiness check runs here.
                if (mPsdAgain.getText().toString().trim().equals(mPsd.getText().toString().trim())) {
                    mLoginPresenterCompl.changePsd();
                } else {
                    Toast.makeText(RetrieveActivity.this, "两次输入密码不相同", Toast.LENGTH_SHORT).show();
                }
                break;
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
    public String getType() {
        return null;
    }

    @Override
    public String getCode() {
        return null;
    }

    @Override
    public String getMessageCode() {
        return mYzcode;
    }

    @Override
    public void onForgetSuccess(IsRegisteredBean isRegisteredBean) {

    }

    @Override
    public void onNoRegisteBindSuccess(IsRegisteredBean isRegisteredBean) {

    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(RetrieveActivity.this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(IsRegisteredBean mIsRegisteredBean) {
        Toast.makeText(RetrieveActivity.this, mIsRegisteredBean.getMsg(), Toast.LENGTH_SHORT).show();
        // Only a result of 0 saves the password and navigates away.
        if (mIsRegisteredBean.getResult() == 0) {
            String password = mPsd.getText().toString().trim();
            SharedPreferences.Editor edit = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE).edit();
            // commit() writes synchronously, so the password is stored before RegisterActivity
            // starts and this screen finishes.
            edit.putString("password", password).commit();
            Intent intent = new Intent(this, RegisterActivity.class);
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(RetrieveActivity.this, mIsRegisteredBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String getNewPassword() {
        // Read and trimmed at call time, the same way as in the match check in onClick.
        return mPsd.getText().toString().trim();
    }

    @Override
    public void YzcodeLoginonSuccess(IsRegisteredBean isRegisteredBean) {

    }

    @Override
    public void onBindSuccess(IsRegisteredBean mIsRegisteredBean) {

    }

    @Override
    public String getToken() {
        return null;
    }

    @Override
    public void onCheckSuccess(IsRegisteredBean mIsRegisteredBean) {

    }
}
