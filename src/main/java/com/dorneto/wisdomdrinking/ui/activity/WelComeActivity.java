/*
 * Shows the first-run guide: three full-bleed drawable pages in a banner, drawn under a
 * transparent status bar. Pressing the banner's entry button opens the main screen and closes the
 * guide.
 */
package com.dorneto.wisdomdrinking.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGALocalImageSize;

import com.dorneto.wisdomdrinking.MainActivity;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;

public class WelComeActivity extends BaseActivity {

    @BindView(R.id.banner_guide_content)
    BGABanner mBGABanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar colour and these system UI flags need API 21, so older devices keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // >= 5.0
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // 取消设置透明
            // Laying out fullscreen and stable lets the guide images extend under the
            // now-transparent status bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE); // 设置系统UI元素的可见性
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); // Window需要绘制System Bar的背景
            window.setStatusBarColor(Color.TRANSPARENT); // 设置状态栏
        }
        ButterKnife.bind(this);
        // Size bounds for the banner library when it decodes the local guide drawables.
        BGALocalImageSize bgaLocalImageSize=new BGALocalImageSize(720,1280,320,640);
        // Pages follow argument order, guide1 to guide3, each centre-cropped to fill the banner.
        mBGABanner.setData(bgaLocalImageSize, ImageView.ScaleType.CENTER_CROP,R.drawable.guide1, R.drawable.guide2,R.drawable.guide3);
        // btn_guide_enter is the view the banner treats as its enter control; the delegate runs
        // when it is clicked.
        mBGABanner.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter,0, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                startActivity(new Intent(WelComeActivity.this,MainActivity.class));
                // Finishing keeps Back on the main screen from reopening the guide.
                finish();
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_wel_come;
    }
}
