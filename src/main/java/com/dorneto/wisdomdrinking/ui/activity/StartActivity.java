/*
 * Full-screen splash that decides where the app opens. It first drops a duplicate launcher start,
 * then reads a stored first-run marker and asks for runtime permissions. Whatever the permission
 * outcome, it waits 2.5 s and then opens the guide or the main screen. The delayed task is posted
 * on mHandler and removed in onDestroy, so the timer ends with the activity.
 */
package com.dorneto.wisdomdrinking.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.MainActivity;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.List;

public class StartActivity extends BaseActivity {

    @BindView(R.id.image_start)
    ImageView image_start;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;
    /**
     * Read once in onCreate and used by next(); an empty value selects the guide screen.
     */
    private String mIsFirst;
    /**
     * Created with no looper argument, so it binds to the main thread's looper when the activity
     * is constructed.
     */
    private final Handler mHandler = new Handler();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置该activity全屏
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // If the app's task already exists and this start came from the launcher icon, closing
        // here brings back the existing task instead of putting a new splash on top.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                // The early return skips binding and the permission request for an activity that
                // is already finishing.
                return;
            }
        }
        ButterKnife.bind(this);
        SharedPreferences isFirst=getSharedPreferences("ISFIRST",Context.MODE_PRIVATE);
        // Defaults to "" when the key is absent, which next() treats as a first run.
        mIsFirst=isFirst.getString("isFirst","");
        initPermission();
    }

    private void initPermission() {
        // Both listener callbacks call after(), so denying a permission never blocks startup; only
        // the dialogs' text differs.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.CALL_PHONE,
                                Manifest.permission.READ_SMS,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .setDeniedMessage("请您在手机设置中打开相关权限，以免影响使用。")
                        .setDeniedCloseBtn("跳过")
                        .setDeniedSettingBtn("设置权限")
                        .setRationalMessage("请您打开相关权限，以免影响使用。")
                        .setRationalBtn("好")
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        after();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        after();
                    }
                });
    }


    private void after() {
        // The 2500 ms delay is counted from the permission result, not from onCreate.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                next();
                // Finishing after starting the next screen keeps the splash out of the back stack.
                finish();
            }
        }, 2500);

    }

    /**
     * 跳转页面
     */
    private void next() {
        // TextUtils.isEmpty is already true for null, so an absent or empty value both lead to the
        // guide.
        if(mIsFirst == null || TextUtils.isEmpty(mIsFirst)){
            startActivity(new Intent(this, WelComeActivity.class));
        }else{
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        // Removing all pending posts stops the delayed next() from starting a screen after this
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_start;
    }

}
