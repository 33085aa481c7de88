/*
 * Shows the user's orders as four swipeable pages under a tab strip. initView builds title and
 * fragment lists that line up by index and hands them to OrderViewPagerAdapter. It then links the
 * tabs to the pager and picks a starting tab from the orderstate intent extra. The back label
 * closes the screen.
 */
package com.dorneto.wisdomdrinking.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.ui.orderFragment.AllFragment;
import com.dorneto.wisdomdrinking.ui.orderFragment.CancledFragment;
import com.dorneto.wisdomdrinking.ui.orderFragment.WaitPayFragment;
import com.dorneto.wisdomdrinking.ui.orderFragment.WaitReciveFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.tablayout_myorder)
    TabLayout mTabOrder;
    @BindView(R.id.viewpager_myorder)
    ViewPager mOrderViewPager;
    @BindView(R.id.tv_back_titlebar)
    TextView mLlback;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;

    //标题列表
    private List<String> mTitle = new ArrayList<>();

    //Fragment列表
    private List<Fragment> mFragmentList = new ArrayList<>();


    @Override
    public int initLayout() {
        return R.layout.activity_my_order;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before mTvTitle is used and before initView touches the tab layout
        // and pager.
        ButterKnife.bind(this);

        mTvTitle.setText(R.string.my_order);
        initView();

    }

    /**
     * 1，定位tab的位置To TabLayout
     * 2，配置布局
     */
    private void initView() {
        // Chooses the starting tab below; it may be null when the screen is opened without this
        // extra.
        String orderstate = getIntent().getStringExtra("orderstate");
        //添加标题
        mTitle.add("全部");
        mTitle.add("待付款");
        mTitle.add("待发货");
        mTitle.add("待收货");

//        添加Fragment到集合中
        AllFragment mAllFragment = new AllFragment();
        WaitPayFragment mWaitPayFragment = new WaitPayFragment();
        WaitReciveFragment mWaitReciveFragment = new WaitReciveFragment();
        CancledFragment mCancledFragment = new CancledFragment();
        // Fragment order must match mTitle order, since position i in both lists forms one page.
        mFragmentList.add(mAllFragment);
        mFragmentList.add(mWaitPayFragment);
        mFragmentList.add(mWaitReciveFragment);
        mFragmentList.add(mCancledFragment);

//        初始化TabLayout tab
        mTabOrder.addTab(mTabOrder.newTab().setText(mTitle.get(0)));
        mTabOrder.addTab(mTabOrder.newTab().setText(mTitle.get(1)));
        mTabOrder.addTab(mTabOrder.newTab().setText(mTitle.get(2)));
        mTabOrder.addTab(mTabOrder.newTab().setText(mTitle.get(3)));

//        创建adapter，并传入对应的数据
        OrderViewPagerAdapter viewPagerAdapter =
                new OrderViewPagerAdapter(getSupportFragmentManager(),
                        mTitle, mFragmentList);

//        关联ViewPager
        mOrderViewPager.setAdapter(viewPagerAdapter);

//        关联tabLayout和viewPager
        mTabOrder.setupWithViewPager(mOrderViewPager);
        // With four pages, a limit of 4 keeps every page's fragment alive while the user switches
        // between them.
        mOrderViewPager.setOffscreenPageLimit(4);

        //设置全部的点击跳转
        if (orderstate == null) {
            // Selecting a tab after linking also moves the pager. Null opens tab 0; waitpay,
            // waitsend and waitget open tabs 1 to 3; any other value selects nothing here, so the
            // default tab stays.
            mTabOrder.getTabAt(0).select();
          //然后是待付款的跳转
        } else if (orderstate.equals("waitpay")) {
            mTabOrder.getTabAt(1).select();
        } else if (orderstate.equals("waitsend")) {
            //然后是待发货的跳转
            mTabOrder.getTabAt(2).select();
        } else if (orderstate.equals("waitget")) {
            //然后是待收货的跳转
            mTabOrder.getTabAt(3).select();
        }

mLlback.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        finish();
    }
});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results reach the superclass handling only when resultCode is 1; any other result stops
        // here.
        if (resultCode == 1) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
