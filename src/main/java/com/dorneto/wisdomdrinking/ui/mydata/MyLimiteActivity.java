/*
 * Shows two group-buy lists as swipeable pages under a tab strip, with a title bar whose back text
 * closes the screen. onCreate binds the views first, then sets the title and back listener, and
 * initView builds the tabs, the fragments and the pager.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.ui.groupbuy.AssembleingFragment;
import com.dorneto.wisdomdrinking.ui.groupbuy.HistoryAssembleFragment;
import com.dorneto.wisdomdrinking.ui.shop.OrderViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyLimiteActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tablayout_my_limite)
    TabLayout mTabLayoutLimite;
    @BindView(R.id.viewpager_my_limite)
    ViewPager mViewPagerLimite;
    @BindView(R.id.tv_back_titlebar)
    TextView mBackTv;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;

    /**
     * Tab titles, kept in the same order as mFragments so the title at index i labels the page at
     * index i; both lists are handed to the pager adapter.
     */
    List<String> title = new ArrayList<>();
    List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.my_groupbuy);
        mBackTv.setOnClickListener(this);

        initView();
    }

    private void initView() {
        title.add("正在拼团");
        title.add("历史拼团");

        AssembleingFragment assembleingFragment = new AssembleingFragment();
        HistoryAssembleFragment historyAssembleFragment = new HistoryAssembleFragment();

        mFragments.add(assembleingFragment);
        mFragments.add(historyAssembleFragment);
        
        mTabLayoutLimite.addTab(mTabLayoutLimite.newTab().setText(title.get(0)));
        mTabLayoutLimite.addTab(mTabLayoutLimite.newTab().setText(title.get(1)));

        OrderViewPagerAdapter orderViewPagerAdapter = new OrderViewPagerAdapter(getSupportFragmentManager(), title, mFragments);
        mViewPagerLimite.setAdapter(orderViewPagerAdapter);
        // Links the tabs to the pager after the adapter is set, so tapping a tab switches pages
        // and swiping moves the tab indicator.
        mTabLayoutLimite.setupWithViewPager(mViewPagerLimite);
        // A limit of 2 with two pages keeps both fragments alive while swiping, so neither page is
        // torn down and rebuilt.
        mViewPagerLimite.setOffscreenPageLimit(2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_titlebar:
                finish();
                break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_my_limite;
    }
}
