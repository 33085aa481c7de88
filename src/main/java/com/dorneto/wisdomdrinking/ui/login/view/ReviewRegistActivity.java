/*
 * Final registration step. The user enters a password twice and must accept the agreement before
 * LoginPresenterCompl is asked to register, using the saved phone number, the trimmed password and
 * the "yzcode" intent extra. The agreement icon's tag holds its state: "0" means accepted, with
 * the complete button enabled, and "1" means not accepted, with the button disabled. onSuccess
 * opens RegisterActivity and finishes on a result of 0; any other result shows the returned
 * message. Getters for values this screen does not use return null, and callbacks for other flows
 * are empty.
 */
package com.dorneto.wisdomdrinking.ui.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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

public class ReviewRegistActivity extends BaseActivity implements View.OnClickListener, ILoginView {

    @BindView(R.id.ib_back_review)
    ImageButton mIbBack;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.et_psd)
    EditText mEtPsd;
    @BindView(R.id.et_psd_again)
    EditText mEtPsdAgain;
    @BindView(R.id.tv_registe_comlete)
    TextView mTvComplete;
    @BindView(R.id.iv_agreement)
    ImageView mIvAgreement;
    @BindView(R.id.tv_registe_name)
    TextView mTvName;
    private String mPhonenumber;
    private String mYzcode;
    private LoginPresenterCompl mLoginPresenterCompl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mLoginPresenterCompl = new LoginPresenterCompl(this, this);
        // Empty string when no phone number was saved.
        mPhonenumber = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE).getString(Constant.SP_PHONENUMBER, "");
        mTvName.setText("注册");
        mYzcode = getIntent().getStringExtra("yzcode");
        // Starts in the accepted state; onClick toggles the tag between "0" and "1".
        mIvAgreement.setTag("0");
        mTvAgreement.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        mIvAgreement.setOnClickListener(this);
        mIbBack.setOnClickListener(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_review_regist;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ib_back_review:
                finish();
                break;
            case R.id.tv_agreement:
                Intent mIntent = new Intent(this, AgreementActivity.class);
                startActivity(mIntent);
                break;
            case R.id.iv_agreement:
                // The tag is compared with equals, so it must stay a String. For example, the
                // first tap sees "0", sets "1", shows the unselected icon and disables the
                // complete button; a second tap restores "0" and re-enables the button.
                if (mIvAgreement.getTag().equals("0")) {
                    mIvAgreement.setTag("1");
                    mIvAgreement.setImageResource(R.drawable.icon_unselect);
                    mTvComplete.setBackgroundResource(R.drawable.shape_next_bg);
                    mTvComplete.setEnabled(false);
                } else {
                    mIvAgreement.setTag("0");
                    mIvAgreement.setImageResource(R.drawable.icon_select);
                    mTvComplete.setBackgroundResource(R.drawable.shape_botton);
                    mTvComplete.setEnabled(true);
                }
                break;
            case R.id.tv_registe_comlete:
                // Checks run in this order: both fields non-empty, then the first field's length,
                // then equality. The first check that fails shows its toast, and nothing is sent.
                if (TextUtils.isEmpty(mEtPsd.getText().toString().trim()) || TextUtils.isEmpty(mEtPsdAgain.getText().toString().trim())) {
                    Toast.makeText(ReviewRegistActivity.this, "请重新输入密码", Toast.LENGTH_SHORT).show();
                } else {
                    // Length is counted after trimming, and 6 to 16 characters pass: "abc12" (5)
                    // fails and "abc123" (6) passes. Only the first field is measured; the
                    // equality check that follows covers the second.
                    if (mEtPsd.getText().toString().trim().length() < 6 || mEtPsd.getText().toString().trim().length() > 16) {
                        Toast.makeText(ReviewRegistActivity.this, "密码不得少于6位，并且是须是数字和字母组合", Toast.LENGTH_SHORT).show();
                    } else {
                        if (mEtPsd.getText().toString().trim().equals(mEtPsdAgain.getText().toString().trim())) {
                            mLoginPresenterCompl.registet();
                        } else {
                            Toast.makeText(ReviewRegistActivity.this, "两次输入密码不相同", Toast.LENGTH_SHORT).show();
                        }

                    }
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
        // Trimmed the same way as in the onClick checks, so the value sent is the one that was
        // validated.
        return mEtPsd.getText().toString().trim();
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
        Toast.makeText(ReviewRegistActivity.this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(IsRegisteredBean mIsRegisteredBean) {
       Toast.makeText(ReviewRegistActivity.this, mIsRegisteredBean.getMsg(), Toast.LENGTH_SHORT).show();
        // Result 0 counts as success; on any other result this screen stays open so the user can
        // retry.
        if (mIsRegisteredBean.getResult() == 0) {
            Intent intent = new Intent(this, RegisterActivity.class);
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(this, mIsRegisteredBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
        Log.e("ReviewRegistActivity", "onSuccess: " + mIsRegisteredBean.getMsg());
    }

    @Override
    public String getNewPassword() {
        return null;
    }

    @Override
    public void YzcodeLoginonSuccess(IsRegisteredBean mIsRegisteredBean) {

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
