/*
 * Shows a service record screen with two swipeable pages, unhandled records first and handled
 * records second, each tied to a tab through the shared pager adapter. onCreate colors the status
 * bar, binds the views, sets the title, builds the pages and then makes the back text close the
 * screen.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.fragment.HandledFragment;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.fragment.UnHandleFragment;
import com.dorneto.wisdomdrinking.ui.shop.OrderViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class RepairRecordActivity extends BaseActivity {
    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;
    @BindView(R.id.tablayout_service_progress)
    TabLayout mTabServiceProgress;
    @BindView(R.id.viewpager_service_progress)
    ViewPager mVpServiceProgress;
    /**
     * title and mFragments are paired by index, so index 0 is the unhandled page and index 1 is
     * the handled one.
     */
    List<String> title=new ArrayList<>();
    List<Fragment>mFragments=new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_repair_record;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite));
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorWhite));
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.repairing_record);
        initView();
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The handled fragment is created first but added second. The add order, not the creation
     * order, decides each page's position, and it must match the title order. An offscreen limit
     * of 2 keeps both pages alive while swiping.
     */
    private void initView() {
        title.add("未处理");
        title.add("已处理");
        HandledFragment handledFragment=new HandledFragment();
        UnHandleFragment unHandleFragment=new UnHandleFragment();
        mFragments.add(unHandleFragment);
        mFragments.add(handledFragment);
        mTabServiceProgress.addTab(mTabServiceProgress.newTab().setText(title.get(0)));
        mTabServiceProgress.addTab(mTabServiceProgress.newTab().setText(title.get(1)));
        mVpServiceProgress.setAdapter(new OrderViewPagerAdapter(getSupportFragmentManager(), title, mFragments));
        mTabServiceProgress.setupWithViewPager(mVpServiceProgress);
        //设置viewpager预加载
       mVpServiceProgress.setOffscreenPageLimit(2);
    }
}
