/*
 * Password-setting screen in the WeChat binding flow. onCreate reads the saved phone number and
 * token from shared preferences and the verification code from the "yzcode" intent extra, and the
 * ILoginView getters hand these back to LoginPresenterCompl. Submitting checks the two password
 * fields, stores the password and calls wxBindphoneNoRegiste. On a result of 0,
 * onNoRegisteBindSuccess saves the returned token and opens MainActivity; other outcomes only show
 * a toast.
 */
package com.dorneto.wisdomdrinking.ui.login.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

/*
* 绑定微信时的设置密码页面
*
* */
public class BindWxPsdActivity extends BaseActivity  implements View.OnClickListener, ILoginView{
    @BindView(R.id.tv_registe_name)
    TextView mTvName;
    @BindView(R.id.et_psd)
    EditText mEtPsd;
    @BindView(R.id.tv_registe_comlete)
    TextView mTvComplete;
    @BindView(R.id.iv_agreement)
    ImageView mIvAgreement;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.et_psd_again)
    EditText mEtPsdAgain;

    /**
     * Loaded in onCreate from shared preferences; getPhone returns it, and a missing key gives an
     * empty string, not null.
     */
    private String mPhonenumber;
    /**
     * Stays null until a submit passes every check; getPsd returns it.
     */
    private String mPassword;
    /**
     * Code entered on the previous screen, passed as the "yzcode" extra; getMessageCode returns
     * it.
     */
    private String mYzcode;
    /**
     * Saved token read once in onCreate; getToken returns this cached value.
     */
    private String  mUsertoken;
    private LoginPresenterCompl mLoginPresenterCompl;
    @Override
    public int initLayout() {
        return R.layout.activity_review_regist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mLoginPresenterCompl =new LoginPresenterCompl(this,this);
        SharedPreferences sharedPreferences =getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE);
        mPhonenumber =sharedPreferences.getString(Constant.SP_PHONENUMBER,"");
        mUsertoken=sharedPreferences.getString(Constant.SP_TOKEN,"");
        mTvName.setText("设置密码");
        mYzcode = getIntent().getStringExtra("yzcode");
        // Tag "0" marks the agreement as accepted; onClick toggles the tag between "0" and "1".
        mIvAgreement.setTag("0");
        mTvAgreement.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        mIvAgreement.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.iv_agreement:
                // Moving from accepted to declined disables the complete button and swaps its
                // background; toggling back re-enables it, so submitting needs the tag at "0".
                if (mIvAgreement.getTag().equals("0")){
                    mIvAgreement.setTag("1");
                    mIvAgreement.setImageResource(R.drawable.icon_unselect);
                    mTvComplete.setBackgroundResource(R.drawable.shape_next_bg);
                    mTvComplete.setEnabled(false);
                }else {
                    mIvAgreement.setTag("0");
                    mIvAgreement.setImageResource(R.drawable.icon_select);
                    mTvComplete.setBackgroundResource(R.drawable.shape_botton);
                    mTvComplete.setEnabled(true);
                }
                break;
            case  R.id.tv_agreement:
                startActivity(new Intent(this, AgreementActivity.class));
                break;
            case R.id.tv_registe_comlete:
                // Checks run in order: both fields non-empty, then the first field's length
                // between 6 and 16, then equality of both. The second field's length is covered
                // only through equality. Example: "abc123" twice passes; "abc12" stops at the
                // length check.
                if (TextUtils.isEmpty(mEtPsd.getText().toString().trim())||TextUtils.isEmpty( mEtPsdAgain.getText().toString().trim())){
                    Toast.makeText(this,"请重新输入密码",Toast.LENGTH_SHORT).show();
                }else {
                    // Length is measured on the trimmed text, the same text that is submitted.
                    if (mEtPsd.getText().toString().trim().length()<6||mEtPsd.getText().toString().trim().length()>16){
                        Toast.makeText(this,"密码不得少于6位，并且是须是数字和字母组合",Toast.LENGTH_SHORT).show();
                    }else {
                        if (mEtPsd.getText().toString().trim().equals(mEtPsdAgain.getText().toString().trim())){
                            // Assigned before the presenter call so getPsd returns this value.
                            mPassword = mEtPsd.getText().toString().trim();
                            mLoginPresenterCompl.wxBindphoneNoRegiste();
                        }else {
                            Toast.makeText(this,"两次输入密码不相同",Toast.LENGTH_SHORT).show();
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

    /**
     * Returns null, as do getType and getNewPassword: this screen supplies no code or new password
     * of its own.
     */
    @Override
    public String getCode() {
        return null;
    }

    @Override
    public String getType() {
        return null;
    }

    @Override
    public String getPsd() {
        return mPassword;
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
    public String getToken() {
        return mUsertoken;
    }

    /**
     * This empty callback, like the other empty ones, belongs to requests this screen never
     * starts; it only calls wxBindphoneNoRegiste.
     */
    @Override
    public void onForgetSuccess(IsRegisteredBean isRegisteredBean) {

    }

    @Override
    public void onSuccess(IsRegisteredBean registeredBean) {

    }

    @Override
    public void onBindSuccess(IsRegisteredBean registeredBean) {

    }

    @Override
    public void onNoRegisteBindSuccess(IsRegisteredBean registeredBean) {
        // Success needs a non-null bean with result 0. The token is committed under the literal
        // "usertoken" key before MainActivity starts, and finish() removes this screen from the
        // back stack.
        if (registeredBean!=null&&registeredBean.getResult()==0){
            SharedPreferences sharedPreferences = getSharedPreferences(Constant.SP_FILE_NAME,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("usertoken", registeredBean.getToken().toString());
            editor.commit();
            Intent intent = new Intent(BindWxPsdActivity.this, MainActivity.class);
            startActivity(intent);
            finish();

        }else {
            // A null bean shows the generic request-error string instead of a server message.
            Toast.makeText(this,registeredBean!=null?registeredBean.getMsg():getString(R.string.request_err),Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void YzcodeLoginonSuccess(IsRegisteredBean registeredBean) {

    }

    @Override
    public void onCheckSuccess(IsRegisteredBean registeredBean) {

    }

    @Override
    public void onError(Throwable e) {
        // Every failure shows the same generic message; the throwable itself is not shown or
        // logged.
        Toast.makeText(this,R.string.request_err,Toast.LENGTH_SHORT).show();
    }
}
