/*
 * Shows the coupon screen: a title bar whose right button opens a rules page, and three tabs for
 * unused, used and expired coupons. Each tab is backed by its own fragment in a ViewPager.
 * onCreate binds the views before touching them, then initView fills the parallel title and
 * fragment lists and links the tabs to the pager.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.coupon.InvalidCouponFragment;
import com.dorneto.wisdomdrinking.ui.coupon.UnUsedCouponFragment;
import com.dorneto.wisdomdrinking.ui.coupon.UsedCouponFragment;
import com.dorneto.wisdomdrinking.ui.login.view.AgreementActivity;
import com.dorneto.wisdomdrinking.ui.shop.OrderViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 */
public class CouponActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;
    @BindView(R.id.tv_right_titlebar)
    TextView mTvRight;
    @BindView(R.id.tablayout_coupon)
    TabLayout mTablayoutCoupon;
    @BindView(R.id.viewpager_coupon)
    ViewPager mViewPagerCoupon;

    /**
     * Tab titles. Position i here must match the fragment at position i in mFragments, since both
     * lists go into the same adapter.
     */
    List<String> title = new ArrayList<>();
    List<Fragment> mFragments = new ArrayList<>();
    @Override
    public int initLayout() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any field use below; until then every view field is null.
        ButterKnife.bind(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.coupon);
        mTvRight.setText(R.string.rule);
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CouponActivity.this, AgreementActivity.class);
                // The rules page is a web page: the base web address plus the coupon rule route,
                // passed under the "publicurl" key.
                intent.putExtra("publicurl", Constant.baseweb + "/index.html#/couponRule");
                startActivity(intent);
            }
        });
        initView();

    }

    private void initView() {

        title.add("未使用");
        title.add("已使用");
        title.add("已失效");
        UnUsedCouponFragment unUsedCouponFragment = new UnUsedCouponFragment();
        UsedCouponFragment usedCouponFragment = new UsedCouponFragment();
        InvalidCouponFragment invalidCouponFragment = new InvalidCouponFragment();
        mFragments.add(unUsedCouponFragment);
        mFragments.add(usedCouponFragment);
        mFragments.add(invalidCouponFragment);

        mTablayoutCoupon.addTab(mTablayoutCoupon.newTab().setText(title.get(0)));
        mTablayoutCoupon.addTab(mTablayoutCoupon.newTab().setText(title.get(1)));
        mTablayoutCoupon.addTab(mTablayoutCoupon.newTab().setText(title.get(2)));

        OrderViewPagerAdapter adapter = new OrderViewPagerAdapter(getSupportFragmentManager(), title, mFragments);
        mViewPagerCoupon.setAdapter(adapter);
        // Linking the tab bar to the pager keeps the selected tab and the visible page in step.
        mTablayoutCoupon.setupWithViewPager(mViewPagerCoupon);
        // With three pages, a limit of 3 keeps every coupon fragment alive, so switching tabs does
        // not rebuild them.
        mViewPagerCoupon.setOffscreenPageLimit(3);

    }

    @Override
    public void onClick(View v) {
        // Finishes on the back id. The back view above also finishes through its own listener.
        switch (v.getId()) {
            case R.id.tv_back_titlebar:
                finish();
                break;
        }
    }
}
