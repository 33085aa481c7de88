/*
 * Shows the payment-failure screen and routes the user from it. onCreate binds the views and reads
 * the order id and the delivery name, mobile and address from the launching intent. onClick either
 * closes the screen, forwards those same extras to the order detail screen for another attempt, or
 * opens the main screen.
 */
package com.dorneto.wisdomdrinking.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.MainActivity;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.ui.shop.activity.OrderDetailActivity;

public class PayFailActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;
    @BindView(R.id.tv_pay_again)
    TextView mTvPayAgain;
    @BindView(R.id.tv_back_home_fail)
    TextView mTvBackHome;

    /**
     * Copied from the launching intent in onCreate and read again in onClick; 0 if the extra was
     * absent.
     */
    private int mOrderId;
    private String mName;
    private String mMobile;
    private String mAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding looks views up in the window's decor view, so the layout must already be in
        // place at this point.
        ButterKnife.bind(this);

        mTvTitle.setText(R.string.pay_fail);
        mTvBack.setOnClickListener(this);
        mTvPayAgain.setOnClickListener(this);
        mTvBackHome.setOnClickListener(this);

        Intent intent=getIntent();
        mOrderId=intent.getIntExtra("orderId",0);
        mName=intent.getStringExtra("name");
        mMobile=intent.getStringExtra("mobile");
        mAddress=intent.getStringExtra("alladdress");
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent();
        switch (v.getId()){
            case R.id.tv_back_titlebar:
                finish();
                break;
            case R.id.tv_pay_again:
                // If any of the three delivery strings is null or empty, the screen just closes
                // instead of opening the detail screen with partial data.
                if(TextUtils.isEmpty(mName) || TextUtils.isEmpty(mMobile) || TextUtils.isEmpty(mAddress)){
                    finish();
                }else{
                    intent.setClass(PayFailActivity.this, OrderDetailActivity.class);
                    // Forwards the same keys it received, so the detail screen gets exactly what
                    // this screen was given.
                    intent.putExtra("orderId",mOrderId);
                    intent.putExtra("name",mName);
                    intent.putExtra("mobile",mMobile);
                    intent.putExtra("alladdress",mAddress);
                    startActivity(intent);
                    // Finishing removes the failure screen from the back stack, so Back on the
                    // next screen does not return here.
                    finish();
                }
                break;
            case R.id.tv_back_home_fail:
                intent.setClass(PayFailActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_pay_fail;
    }
}
