/*
 * Acts as the after-sale menu, with three entries and a back control. The list entry opens
 * AfterSaleListActivity. Both refund entries open AfterSaleServiceActivity, and only the
 * "aftersaletype" extra tells them apart.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;

public class AfterSaleActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;

    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;

    @BindView(R.id.rl_return_refund)
    RelativeLayout mReturnRefundRl;

    @BindView(R.id.rl_only_refund)
    RelativeLayout mOnlyRefundRl;

    @BindView(R.id.rl_after_list)
    RelativeLayout mAfterListRl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.afterslae_service);
        initClicklistener();
    }

    private void initClicklistener() {
        mAfterListRl.setOnClickListener(this);
        mReturnRefundRl.setOnClickListener(this);
        mOnlyRefundRl.setOnClickListener(this);
        mTvBack.setOnClickListener(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_after_sale;
    }

    @Override
    public void onClick(View v) {
        // One Intent serves every branch; the back case finishes without using it, and ids not
        // listed in the switch do nothing.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_back_titlebar:
                finish();
                break;
            case R.id.rl_after_list:
                intent.setClass(this, AfterSaleListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_return_refund:
                intent.setClass(this, AfterSaleServiceActivity.class);
                // rl_return_refund sends 1 and rl_only_refund sends 0; this extra is the only
                // difference between the two branches.
                intent.putExtra("aftersaletype", 1);
                startActivity(intent);
                break;
            case R.id.rl_only_refund:
                intent.setClass(this, AfterSaleServiceActivity.class);
                intent.putExtra("aftersaletype", 0);
                startActivity(intent);
                break;
        }
    }
}
