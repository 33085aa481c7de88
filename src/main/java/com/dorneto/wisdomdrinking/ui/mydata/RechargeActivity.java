/*
 * Runs the recharge screen, which serves as the view for two helpers: it answers their questions
 * through getters and takes their results through callbacks. The token is read once from
 * preferences; the code, amount and payment getters read the widgets each time they are called, so
 * they return what is on screen at that moment. The exchange button checks that the code is not
 * empty before calling ExchangeCodeModel.exchangeCode, and the commit button checks the amount
 * before calling RechargeComp.getRechargeParam. Replies come back through the two onSuccess
 * overloads, one per helper, and failures through onError.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.RechargeBean;
import com.dorneto.wisdomdrinking.ui.mydata.model.ExchangeCodeModel;
import com.dorneto.wisdomdrinking.ui.mydata.model.RechargeComp;
import com.dorneto.wisdomdrinking.ui.mydata.presenter.IExchangeCodeView;
import com.dorneto.wisdomdrinking.ui.mydata.presenter.IRechargeView;

/**
 * 充值: a recharge code credits the account through ExchangeCodeModel; an amount of 水分子 is
 * ordered through RechargeComp with the chosen payment (1 Alipay, 2 WeChat).
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener, IExchangeCodeView, IRechargeView {

    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;
    @BindView(R.id.et_exchange_code)
    EditText mEtCode;
    @BindView(R.id.tv_exchange_code)
    TextView mTvExchange;
    @BindView(R.id.et_recharge_score)
    EditText mEtScore;
    @BindView(R.id.rg_payment_recharge)
    RadioGroup mRgPayment;
    @BindView(R.id.tv_recharge_commit)
    TextView mTvRecharge;

    /**
     * Read once in onCreate; it is an empty string when no token is saved, and a login made while
     * this screen is open is not picked up.
     */
    private String mUsertoken;
    private ExchangeCodeModel mExchangeCodeModel;
    private RechargeComp mRechargeComp;

    @Override
    public int initLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.my_recharge);
        mUsertoken = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE).getString(Constant.SP_TOKEN, "");
        // Both helpers are built once and reused for every click.
        mExchangeCodeModel = new ExchangeCodeModel(this, this);
        mRechargeComp = new RechargeComp(this, this);
        mTvBack.setOnClickListener(this);
        mTvExchange.setOnClickListener(this);
        mTvRecharge.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_titlebar:
                finish();
                break;
            case R.id.tv_exchange_code:
                // getSerial trims the text, so a code of only spaces counts as empty and no
                // request is sent.
                if (TextUtils.isEmpty(getSerial())) {
                    Toast.makeText(this, R.string.my_code_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                mExchangeCodeModel.exchangeCode();
                break;
            case R.id.tv_recharge_commit:
                // Only emptiness is checked: any other text, such as "0", passes on to the
                // recharge helper as typed.
                if (TextUtils.isEmpty(getScore())) {
                    Toast.makeText(this, R.string.my_score_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                mRechargeComp.getRechargeParam();
                break;
            default:
                break;
        }
    }

    @Override
    public String getToken() {
        return mUsertoken;
    }

    @Override
    public String getSerial() {
        return mEtCode.getText().toString().trim();
    }

    @Override
    public void onSuccess(BaseInfoBean baseInfoBean) {
        // A null reply is reported as a request error.
        if (baseInfoBean == null) {
            Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
            return;
        }
        // The server's message is shown whatever the result; only result 0 clears the code field,
        // so a rejected code stays in place to edit.
        Toast.makeText(this, baseInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
        if (baseInfoBean.getResult() == 0) {
            mEtCode.setText("");
        }
    }

    @Override
    public int getPayment() {
        // Any choice other than the WeChat button, including no choice at all, gives 1 (Alipay).
        return mRgPayment.getCheckedRadioButtonId() == R.id.rb_wechat_recharge ? 2 : 1;
    }

    @Override
    public String getScore() {
        return mEtScore.getText().toString().trim();
    }

    @Override
    public int getRechargeType() {
        // Fixed at 1 for every order placed from this screen.
        return 1;
    }

    @Override
    public void onSuccess(RechargeBean bean) {
        if (bean == null) {
            Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only a fixed confirmation is shown; nothing is read from the bean.
        Toast.makeText(this, R.string.my_recharge_ordered, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Throwable tr) {
        // The Throwable is neither shown nor logged; every failure gives the same message.
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }
}
