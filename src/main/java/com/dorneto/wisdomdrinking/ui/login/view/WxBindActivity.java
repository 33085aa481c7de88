/*
 * Binds an account using the phone number and token passed in as the "wxphone" and "wx_token"
 * intent extras, plus a password the user types. A text watcher enables the bind button only once
 * the password has at least six characters. Tapping the button asks LoginPresenterCompl to bind.
 * onBindSuccess saves the returned token and opens MainActivity on a result of 0. Otherwise it
 * shows the returned message, or the generic request error when no bean arrives. Getters for
 * values this screen does not collect return null, and the other callbacks are empty.
 */
package com.dorneto.wisdomdrinking.ui.login.view;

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

public class WxBindActivity extends BaseActivity implements ILoginView{


    @BindView(R.id.ib_back_wxbind)
    ImageButton mIbBack;
    @BindView(R.id.et_wxbind_psd)
    EditText mEtPsd;
    @BindView(R.id.tv_wxbind)
    TextView mTvBind;

    private String mWxphone;
    private LoginPresenterCompl mLoginPresenterCompl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent mIntent = getIntent();
        mWxphone = mIntent.getStringExtra("wxphone");
        // mToken is declared further down; as an instance field it can be used here wherever it is
        // declared.
        mToken = mIntent.getStringExtra("wx_token");
        mLoginPresenterCompl = new LoginPresenterCompl(this,this);
        initView();
    }

    private void initView() {

        mEtPsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the untrimmed length: "abc12" keeps the button disabled and "abc123"
                // enables it. The text colour is set only in the enabling branch, so the disabled
                // branch leaves the last colour in place.
                if (!TextUtils.isEmpty(s.toString()) && (s.toString().length() >= 6)) {
                    mTvBind.setBackgroundResource(R.drawable.shape_botton);
                    mTvBind.setEnabled(true);
                    mTvBind.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    mTvBind.setBackgroundResource(R.drawable.shape_next_bg);
                    mTvBind.setEnabled(false);
                }
            }
        });

        mIbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // No length check is repeated here; this relies on the watcher above keeping the button
        // disabled for short input.
        mTvBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoginPresenterCompl.wxBindphone();
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_wx_bind;
    }

    @Override
    public String getPhone() {
        return mWxphone;
    }


    @Override
    public String getPsd() {
        // Not trimmed, unlike the other password screens, so leading or trailing spaces are sent
        // and count toward the six-character minimum.
        return mEtPsd.getText().toString();
    }


    @Override
    public String getCode() {
        return null;
    }

    @Override
    public void onForgetSuccess(IsRegisteredBean isRegisteredBean) {

    }

    @Override
    public void onNoRegisteBindSuccess(IsRegisteredBean isRegisteredBean) {

    }

    @Override
    public String getType() {
        return null;
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    private String mToken;

    @Override
    public void onSuccess(IsRegisteredBean mIsRegisteredBean) {

    }

    @Override
    public String getMessageCode() {
        return null;
    }

    @Override
    public String getNewPassword() {
        return null;
    }



    @Override
    public void YzcodeLoginonSuccess(IsRegisteredBean isRegisteredBean) {

    }

    @Override
    public String getToken() {
        return mToken;
    }

    @Override
    public void onCheckSuccess(IsRegisteredBean mIsRegisteredBean) {

    }

    @Override
    public void onBindSuccess(IsRegisteredBean mIsRegisteredBean) {
        // A null bean or any non-zero result goes to the else branch, which falls back to the
        // generic request error text when the bean is null.
        if (mIsRegisteredBean != null && mIsRegisteredBean.getResult() == 0) {
            String token = mIsRegisteredBean.getToken().toString();
            SharedPreferences.Editor edit = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE).edit();
            // Stores the token from the response under SP_TOKEN; commit() writes synchronously
            // before MainActivity starts.
            edit.putString(Constant.SP_TOKEN, token);
            edit.commit();
            Intent mIntent = new Intent(this, MainActivity.class);
            startActivity(mIntent);
            finish();
        } else {
            Toast.makeText(this, mIsRegisteredBean != null ? mIsRegisteredBean.getMsg() : getString(R.string.request_err), Toast.LENGTH_SHORT).show();
        }
    }
}
