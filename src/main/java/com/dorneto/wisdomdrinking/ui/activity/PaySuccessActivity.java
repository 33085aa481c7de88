/*
 * Shows the payment-success screen with two ways out. After binding the views and setting the
 * title, onClick closes the screen, opens the main screen, or opens the order list with the
 * "waitsend" filter. Every path calls finish(), so this screen never stays on the back stack.
 */
package com.dorneto.wisdomdrinking.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.MainActivity;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.ui.shop.MyOrderActivity;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;
    @BindView(R.id.tv_back_home_success)
    TextView mTvBackHome;
    @BindView(R.id.tv_look_order_success)
    TextView mTvLookOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This lookup runs against the decor view, so the layout must already be set when this
        // line runs.
        ButterKnife.bind(this);

        mTvTitle.setText(R.string.pay_sucess);
        mTvBack.setOnClickListener(this);
        mTvBackHome.setOnClickListener(this);
        mTvLookOrder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent();
        switch (v.getId()){
            case R.id.tv_back_titlebar:
                finish();
                break;
            case R.id.tv_back_home_success:
                intent.setClass(PaySuccessActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_look_order_success:
                intent.setClass(PaySuccessActivity.this, MyOrderActivity.class);
                // The "orderstate" value is passed as a plain string, so it must match the exact
                // text MyOrderActivity reads for this key.
                intent.putExtra("orderstate", "waitsend");
                startActivity(intent);
                // Finishing here means Back from the order list skips this screen.
                finish();
                break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_pay_success;
    }

}
