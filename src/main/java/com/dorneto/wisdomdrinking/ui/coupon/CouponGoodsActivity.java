/*
 * Shows a two-column grid of item_life_goods cells under a header whose back button and cancel
 * text both close the screen. The views come from the @BindView fields, which ButterKnife.bind
 * fills in onCreate; initLayout returns activity_coupon_goods, the layout holding them.
 */
package com.dorneto.wisdomdrinking.ui.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CouponGoodsActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.rv_coupon_goods)
    RecyclerView mRvCouponGoods;
    @BindView(R.id.ib_coupon_goods_back)
    ImageButton mIbBack;
    @BindView(R.id.et_search_good_coupon)
    EditText mEtGoodsCoupon;
    @BindView(R.id.tv_coupon_goods_cancle)
    TextView mTvGoodsCancle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView and initGoods, which dereference the bound fields. Each id has
        // to be present in the window by then, or binding throws.
        ButterKnife.bind(this);
        initView();
        initGoods();
    }

    private void initView() {
        mIbBack.setOnClickListener(this);
        mTvGoodsCancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both registered ids lead to finish(); no other view is given this listener.
        switch (v.getId()) {
            case R.id.ib_coupon_goods_back:
                finish();
                break;
            case R.id.tv_coupon_goods_cancle:
                finish();
                break;


        }
    }

    private void initGoods() {
        List<String> stringList = new ArrayList<>();
        // Fifteen entries give fifteen cells, laid out two per row by the GridLayoutManager, so
        // eight rows with the last holding one.
        for (int i = 0; i < 15; i++) {
            stringList.add("22");
        }
        CommonAdapter commonAdapter = new CommonAdapter<String>(this, R.layout.item_life_goods, stringList) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {

            }
        };
        mRvCouponGoods.setLayoutManager(new GridLayoutManager(this, 2));
        mRvCouponGoods.setAdapter(commonAdapter);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_coupon_goods;
    }


}
