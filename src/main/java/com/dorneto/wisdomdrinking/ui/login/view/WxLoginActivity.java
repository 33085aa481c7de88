/*
 * Screen where the user types a phone number, opened with a header title and a token passed as
 * intent extras. Typing enables the next button once the text reaches 11 characters. Pressing it
 * checks the trimmed number with isPhone, saves it to shared preferences, opens GetYzcodeActivity
 * and closes this screen. The ILoginView callbacks route a registration result by its code and by
 * whether the title contains "微信". A successful bind stores the returned token and opens
 * MainActivity.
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 手机号登录
 * 手机号get yzcode
 */
public class WxLoginActivity extends BaseActivity implements ILoginView , View.OnClickListener{
    /**
     * Created fresh at the start of onSuccess, before any branch fills in its class and extras.
     */
    private Intent mIntent;
    /**
     * Header text from the "title_login" extra; onSuccess branches on whether it contains "微信".
     */
    private String mTitle_login;
    @BindView(R.id.tv_next)     TextView mTvNext;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.ib_back_phone)
    ImageButton mIbBack;
    @BindView(R.id.tv_title_login)
    TextView mTvTitle;
    private boolean ShowPsd = true;
    private LoginPresenterCompl mLoginPresenterCompl;

    /**
     * Token from the incoming "token" extra, returned by getToken and forwarded in several
     * outgoing intents.
     */
    private String mToken;
    /**
     * Stored password read once in onCreate and returned by getPsd.
     */
    private String mPassword;


    @Override
    public int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any field use; the setText call below needs mTvTitle already
        // bound.
        ButterKnife.bind(this);
        //获取传值
        Intent intent = getIntent();
        mTitle_login = intent.getStringExtra("title_login");
        //设置title
        mTvTitle.setText(mTitle_login);
        //获取token
        mToken = intent.getStringExtra("token");
        mLoginPresenterCompl = new LoginPresenterCompl(this, this);
        // An absent "password" key yields an empty string rather than null.
        mPassword = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE).getString("password", "");
        initView();
    }


    /**
     * 初始化
     * */
    private void initView() {
        mTvNext.setOnClickListener(this);
        mIbBack.setOnClickListener(this);
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check counts raw characters, spaces included, so "138 1234567" has 11 and
                // enables the button even though isPhone later rejects it. Below 11 the button is
                // greyed and disabled, so onClick never sees shorter input.
                if (TextUtils.isEmpty(s.toString()) || s.toString().length() < 11) {
                    mTvNext.setBackgroundResource(R.drawable.shape_next_bg);
                    mTvNext.setEnabled(false);
                } else {
                    mTvNext.setBackgroundResource(R.drawable.shape_botton);
                    mTvNext.setEnabled(true);
                    mTvNext.setTextColor(Color.parseColor("#FFFFFF"));
                }
            }
        });

    }


    @Override
    public String getPhone() {
        // Trimmed, the same form that onClick validates and saves.
        return mEtPhone.getText().toString().trim();
    }

    @Override
    public String getPsd() {
        return mPassword;
    }

    /**
     * This screen collects no code, type, message code or new password, so these getters return
     * null.
     */
    @Override
    public String getCode() {
        return null;
    }

    @Override
    public String getToken() {
        return mToken;
    }

    @Override
    public String getType() {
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

    @Override
    public void onError(Throwable e) {
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    /**
     * 判断手机号是否注册
     */
    @Override
    public void onSuccess(IsRegisteredBean isRegisteredBean) {
        // Routing by result: 0 with a "微信" title opens WxBindActivity, and 0 with any other title
        // does nothing. -1 opens BindWxYzcodeActivity with the token when the title has "微信",
        // otherwise GetYzcodeActivity. Any other code shows the server message.
        mIntent = new Intent();
        //判断是否存在，0为已注册
        if (isRegisteredBean.getResult() == 0) {
            if(mTitle_login.contains("微信")){
                //已注册，进入绑定手机号
                wxbindphone();
            }
        } else if (isRegisteredBean.getResult() == -1) {  //-1为未注册
            if(mTitle_login.contains("微信")){
                //先绑定再注册
                mIntent.setClass(this, BindWxYzcodeActivity.class);
                mIntent.putExtra("name", "注册");
                mIntent.putExtra("wexin", "微信");
                mIntent.putExtra("token",mToken);
                startActivity(mIntent);
            }else {
                //获取验证码
                mIntent.setClass(this, GetYzcodeActivity.class);
                mIntent.putExtra("name", "注册");
                startActivity(mIntent);
            }
        } else {
            Toast.makeText(this, isRegisteredBean.getMsg(), Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * 进入微信绑定手机号界面
     * */
    private void wxbindphone() {
        Intent wx=new Intent(WxLoginActivity.this,WxBindActivity.class);
        wx.putExtra("wx_token", mToken);
        // The token goes under "wx_token" here, not "token", and the number under "wxphone".
        wx.putExtra("wxphone", mEtPhone.getText().toString().trim());
        startActivity(wx);
    }

    @Override
    public void YzcodeLoginonSuccess(IsRegisteredBean yzcodeLogin) {

    }

    @Override
    public void onCheckSuccess(IsRegisteredBean checkCode) {

    }

    @Override
    public void onForgetSuccess(IsRegisteredBean ForgetPsdBean) {

    }

    @Override
    public void onNoRegisteBindSuccess(IsRegisteredBean noRegisteWxBean) {

    }

    @Override
    public void onBindSuccess(IsRegisteredBean bindPhoneBean) {
        //绑定成功。
        if (null != bindPhoneBean && bindPhoneBean.getResult() == 0) {
            // Only result 0 saves the token under Constant.SP_TOKEN and moves on; finish drops
            // this screen so back does not return to it.
            SharedPreferences.Editor editor = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE).edit();
            editor.putString(Constant.SP_TOKEN, bindPhoneBean.getToken().toString());
            editor.commit();
            Intent intentMain = new Intent(this, MainActivity.class);
            startActivity(intentMain);
            finish();
        } else {
            Toast.makeText(this, bindPhoneBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Both clickable views share this listener, registered in initView.
        switch (v.getId()) {
            case R.id.ib_back_phone:
                finish();
                break;
            case R.id.tv_next:
                // Validation uses the trimmed text, so an enabled button can still fail here; for
                // example " 1381234567" is 11 characters but trims to 10 digits.
                boolean isValid = isPhone(mEtPhone.getText().toString().trim());
                if (isValid) {
                    Intent intent = new Intent();
                    intent.setClass(this, GetYzcodeActivity.class);
                    // Extras sent: integer type 4, the token and the header name "验证码登录".
                    intent.putExtra("type", 4);
                    intent.putExtra("token", mToken);
                    intent.putExtra("name", "验证码登录");
                    startActivity(intent);
                    SharedPreferences.Editor edit = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE).edit();
                    // Stores the trimmed value that passed isPhone.
                    // commit() writes synchronously, so the value is present when
                    // YzcodeLoginActivity reads it in onCreate.
                    edit.putString(Constant.SP_PHONENUMBER,mEtPhone.getText().toString().trim() ).commit();

                    // Finishing here means back from the code screen does not come back to this
                    // one.
                    finish();
                } else {
                    Toast.makeText(this, "手机号有误，请重新输入", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    /**
     * 根据正则匹配手机号
     *
     * @param mPhoneNumber
     * @return
     */

    public static boolean isPhone(String mPhoneNumber) {
        // Three-digit prefix plus exactly 8 digits makes 11 characters. "13812345678" matches;
        // "15412345678" does not, because 15[0-35-9] excludes 154.
        String regex = "^((13[0-9])|(15[0-35-9])|(166)|(17[0-8])|(18[0-9])|(19[8-9])|(147|145))\\d{8}$";
        // matches() needs the whole input to fit the pattern, so a 12-digit "138123456789" fails
        // because only 8 digits may follow the prefix.
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(mPhoneNumber);
        return m.matches();
    }

}
