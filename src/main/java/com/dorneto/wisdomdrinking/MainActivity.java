/*
 * Hosts the app's four bottom tabs. It shows one tab fragment at a time in the main frame layout
 * and recolors every tab's icon and label to mark the selected one. On creation it binds views,
 * registers itself with ActivityUtil and the static mActivity, sizes the update dialogs from the
 * display, starts an asynchronous version check and then shows the home tab. The life and my tabs
 * need a stored token; without one they open the pre-login screen for a result, and
 * onActivityResult opens the tab once a token exists. switchFragment keeps mFragment pointing at
 * the fragment on screen, and two back presses within two seconds end the process.
 */
package com.dorneto.wisdomdrinking;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.fragment.HomeFragment;
import com.dorneto.wisdomdrinking.ui.fragment.LifeFragment;
import com.dorneto.wisdomdrinking.ui.fragment.MyFragment;
import com.dorneto.wisdomdrinking.ui.fragment.ShoppingFragment;
import com.dorneto.wisdomdrinking.ui.home.entity.VersionUpdataBean;
import com.dorneto.wisdomdrinking.ui.login.view.PreLoginActivity;
import com.dorneto.wisdomdrinking.util.ActivityUtil;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.gyf.immersionbar.ImmersionBar;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @Description:主页面
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String Tag = "MainActivity";
    @BindView(R.id.rl_bottom_life)
    RelativeLayout mRlLife;
    @BindView(R.id.rl_bottom_shop)
    RelativeLayout mRlShop;
    @BindView(R.id.rl_bottom_my)
    RelativeLayout mRlMy;
    @BindView(R.id.rl_bottom_manager)
    RelativeLayout mRlManager;
    @BindView(R.id.framelayout_main)
    FrameLayout mFrameLayout;
    /**
     * Each tab fragment is created on its first selection and then reused. switchFragment hides
     * fragments instead of replacing them, so a tab's fragment stays added while other tabs are
     * shown.
     */
    HomeFragment mHomeFragment;
    ShoppingFragment mShoppingFragment;
    LifeFragment mLifeFragment;
    MyFragment mMyFragment;
    /**
     * 上一个显示的fragment
     */
    Fragment mFragment = null;
    @BindView(R.id.iv_home)
    ImageView mIvHome;
    @BindView(R.id.tv_home)
    TextView mTvHome;
    @BindView(R.id.tv_shop)//商城
            TextView mTvShop;
    @BindView(R.id.iv_shop)
    ImageView mIvShop;
    @BindView(R.id.iv_my)
    ImageView mIvmy;
    @BindView(R.id.tv_my)
    TextView mTvMy;
    @BindView(R.id.tv_life)
    TextView mTvLife;
    @BindView(R.id.iv_life)
    ImageView mIvLife;
    /**
     * Reread from shared preferences on each guarded tap and in onActivityResult; an empty string
     * means no login.
     */
    private String mUsertoken;
    /**
     * mHeight and mWeith are the update dialog's height and width, computed once in onCreate.
     */
    private int mHeight;
    private int mWeith;
    /**
     * True only during the two-second window after a first back press.
     */
    private boolean isExit = false;
    /**
     * Static handle to the live instance, set in onCreate. onDestroy clears it only while it still
     * points to this instance, so destroying an older instance leaves a newer one's reference in
     * place.
     */
    public static Activity mActivity = null;

    /**
     * Message 0 is posted 2000 ms after a first back press and closes the exit window by resetting
     * isExit.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                isExit = false;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // Registered here and removed in onDestroy; exit() asks the same registry to close all
        // activities.
        ActivityUtil.getInstance().addActivity(this);
        ButterKnife.bind(this);
        mActivity = this;
        // commit() writes synchronously, and this flag is written on every creation of the
        // activity.
        getSharedPreferences("ISFIRST", MODE_PRIVATE).edit().putString("isFirst", "isFirst").commit();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        // Integer math on the raw display size: a 1080x1920 display gives mHeight 1920*2/3 = 1280
        // and mWeith 1080*3/4 = 810.
        mHeight = defaultDisplay.getHeight() * 2 / 3;
        mWeith = defaultDisplay.getWidth() * 3 / 4;
        // The check only enqueues a request, so initView shows the home tab before any update
        // dialog can appear.
        checkVersion();
        initView();
    }

    // 检测版本
    private void checkVersion() {
        try {
            // If the package lookup throws, the stack trace is printed and no version request is
            // sent.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int versionCode = packageInfo.versionCode;
            compairVersion(versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    private void compairVersion(int versionCode) {
        // Asks the server for its latest version with an empty argument. Retrofit on Android
        // delivers both callbacks on the main thread, so they can open dialogs directly.
        RetrofitUtils.getInstance(this).versionUpdata("").enqueue(new retrofit2.Callback<VersionUpdataBean>() {
            @Override
            public void onResponse(Call<VersionUpdataBean> call, Response<VersionUpdataBean> response) {
                // A missing body or missing object ends the check silently.
                if (response.body() != null && response.body().getObject() != null) {
                    int versionCodeNew = response.body().getObject().getVersionCode();
                    // Only a strictly newer server code prompts an update: installed 5 and server
                    // 6 gives 1 > 0, while equal codes give 0 and do nothing.
                    if (versionCodeNew - versionCode > 0) {
                        String modifyContent = response.body().getObject().getModifyContent();
                        String downloadUrl = response.body().getObject().getDownloadUrl();
                        int apkSize = response.body().getObject().getApkSize();
                        // This local shadows the parameter and holds the server's code, not the
                        // installed one.
                        int versionCode = response.body().getObject().getVersionCode();
                        String versionName = response.body().getObject().getVersionName();
                        int updateStatus = response.body().getObject().getUpdateStatus();
                        // Keeps the last path segment. For example, "a/b/c.apk" yields "c.apk".
                        // Trailing empty pieces are dropped by split, so "a/b/" yields "b".
                        String s = downloadUrl.split("/")[downloadUrl.split("/").length - 1];
                        Log.e(Tag, "onResponse: " + s);
                        // Status 0 gives the dismissible dialog and status 1 the forced one. Any
                        // other value shows nothing.
                        if (updateStatus == 0) {
                            //可选更新
                            updataDialog(modifyContent, downloadUrl, apkSize, versionCode, versionName, updateStatus, s);
                        } else if (updateStatus == 1) {
                            //强制更新
                            updata(modifyContent, downloadUrl);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<VersionUpdataBean> call, Throwable t) {
                Toast.makeText(MainActivity.this, R.string.request_err, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Forced update: the name argument carries the change notes shown in the dialog, and the
     * dialog can be closed neither by back nor by touching outside.
     */
    private void updata(String name, String url) {

        final DownloadBuilder builder = AllenVersionChecker
                .getInstance()
                .downloadOnly(UIData.create().setDownloadUrl(url).setTitle("发现新版本").setContent(name));
        builder.setCustomVersionDialogListener(new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                // The dialog uses the item_version_must layout and is sized to the mWeith by
                // mHeight values from onCreate.
                Dialog dialog = CustomDialogUtil.showDialog(context, R.layout.item_version_must, mWeith, mHeight);
                TextView viewById = dialog.findViewById(R.id.tv_msg);
                viewById.setText(versionBundle.getContent());
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                return dialog;
            }
        });
        // 设置是否强制重新下载apk
        builder.setForceRedownload(true);
        // Starts the library's download flow with this activity as its context.
        builder.executeMission(this);

    }

    /**
     * Optional update: it builds the same download flow as updata with the item_version layout,
     * but without the calls that block cancelling.
     */
    private void updataDialog(String modifyContent, String downloadUrl, int apkSize, int versionCode,
                              String versionName, int updateStatus, String s) {
        final DownloadBuilder builder = AllenVersionChecker
                .getInstance()
                .downloadOnly(UIData.create().setDownloadUrl(downloadUrl).setTitle("发现新版本").setContent(modifyContent));
        builder.setCustomVersionDialogListener(new CustomVersionDialogListener() {
            @Override
            public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                Dialog dialog = CustomDialogUtil.showDialog(context, R.layout.item_version, mWeith, mHeight);
                TextView viewById = dialog.findViewById(R.id.tv_msg);
                viewById.setText(versionBundle.getContent());
                return dialog;
            }
        });
        // 设置是否强制重新下载apk
        builder.setForceRedownload(true);
        builder.executeMission(this);

    }

    /**
     * The four tab containers share this activity as their click listener. mFragment is still null
     * on this first call, so switchFragment adds the home fragment without hiding anything.
     */
    private void initView() {
        mRlLife.setOnClickListener(this);
        mRlShop.setOnClickListener(this);
        mRlMy.setOnClickListener(this);
        mRlManager.setOnClickListener(this);
        //初始化到首页
        if (mHomeFragment == null) {
            mHomeFragment = HomeFragment.newInstance("");
        }
        switchFragment(mFragment, mHomeFragment);
        mIvHome.setImageResource(R.drawable.icon_manager_blue);
        mTvHome.setTextColor(Color.parseColor("#3385FF"));

        mTvShop.setTextColor(Color.parseColor("#999999"));//商城
        mIvmy.setImageResource(R.drawable.my_unselect);
        mTvMy.setTextColor(Color.parseColor("#999999"));
        mIvShop.setImageResource(R.drawable.icon_shop_gray);
        mIvLife.setImageResource(R.drawable.icon_life_gray);
        mTvLife.setTextColor(Color.parseColor("#BCC2CC"));
    }

    @Override
    public void onClick(View v) {
        // Each branch creates the tab's fragment if needed, switches to it, then sets all four
        // icons and labels: the chosen tab is blue and the others gray.
        switch (v.getId()) {
            case R.id.rl_bottom_life:
                // The token is reread on every tap, so a login or logout made in another screen
                // takes effect at once.
                SharedPreferences preferences = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE);
                mUsertoken = preferences.getString(Constant.SP_TOKEN, "");
                if (mUsertoken == null || TextUtils.isEmpty(mUsertoken)) {
                    // Request code 3333 brings the flow back to the life branch of
                    // onActivityResult after login; the current tab stays in place meanwhile.
                    startActivityForResult(new Intent(MainActivity.this, PreLoginActivity.class), 3333);
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                } else {
                    if (mLifeFragment == null) {
                        mLifeFragment = LifeFragment.newInstance("");
                    }

                    switchFragment(mFragment, mLifeFragment);
                    mIvHome.setImageResource(R.drawable.icon_manager_gray);
                    mTvHome.setTextColor(Color.parseColor("#BCC2CC"));
                    mTvShop.setTextColor(Color.parseColor("#BCC2CC"));//商城
                    mIvmy.setImageResource(R.drawable.my_unselect);
                    mTvMy.setTextColor(Color.parseColor("#BCC2CC"));
                    mIvShop.setImageResource(R.drawable.icon_shop_gray);
                    mIvLife.setImageResource(R.drawable.icon_life_blue);
                    mTvLife.setTextColor(Color.parseColor("#3385FF"));
                }
                break;

            // The home and shop tabs need no login.
            case R.id.rl_bottom_manager:
                if (mHomeFragment == null) {
                    mHomeFragment = HomeFragment.newInstance("");
                }

                switchFragment(mFragment, mHomeFragment);
                mIvHome.setImageResource(R.drawable.icon_manager_blue);
                mTvHome.setTextColor(Color.parseColor("#3385FF"));
                mTvShop.setTextColor(Color.parseColor("#BCC2CC"));//商城
                mIvmy.setImageResource(R.drawable.my_unselect);
                mTvMy.setTextColor(Color.parseColor("#BCC2CC"));
                mIvShop.setImageResource(R.drawable.icon_shop_gray);
                mIvLife.setImageResource(R.drawable.icon_life_gray);
                mTvLife.setTextColor(Color.parseColor("#BCC2CC"));
                break;
            case R.id.rl_bottom_shop://商城
                if (mShoppingFragment == null) {
                    mShoppingFragment = ShoppingFragment.newInstance("");
                }
                switchFragment(mFragment, mShoppingFragment);
                mIvHome.setImageResource(R.drawable.icon_manager_gray);
                mTvHome.setTextColor(Color.parseColor("#BCC2CC"));
                mTvShop.setTextColor(Color.parseColor("#3385FF"));//商城
                mIvmy.setImageResource(R.drawable.my_unselect);
                mTvMy.setTextColor(Color.parseColor("#BCC2CC"));
                mIvHome.setImageResource(R.drawable.icon_manager_gray);
                mIvShop.setImageResource(R.drawable.icon_shop_blue);
                mIvLife.setImageResource(R.drawable.icon_life_gray);
                mTvLife.setTextColor(Color.parseColor("#BCC2CC"));
                break;
            case R.id.rl_bottom_my:
                preferences = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE);
                mUsertoken = preferences.getString(Constant.SP_TOKEN, "");
                if (mUsertoken == null || TextUtils.isEmpty(mUsertoken)) {
                    // Request code 2222 makes onActivityResult open the my tab if the login
                    // produced a token.
                    startActivityForResult(new Intent(MainActivity.this, PreLoginActivity.class), 2222);
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);

                } else {
                    if (mMyFragment == null) {
                        mMyFragment = MyFragment.newInstance("");
                    }
                    switchFragment(mFragment, mMyFragment);
                    mIvHome.setImageResource(R.drawable.icon_manager_gray);
                    mTvHome.setTextColor(Color.parseColor("#BCC2CC"));
                    mTvShop.setTextColor(Color.parseColor("#BCC2CC"));//商城
                    mIvmy.setImageResource(R.drawable.my_select);
                    mTvMy.setTextColor(Color.parseColor("#3385FF"));
                    mIvHome.setImageResource(R.drawable.icon_manager_gray);
                    mIvShop.setImageResource(R.drawable.icon_shop_gray);
                    mIvLife.setImageResource(R.drawable.icon_life_gray);
                    mTvLife.setTextColor(Color.parseColor("#BCC2CC"));
                }
                break;

        }
    }

    /**
     * 切换界面首先判断是否存在
     *
     * @param from 现在正在显示的fragment
     * @param to   切换到的fragment
     */
    private void switchFragment(Fragment from, Fragment to) {
        if (to == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!to.isAdded()) {
            if (from == null) {
                transaction.add(R.id.framelayout_main, to).show(to).commit();
            } else {
                transaction.hide(from).add(R.id.framelayout_main, to).commitAllowingStateLoss();
            }
        } else {
            transaction.hide(from).show(to).commit();
        }
        // commit() only schedules the transaction, but mFragment is updated at once so the next
        // switch hides this fragment.
        mFragment = to;
    }

    /**
     * Same token test as the guarded tabs: true when a token is stored, otherwise it opens
     * pre-login with request code 2222 and returns false.
     */
    private boolean isLogin() {
        SharedPreferences preferences = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE);
        mUsertoken = preferences.getString(Constant.SP_TOKEN, "");
        if (mUsertoken == null || TextUtils.isEmpty(mUsertoken)) {
            startActivityForResult(new Intent(MainActivity.this, PreLoginActivity.class), 2222);
            this.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        } else {
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK. The press is handled here without calling super, so the
        // default back behavior does not close the activity.
        if (keyCode == 4) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {

        // The first press arms the window and shows a toast. A second press before mHandler resets
        // the flag after 2000 ms exits, and a later press starts over.
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再次点击退出程序", Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            // Closes every activity in the registry, finishes this one, then ends the process with
            // System.exit(0).
            ActivityUtil.getInstance().exitSystem();
            finish();
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtil.getInstance().removeActivity(this);
        if (mActivity == this) {
            mActivity = null;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from codes 1001 to 1003, 1005 to 1007 and 17 go to the home fragment, and codes
        // 2001 to 2006 go to the shopping fragment. If that fragment does not exist yet, the
        // result is dropped and the fragment is only created, not shown.
        switch (requestCode) {
            case 1001:
            case 1002:
            case 1003:
            case 17:
            case 1005:
            case 1006:
            case 1007:
                if (mHomeFragment != null) {
                    mHomeFragment.onActivityResult(requestCode, resultCode, data);
                } else {
                    mHomeFragment = HomeFragment.newInstance("");
                }
                break;
            case 2001:
            case 2002:
            case 2003:
            case 2004:
            case 2005:
            case 2006:
                if (mShoppingFragment != null) {
                    mShoppingFragment.onActivityResult(requestCode, resultCode, data);
                } else {
                    mShoppingFragment = ShoppingFragment.newInstance("");
                }
                break;
            // After login for the my tab, the tab opens only if a token is now stored. A cancelled
            // login leaves the current tab on screen.
            case 2222:
                if (!TextUtils.isEmpty(getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE).getString(Constant.SP_TOKEN, ""))) {
                    if (mMyFragment == null) {
                        mMyFragment = MyFragment.newInstance("");
                    }
                    switchFragment(mFragment, mMyFragment);
                    mIvHome.setImageResource(R.drawable.icon_manager_gray);
                    mTvHome.setTextColor(Color.parseColor("#BCC2CC"));
                    mTvShop.setTextColor(Color.parseColor("#BCC2CC"));//商城
                    mIvmy.setImageResource(R.drawable.my_select);
                    mTvMy.setTextColor(Color.parseColor("#3385FF"));
                    mIvHome.setImageResource(R.drawable.icon_manager_gray);
                    mIvShop.setImageResource(R.drawable.icon_shop_gray);
                    mIvLife.setImageResource(R.drawable.icon_life_gray);
                    mTvLife.setTextColor(Color.parseColor("#BCC2CC"));

                }
                break;
            // Mirrors case 2222 for the life tab; with no token the empty branch does nothing.
            case 3333:
                SharedPreferences preferences = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE);
                mUsertoken = preferences.getString(Constant.SP_TOKEN, "");
                if (mUsertoken == null || TextUtils.isEmpty(mUsertoken)) {

                } else {
                    if (mLifeFragment == null) {
                        mLifeFragment = LifeFragment.newInstance("");
                    }
                    switchFragment(mFragment, mLifeFragment);
                    mIvHome.setImageResource(R.drawable.icon_manager_gray);
                    mTvHome.setTextColor(Color.parseColor("#BCC2CC"));
                    mTvShop.setTextColor(Color.parseColor("#BCC2CC"));//商城
                    mIvmy.setImageResource(R.drawable.my_unselect);
                    mTvMy.setTextColor(Color.parseColor("#BCC2CC"));
                    mIvShop.setImageResource(R.drawable.icon_shop_gray);
                    mIvLife.setImageResource(R.drawable.icon_life_blue);
                    mTvLife.setTextColor(Color.parseColor("#3385FF"));
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Above API 24, the context's font scale is pinned to 1 so the system font-size setting
        // does not enlarge this activity's text. On API 24 and below the system scale is kept.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Configuration configuration = newBase.getResources().getConfiguration();
            configuration.fontScale = 1;
            Context context = newBase.createConfigurationContext(configuration);
            super.attachBaseContext(context);
        } else {
            super.attachBaseContext(newBase);
        }
    }

}
