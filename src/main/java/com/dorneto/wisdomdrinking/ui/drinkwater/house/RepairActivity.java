/*
 * Shows the repair screen: a title bar whose right icon opens RepairRecordActivity and whose back
 * text closes the screen, over three swipeable pages for repair, install and device removal, each
 * a fragment paired with a tab. onCreate colors the status bar, binds the views, sets up the title
 * bar and then builds the pages in initView. Activity results with request code 188 are passed on
 * to the install page's fragment, which is why that fragment's reference is kept in a field.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.fragment.InstallDeviceFragment;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.fragment.RemoveDeviceFragment;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.fragment.RepairDeviceFragment;
import com.dorneto.wisdomdrinking.ui.shop.OrderViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class RepairActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;
    @BindView(R.id.iv_right_titlebar)
    ImageView mIvRight;
    @BindView(R.id.tablayout_device_install)
    TabLayout mTabInstall;
    @BindView(R.id.viewpager_device_install)
    ViewPager mVpInstall;
    /**
     * Tab titles and page fragments are matched by index, so entry i of titlelist labels entry i
     * of fragmentlist.
     */
    List<String> titlelist=new ArrayList<>();
    List<Fragment> fragmentlist=new ArrayList<>();
    private RepairDeviceFragment repairDeviceFragment;
    private InstallDeviceFragment installDeviceFragment;
    private RemoveDeviceFragment removeDeviceFragment;

    @Override
    public int initLayout() {
        return R.layout.activity_repair;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite));
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorWhite));
        // Views are bound after super.onCreate, and every title bar and tab call below relies on
        // the bound fields, so this order must hold.
        ButterKnife.bind(this);
       mTvTitle.setText(R.string.repairing);
       mIvRight.setVisibility(View.VISIBLE);
       mIvRight.setImageResource(R.drawable.repair_record);
        mIvRight.setOnClickListener(this);
        mTvBack.setOnClickListener(this);
        initView();
    }


    /**
     * Creates the three fragments once per activity instance and fills both lists in the same
     * order. It then adds three tabs, hands the lists to the pager adapter and links the tabs to
     * the pager. An offscreen limit of 3 keeps all three pages alive.
     */
    private void initView() {
        repairDeviceFragment = new RepairDeviceFragment();
        installDeviceFragment = new InstallDeviceFragment();
        removeDeviceFragment = new RemoveDeviceFragment();
       titlelist.add("维修");
       titlelist.add("安装");
       titlelist.add("移机");
        fragmentlist.add(repairDeviceFragment);
        fragmentlist.add(installDeviceFragment);
        fragmentlist.add(removeDeviceFragment);
        mTabInstall.addTab(mTabInstall.newTab().setText(titlelist.get(0)));
        mTabInstall .addTab(mTabInstall .newTab().setText(titlelist.get(1)));
        mTabInstall .addTab(mTabInstall .newTab().setText(titlelist.get(2)));
        //viewpager初始化
        mVpInstall.setAdapter(new OrderViewPagerAdapter(getSupportFragmentManager(), titlelist, fragmentlist));
        //tablayout关联viewpager，让viewpager中fragment与之联动
        mTabInstall.setupWithViewPager(mVpInstall);
        //设置viewpager预加载
        mVpInstall.setOffscreenPageLimit(3);
    }

    @Override
    public void onClick(View v) {
        // Both title bar views share this listener, and ids other than the two cases are ignored.
        switch (v.getId()) {
            case R.id.iv_right_titlebar:
                startActivity(new Intent(this, RepairRecordActivity.class));
                break;
            case R.id.tv_back_titlebar:
                finish();
                break;
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 188 is forwarded, and only to the install fragment.
        // installDeviceFragment is set in initView during onCreate, so it is non-null by the time
        // a result arrives.
        if(requestCode==188){
            installDeviceFragment.onFragmentTriggerResult(requestCode, resultCode, data);
        }

    }
}
