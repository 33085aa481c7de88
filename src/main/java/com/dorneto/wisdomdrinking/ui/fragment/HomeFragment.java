/*
 * Builds the app's home screen, a fragment that fills a banner, a news list and a four-column
 * category grid from a banner presenter, shows the current city and its weather, shows activity
 * and community counts, and offers new-user coupons in a dialog. Views are bound in onCreateView,
 * and the data requests are started in onViewCreated once the bound views exist; the results come
 * back through the presenter and model callbacks this class implements. The login token is read
 * again from SharedPreferences at each use, so a login finished elsewhere takes effect without a
 * restart. Actions that need a login open the login screen with a request code, and
 * onActivityResult finishes the action that code stands for once a token exists.
 */
package com.dorneto.wisdomdrinking.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.adapter.ImageAdapter;
import com.dorneto.wisdomdrinking.base.BaseObserver;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.coupon.DiscountReceiveListBean;
import com.dorneto.wisdomdrinking.ui.coupon.DiscountReceiveModel;
import com.dorneto.wisdomdrinking.ui.coupon.DiscountReceiveResultBean;
import com.dorneto.wisdomdrinking.ui.coupon.DiscountReceiveView;
import com.dorneto.wisdomdrinking.ui.coupon.ReceiveDiscountBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.BindHouseActivity;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.HouseActivity;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.DrinkWaterUserBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.WaterDetailBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.WaterListBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.model.WaterModel;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.model.WaterView;
import com.dorneto.wisdomdrinking.ui.goods.GoodsWebviewActivity;
import com.dorneto.wisdomdrinking.ui.home.NewsActivity;
import com.dorneto.wisdomdrinking.ui.home.adapter.HomeNewsAdapter;
import com.dorneto.wisdomdrinking.ui.home.entity.ArticleBean;
import com.dorneto.wisdomdrinking.ui.home.entity.BannerBean;
import com.dorneto.wisdomdrinking.ui.home.entity.HomeSortBean;
import com.dorneto.wisdomdrinking.ui.home.entity.InteractionNumBean;
import com.dorneto.wisdomdrinking.ui.home.entity.NoticeBean;
import com.dorneto.wisdomdrinking.ui.home.entity.WeatherBean;
import com.dorneto.wisdomdrinking.ui.home.model.BannerPresenterCompl;
import com.dorneto.wisdomdrinking.ui.home.presenter.IBannerView;
import com.dorneto.wisdomdrinking.ui.login.view.PreLoginActivity;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.dorneto.wisdomdrinking.util.ScreenUtil;
import com.dorneto.wisdomdrinking.util.ShowToast;
import com.dorneto.wisdomdrinking.util.TimeUtils;
import com.dorneto.wisdomdrinking.view.address.EasySideBarBuilder;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the view for three request helpers (banner presenter, water model and two coupon
 * models), the AMap location listener and the click handler for the home tiles. The helpers report
 * back through the many onSuccess overloads below, and the getters feed them fixed request
 * parameters.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, AMapLocationListener, IBannerView, WaterView, DiscountReceiveView {

    @BindView(R.id.banner_home)
    Banner mBanner;
    @BindView(R.id.tv_location_home)
    TextView mTvLocationHome;
    @BindView(R.id.scrollview_home)
    NestedScrollView mScrollView;
    @BindView(R.id.rv_sort_home)
    RecyclerView mRvSort;
    @BindView(R.id.lv_home_news)
    RecyclerView mLvNews;
    @BindView(R.id.tv_news_more)
    TextView mTvNewMore;
    @BindView(R.id.iv_location)
    ImageButton mIvLocation;
    @BindView(R.id.tv_temp)
    TextView mTvTemp;
    @BindView(R.id.tv_weather)
    TextView mTvWeather;
    @BindView(R.id.tv_communitynum)
    TextView mTvCommunitynum;
    @BindView(R.id.tv_activitynum)
    TextView mTvActivitynum;
    @BindView(R.id.ll_my_drinking)
    RelativeLayout mLlMyDrink;//我的饮水
    @BindView(R.id.rl_my_gas)
    RelativeLayout mRlMyGas;//我的燃气
    @BindView(R.id.iv_my_life)
    ImageView mIvMyLife;//我的生活

    @BindView(R.id.ll_my_zys)
    LinearLayout mLlMyZys;//智悦生活服务
    @BindView(R.id.ll_share_life)
    LinearLayout mLlShareLife;//分享生活
    @BindView(R.id.ll_community_group)
    LinearLayout mLlCommunityGroup;//社群

    @BindView(R.id.smartrefreshlayout_home)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Banner items from the last successful banner response; each success replaces the reference
     * and builds a new banner adapter over it.
     */
    private List<BannerBean.ObjectBean.ListBean> mList;
    /**
     * Article items from the last successful article response, handed to a new HomeNewsAdapter
     * each time.
     */
    private List<ArticleBean.ObjectBean.ListBean> mNewslist;
    /**
     * Host activity captured in onAttach; every context, preference read and
     * startActivityForResult call in this class goes through it.
     */
    private Activity mActivity;
    private Unbinder mUnbinder;
    private Dialog mLoadingDialog;
    private BannerPresenterCompl mBannerPresenterCompl;
    private AMapLocationClientOption mLocationOption;
    private AMapLocationClient mLocationClient;
    /**
     * Created once and never reassigned, because the sort adapter holds this exact list; updates
     * clear and refill it in place so notifyDataSetChanged shows them.
     */
    private List<HomeSortBean.ObjectBean> mHomeSortlist = new ArrayList<>();
    private NetWorkChangReceiver mNetWorkChangReceiver;
    private WaterModel mWaterModel;
    private String mUsertoken;
    /**
     * New-user coupon dialog, created once in onCreateView and reused: shown when coupon data
     * arrives, cancelled by its buttons, dismissed in onDestroy.
     */
    private Dialog discountdialog;
    private DiscountReceiveModel discountReceiveModel;
    /**
     * Id of the first drinking-water user record from onSuccess(DrinkWaterUserBean); null until
     * that response arrives, and passed to BindHouseActivity when no device is bound.
     */
    private String mWaterid;
    /**
     * Adapter of the coupon dialog's list; couponDialog sets it first and discountDialog replaces
     * it.
     */
    private CommonAdapter<DiscountReceiveListBean.ObjectBean> couponadapter;
    /**
     * Coupon items for the dialog; couponDialog builds its adapter over this instance, so
     * onSuccess refills it in place.
     */
    private List<DiscountReceiveListBean.ObjectBean> discountlist;
    private DiscountReceiveModel receiveModel;
    private CommonAdapter sortadapter;
    /**
     * Grid position tapped while logged out, kept so that the 1003 login result can open that same
     * category.
     */
    private int mPosition;
    /**
     * Token given out by getToken; set in onViewCreated and again before the post-login coupon
     * request.
     */
    private String userToken;

    /**
     * Keeps the content under the key "string" in the fragment arguments, which the system keeps
     * when it re-creates the fragment.
     */
    public static HomeFragment newInstance(String content) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString("string", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Cast directly, so the host context must be an Activity; a different Context type would
        // throw ClassCastException here.
        mActivity = (Activity) context;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        // Keeps the Unbinder so that onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, v);
        // The loading dialog is closed by the first of the banner, article or sort success
        // callbacks, or by an error, to arrive. Each of them calls closeDialog.
        mLoadingDialog = CustomDialogUtil.createLoadingDialog(mActivity, getResources().getString(R.string.for_loading));
        mLoadingDialog.show();
        mBannerPresenterCompl = new BannerPresenterCompl(mActivity, this);
        mWaterModel = new WaterModel(mActivity, this);
        discountReceiveModel = new DiscountReceiveModel(mActivity, this);
        // A second coupon model over this same view; it alone makes the logged-out coupon list
        // request below.
        receiveModel = new DiscountReceiveModel(mActivity, this);
        String token = mActivity.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).getString(Constant.SP_TOKEN, "");
        // The new-user coupon list is fetched only when no token is stored, meaning the user is
        // not logged in yet.
        if (TextUtils.isEmpty(token)) {
            receiveModel.getDiscontList();
        }
        discountlist = new ArrayList<>();
        // Dialog width is four fifths of the screen, e.g. 1080 px wide gives 864 px, with its
        // height wrapping the content.
        discountdialog = CustomDialogUtil.showDialog(mActivity, R.layout.item_coupon_new_user, ScreenUtil.getScreenWidth(mActivity) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Sets up the dialog's list and buttons before any coupon response can call
        // notifyDataSetChanged on couponadapter.
        couponDialog();
        // The location client is created only after the location permission is granted, inside the
        // permission callback.
        initPermision();
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final SharedPreferences sharedPreferences = mActivity.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE);
        userToken = sharedPreferences.getString(Constant.SP_TOKEN, "");
        // Cleared before filling so that a view re-created on the same fragment does not add the
        // nine cities twice.
        hotCityList.clear();
        hotCityList.add("北京市");
        hotCityList.add("深圳市");
        hotCityList.add("上海市");
        hotCityList.add("广州市");
        hotCityList.add("武汉市");
        hotCityList.add("杭州市");
        hotCityList.add("成都市");
        hotCityList.add("天津市");
        hotCityList.add("长沙市");

        // Registers the network receiver, which is unregistered again in onDestroyView.
        checkNet();
        mUsertoken = getUserToken();
        // These three requests are started here, after binding, because their callbacks write
        // straight into bound views and adapters.
        mBannerPresenterCompl.getBannerList();
        mBannerPresenterCompl.getArtical();
        mBannerPresenterCompl.getHomeSort();
        initView();
        // Builds the sort adapter after the requests start; the sort callback calls
        // sortadapter.notifyDataSetChanged, so it depends on that callback coming back after this
        // line runs.
        setSortData();
    }

    /**
     * Asks for fine location through the Acp library; granting starts location updates, while
     * denying shows a toast naming the denied permissions and leaves location off.
     */
    private void initPermision() {
        Acp.getInstance(mActivity).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                .setDeniedMessage("您已拒绝定位权限，将无法使用定位功能，请在设置中打开此权限。")
                .setDeniedCloseBtn("跳过")
                .setDeniedSettingBtn("设置权限")
                .setRationalMessage("您已拒绝定位权限，将无法使用定位功能，请在设置中打开此权限。")
                .setRationalBtn("知道了")
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                initLoc();
            }

            @Override
            public void onDenied(List<String> permissions) {
                Toast.makeText(mActivity, permissions.toString() + "权限拒绝", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Binds mHomeSortlist to a four-column grid that shows each item's picture through Glide and
     * its title.
     */
    private void setSortData() {
        sortadapter = new CommonAdapter<HomeSortBean.ObjectBean>(mActivity, R.layout.item_sort_home, mHomeSortlist) {
            @Override
            protected void convert(ViewHolder holder, HomeSortBean.ObjectBean objectBean, int position) {
                ImageView imageView = holder.getView(R.id.iv_sort_home);
                Glide.with(mActivity).load(objectBean.getPic()).into(imageView);
                holder.setText(R.id.tv_sort_home, objectBean.getTitle());
            }
        };
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 4);
        mRvSort.setLayoutManager(gridLayoutManager);
        mRvSort.setAdapter(sortadapter);
        sortadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Saved before the login check so that onActivityResult can rebuild the same URL
                // after a 1003 login.
                mPosition = position;
                if (!TextUtils.isEmpty(getUserToken())) {
                    Intent intent = new Intent(mActivity, GoodsWebviewActivity.class);
                    // The URL is basenewweb plus the item's Android path plus sourceApp and the
                    // token, e.g. path "/x" gives basenewweb + "/x?sourceApp=app&token=T".
                    intent.putExtra("weburl", Constant.basenewweb + mHomeSortlist.get(position).getAndroidUrl() + "?sourceApp=app&token="
                            + getUserToken());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, PreLoginActivity.class);
                    // Started from the activity with request code 1003; the matching branch in
                    // onActivityResult opens the tapped category after login.
                    mActivity.startActivityForResult(intent, 1003);
                    mActivity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Listens for Wi-Fi state, network state and connectivity broadcasts with one receiver held in
     * a field, so that onDestroyView can unregister that same instance.
     */
    private void checkNet() {
        mNetWorkChangReceiver = new NetWorkChangReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mActivity.registerReceiver(mNetWorkChangReceiver, intentFilter);
    }


    private void initBanner() {
        // A new ImageAdapter is set on every banner success, over the current mList with
        // bannerType 0.
        mBanner.setAdapter(new ImageAdapter(mActivity, mList, bannerType));
        mBanner.setIndicator(new CircleIndicator(mActivity));
        mBanner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);

    }

    /**
     * Puts token first in the query of orignString and prefixes baseQueryURl; returns null if any
     * argument is null or empty. Without '?' it appends "?token=": ("h/", "a", "T") gives
     * "h/a?token=T". With '?' the token goes right after it and the old query follows: ("h/",
     * "a?x=1", "T") gives "h/a?token=T&x=1".
     */
    public static String appendToken(String baseQueryURl, String orignString, String token) {
        if (TextUtils.isEmpty(baseQueryURl) || TextUtils.isEmpty(orignString) || TextUtils.isEmpty(token)) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder(baseQueryURl);
        int i = orignString.indexOf('?');
        if (i == -1) {
            stringBuilder.append(orignString);
            stringBuilder.append("?token=");
            stringBuilder.append(token);
        } else {
            // substring(0, i + 1) keeps the '?' itself, so only "token=" needs to be added before
            // the existing parameters.
            stringBuilder.append(orignString.substring(0, i + 1));
            stringBuilder.append("token=");
            stringBuilder.append(token);
            stringBuilder.append("&");
            stringBuilder.append(orignString.substring(i + 1, orignString.length()));
        }
        return stringBuilder.toString();
    }

    /**
     * Starts continuous AMap location updates that report to onLocationChanged; the client is
     * stopped and released in onDestroyView.
     */
    private void initLoc() {
        //初始化
        mLocationClient = new AMapLocationClient(mActivity);
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(1800000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }


    /**
     * Wires the eight home tiles to onClick and sets pull-to-refresh to reload the banner,
     * articles and sort grid.
     */
    private void initView() {
        mIvMyLife.setOnClickListener(this);
        mIvLocation.setOnClickListener(this);
        mLlMyZys.setOnClickListener(this);
        mLlMyDrink.setOnClickListener(this);
        mTvNewMore.setOnClickListener(this);
        mRlMyGas.setOnClickListener(this);
        mLlShareLife.setOnClickListener(this);
        mLlCommunityGroup.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh spinner is closed after 500 ms whatever the requests return; their
                // results arrive later through the usual callbacks.
                mRefreshLayout.finishRefresh(500);
                mBannerPresenterCompl.getBannerList();
                mBannerPresenterCompl.getArtical();
                mBannerPresenterCompl.getHomeSort();
            }
        });
    }

    private void initNewList() {
        mLvNews.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter gets the token as it is at this moment; a later login only reaches the news
        // list after the next article response.
        HomeNewsAdapter homeNewsAdapter = new HomeNewsAdapter(mActivity, mNewslist, ScreenUtil.getScreenWidth(mActivity), mUsertoken);
        mLvNews.setAdapter(homeNewsAdapter);
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again here, so a login finished on another screen is seen on return.
        mUsertoken = getUserToken();
        // Only a logged-in user has a drinking-water user id to fetch; its result sets mWaterid,
        // which the device routing in onSuccess(WaterListBean) uses.
        if (mUsertoken != null && !TextUtils.isEmpty(mUsertoken)) {
            mWaterModel.getWaterUserId();
        }
        // Counts are fetched again on each resume, logged in or not.
        initInteractionNum();

    }


    /**
     * Fetches activity and community participation counts with an empty argument and writes them
     * as "N" plus a fixed suffix; a count above 999 shows as "999+" instead. E.g. "1200" becomes
     * "999+…", and "57" stays "57…". Failures leave the old text unchanged.
     */
    private void initInteractionNum() {
        RetrofitUtils.getInstance(mActivity).getInteractionNum("").enqueue(new Callback<InteractionNumBean>() {
            @Override
            public void onResponse(Call<InteractionNumBean> call, Response<InteractionNumBean> response) {
                // Only result code 0 counts as success; any other code or an empty body leaves
                // both labels as they were.
                if (response.body() != null && response.body().getResult() == 0) {
                    String activityNum = response.body().getObject().getActivityNum();
                    String communityNum = response.body().getObject().getCommunityNum();
                    if (!TextUtils.isEmpty(activityNum) && Integer.parseInt(activityNum) > 999) {
                        mTvActivitynum.setText("999+人参与");
                    } else {
                        mTvActivitynum.setText(activityNum + "人参与");
                    }
                    if (!TextUtils.isEmpty(communityNum) && Integer.parseInt(communityNum) > 999) {
                        mTvCommunitynum.setText("999+人参与");
                    } else {
                        mTvCommunitynum.setText(communityNum + "人参与");
                    }
                }
            }

            @Override
            public void onFailure(Call<InteractionNumBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; the bound view fields must not
        // be used after this.
        mUnbinder.unbind();
        if (mLocationClient != null) {
            // The client is stopped, destroyed and set to null so that a new view can build a
            // fresh one through initPermision.
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        if (mNetWorkChangReceiver != null) {
            // Pairs with the registration in checkNet; registerReceiver and unregisterReceiver
            // both run on the host activity.
            mActivity.unregisterReceiver(mNetWorkChangReceiver);
        }
    }

    /**
     * Index labels for the city picker's side bar, passed in on each location tap.
     */
    private final String[] mIndexItems = {"定位", "热门"};
    /**
     * Cities offered as hot picks in the city picker; refilled in onViewCreated.
     */
    final ArrayList<String> hotCityList = new ArrayList<>();
    /**
     * Banner style passed to ImageAdapter; always 0 here.
     */
    private int bannerType = 0;

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each tile either opens its target directly or, where a login is needed, first opens the
        // login screen with its own request code that onActivityResult resumes.
        switch (v.getId()) {
            case R.id.iv_location:
                // Opens the city picker with the hot-city list, the index labels and a fixed city
                // shown as the located one.
                new EasySideBarBuilder(mActivity)
                        .setTitle("城市选择")
                        .setIndexColor(0xff0095ee)
                        .setHotCityList(hotCityList)
                        .setIndexItems(mIndexItems)
                        .setLocationCity("杭州市")
                        .setMaxOffset(60)
                        .start();
                break;
            case R.id.iv_my_life:
                // isLogin opens the login screen itself when it returns false, so the tile does
                // nothing more here.
                if (isLogin()) {
                    intent = new Intent(mActivity, GoodsWebviewActivity.class);
                    intent.putExtra("weburl", Constant.baseweburl_life + mUsertoken);
                    startActivity(intent);
                }
                break;
            case R.id.ll_my_zys:
                if (isLogin()) {
                    // Asks for the device list; onSuccess(WaterListBean) then picks the screen to
                    // open.
                    mWaterModel.getWaterList();
                }
                break;
            case R.id.tv_news_more:
                intent = new Intent(mActivity, NewsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_community_group:
                // Index 0 opens the first community page and index 1 the second; the logged-out
                // paths use 1005 and 1006 so that onActivityResult opens the same index.
                if (!TextUtils.isEmpty(getUserToken())) {
                    community(0);
                } else {
                    intent = new Intent(mActivity, PreLoginActivity.class);
                    mActivity.startActivityForResult(intent, 1005);
                    mActivity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                }
                break;
            case R.id.ll_share_life:
                if (!TextUtils.isEmpty(getUserToken())) {
                    community(1);
                } else {
                    intent = new Intent(mActivity, PreLoginActivity.class);
                    mActivity.startActivityForResult(intent, 1006);
                    mActivity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                }
                break;
            case R.id.rl_my_gas:
                Toast.makeText(mActivity, "暂未开放！", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the community web page at tab i, e.g. i = 1 gives basenewweb +
     * "/pages/community/index?current=1&sourceApp=app&token=T".
     */
    private void community(int i) {
        Intent intent = new Intent(mActivity, GoodsWebviewActivity.class);
        intent.putExtra("weburl", Constant.basenewweb + "/pages/community/index?current=" + i + "&sourceApp=app&token=" + getUserToken());
        startActivity(intent);
    }

    /**
     * Returns true when a token is stored and also caches it in mUsertoken. Otherwise it opens the
     * login screen with request code 1001 and returns false. Any caller's login thus returns with
     * 1001, and that code opens the life page.
     */
    private boolean isLogin() {
        mUsertoken = getUserToken();
        if (mUsertoken != null && !TextUtils.isEmpty(mUsertoken)) {
            return true;
        }
        Intent intent = new Intent(mActivity, PreLoginActivity.class);
        mActivity.startActivityForResult(intent, 1001);
        mActivity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);

        return false;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null location or a non-zero error code only logs; the city label and weather stay as
        // they were.
        if (null != aMapLocation) {
            //errCode等于0代表定位成功，其他的为定位失败，具体的可以参照官网定位错误码说明
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息

                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                aMapLocation.getLatitude();//获取纬度
                aMapLocation.getLongitude();//获取经度
                aMapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                df.format(date);//定位时间
                aMapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                aMapLocation.getCountry();//国家信息
                aMapLocation.getProvince();//省信息
                aMapLocation.getCity();//城市信息
                aMapLocation.getDistrict();//城区信息
                aMapLocation.getStreet();//街道信息
                aMapLocation.getStreetNum();//街道门牌号信息
                aMapLocation.getCityCode();//城市编码
                aMapLocation.getAdCode();//地区编码

                // Shows the city from the location fix at once; the weather response below may
                // replace it with its own area name.
                mTvLocationHome.setText(aMapLocation.getCity());
                String longitude = String.valueOf(aMapLocation.getLongitude());//经度
                String latitude = String.valueOf(aMapLocation.getLatitude());//纬度
                // Asks for weather by coordinates, with the placeholder name "city" as the
                // location.
                initWhether("city", longitude, latitude);
            } else {
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());

            }
        }
    }


    @Override
    public String getToken() {
        // Gives out userToken, not mUsertoken; the two are refreshed at different points.
        return userToken;
    }

    /**
     * Shared error callback for every helper; it also closes the loading dialog so a failed
     * request cannot leave it showing.
     */
    @Override
    public void onError(Throwable throwable) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        Toast.makeText(mActivity, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(DiscountReceiveListBean discountReceiveListBean) {
        if (discountReceiveListBean != null) {
            if (discountReceiveListBean.getResult() == 0) {
                List<DiscountReceiveListBean.ObjectBean> object = discountReceiveListBean.getObject();
                if (discountlist != null) {
                    discountlist.clear();
                    if (object != null) {
                        discountlist.addAll(object);
                        couponadapter.notifyDataSetChanged();
                        if (object.size() > 0) {
                            discountdialog.show();
                        }
                    }
                }
            } else {
                ShowToast.getInstance(mActivity, discountReceiveListBean.getMsg(), 1);
            }
        }
    }

    @Override
    public void onNewUserSuccess(DiscountReceiveListBean discountReceiveListBean) {
        if (discountReceiveListBean != null) {
            if (discountReceiveListBean.getResult() == 0) {
                // Replaces the discountlist reference with the response list; adapters built
                // earlier keep the list they were given.
                discountlist = discountReceiveListBean.getObject();
            }
        }

    }

    @Override
    public void onSuccess(DiscountReceiveResultBean discountReceiveResultBean) {

    }

    @Override
    public ReceiveDiscountBean receiveDiscount() {
        // Gives callers no request body for receiving a coupon.
        return null;
    }

    @Override
    public void onOnceReceiveSuccess(DiscountReceiveResultBean discountReceiveResultBean) {

    }

    @Override
    public void onSuccess(WaterDetailBean waterDetailBean) {

    }

    @Override
    public void onSuccess(DrinkWaterUserBean waterUserBean) {
        if (waterUserBean != null) {
            if (waterUserBean.getResult() == 0) {
                if (waterUserBean.getObject() != null) {
                    if (waterUserBean.getObject().size() > 0) {
                        mWaterid = waterUserBean.getObject().get(0).getId();
                        waterUserBean.getObject().get(0).getType();
                    }
                }
            } else {
                Toast.makeText(mActivity, waterUserBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onSuccess(WaterListBean oldDeviceListBean) {
        if (oldDeviceListBean != null) {
            if (oldDeviceListBean.getResult() == 0) {
                List<WaterListBean.ObjectBean.NewDeviceListBean> newDeviceList = oldDeviceListBean.getObject().getNewDeviceList();
                List<WaterListBean.ObjectBean.OldDeviceListBean> oldDeviceList = oldDeviceListBean.getObject().getOldDeviceList();
                Intent intent = new Intent();
                if (oldDeviceList != null && newDeviceList != null) {
                    if (oldDeviceList.size() == 0 && newDeviceList.size() == 0) {
                        intent.setClass(mActivity, BindHouseActivity.class);
                        intent.putExtra("userId", mWaterid);
                        startActivity(intent);
                    } else {
                        // Old devices take priority: with both lists non-empty, the first old
                        // device is used.
                        if (oldDeviceList.size() > 0) {
                            int id = oldDeviceList.get(0).getId();
                            intent.setClass(mActivity, HouseActivity.class);
                            intent.putExtra("EqCode", String.valueOf(id));
                            intent.putExtra("userId", "");
                            startActivity(intent);
                        } else {
                            int id = newDeviceList.get(0).getId();
                            intent.setClass(mActivity, HouseActivity.class);
                            intent.putExtra("userId", String.valueOf(id));
                            startActivity(intent);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fixed request values given to the helpers through the view interfaces; the getters below
     * that return null supply no value for their parameter.
     */
    @Override
    public String getSource() {
        return "2";
    }

    @Override
    public String getType() {
        return "1";
    }

    @Override
    public String getExternalParams() {
        return null;
    }

    @Override
    public String getWaterType() {
        return null;
    }

    @Override
    public String getNoticeType() {
        return "2";
    }

    @Override
    public String getWaterUserId() {
        return null;
    }


    @Override
    public String getPageNo() {
        return null;
    }

    @Override
    public String getPageSize() {
        return null;
    }

    @Override
    public String getArea() {
        return "0";
    }

    @Override
    public void onSuccess(BannerBean bannerBean) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        if (bannerBean != null) {
            if (bannerBean.getResult() == 0) {
                // Replaces mList and rebuilds the banner adapter; any non-zero result keeps the
                // current banner and shows the message.
                mList = bannerBean.getObject().getList();
                initBanner();
            } else {
                Toast.makeText(mActivity, bannerBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mActivity, R.string.request_err, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivitysSuccess(BannerBean bannerBean) {

    }

    @Override
    public void onChannelSuccess(BannerBean bannerBean) {

    }

    @Override
    public void onNoticeSuccess(NoticeBean noticeBean) {

    }

    @Override
    public void onNewsSuccess(ArticleBean articleBean) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        if (articleBean != null) {
            if (articleBean.getResult() == 0) {
                mNewslist = articleBean.getObject().getList();
                initNewList();
            } else {
                Toast.makeText(mActivity, articleBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mActivity, R.string.request_err, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onHomeSortSuccess(HomeSortBean homeSortBean) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        if (homeSortBean != null) {
            if (homeSortBean.getResult() == 0 && mHomeSortlist != null) {
                if (homeSortBean.getObject() != null) {
                    mHomeSortlist.clear();
                    mHomeSortlist.addAll(homeSortBean.getObject());
                    sortadapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selected name goes to the weather request with empty coordinates.
        if (requestCode == 17 && data != null) {
            String content = data.getStringExtra("selected");
            initWhether(content, "", "");
        }
        // Each login branch checks the stored token, so a cancelled login opens nothing.
        if (requestCode == 1001 && !TextUtils.isEmpty(getUserToken())) {
            Intent intent = new Intent(mActivity, GoodsWebviewActivity.class);
            intent.putExtra("weburl", Constant.baseweburl_life + getUserToken());
            startActivity(intent);
        }
        if (requestCode == 1003 && !TextUtils.isEmpty(getUserToken())) {
            Intent intent = new Intent(mActivity, GoodsWebviewActivity.class);
            // Relies on mPosition set by the grid click that started this login.
            intent.putExtra("weburl", Constant.basenewweb + mHomeSortlist.get(mPosition).getAndroidUrl() + "?sourceApp=app&token="
                    + getUserToken());
            startActivity(intent);
        }
        if (requestCode == 1005 && !TextUtils.isEmpty(getUserToken())) {
            Intent intent = new Intent(mActivity, GoodsWebviewActivity.class);
            intent.putExtra("weburl", Constant.basenewweb + "/pages/community/index?current=0&sourceApp=app&token=" + getUserToken());
            startActivity(intent);
        }
        if (requestCode == 1006 && !TextUtils.isEmpty(getUserToken())) {
            Intent intent = new Intent(mActivity, GoodsWebviewActivity.class);
            intent.putExtra("weburl", Constant.basenewweb + "/pages/community/index?current=1&sourceApp=app&token=" + getUserToken());
            startActivity(intent);
        }
        if (requestCode == 1007) {
            int userDiscount = mActivity.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).getInt("newuserdiscount", 0);
            // Loads coupons only after a login has stored a token and when the stored
            // "newuserdiscount" preference equals 1000; its default when missing is 0.
            if (!TextUtils.isEmpty(getUserToken()) && userDiscount == 1000) {
                userToken = getUserToken();
                // Runs on the IO scheduler and delivers on the main thread, since discountDialog
                // touches views.
                RetrofitUtils.getInstance(mActivity).
                        registerDiscountItemList(userToken).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<DiscountReceiveListBean>() {
                    @Override
                    public void onSuccess(DiscountReceiveListBean discountReceiveListBean) {
                        if (discountReceiveListBean != null) {
                            if (discountReceiveListBean.getResult() == 0) {
                                discountlist = discountReceiveListBean.getObject();
                                discountDialog(discountReceiveListBean.getObject());
                            }
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {

                    }
                });
            }
        }
    }

    /**
     * Shows the dialog only if the list has items, then sets it up for a logged-in user: a confirm
     * label, a visible login text, a fresh adapter over the given list, and buttons that only
     * cancel the dialog.
     */
    private void discountDialog(List<DiscountReceiveListBean.ObjectBean> object) {
        if (object.size() > 0) {
            discountdialog.show();
        }
        final TextView receiveall = discountdialog.findViewById(R.id.tv_receive_all);
        receiveall.setText("确定");
        final TextView tvlogin = discountdialog.findViewById(R.id.tv_discount_login);
        tvlogin.setVisibility(View.VISIBLE);
        RecyclerView recyclerView = discountdialog.findViewById(R.id.rv_new_user);
        couponadapter = new CommonAdapter<DiscountReceiveListBean.ObjectBean>(mActivity, R.layout.item_coupon_new, object) {
            @Override
            protected void convert(ViewHolder holder, DiscountReceiveListBean.ObjectBean commdityBean, int position) {
                TextView tvfacture = holder.getView(R.id.tv_fracture);
                TextView tvdollar = holder.getView(R.id.tv_dollar);
                TextView tvvalue = holder.getView(R.id.tv_coupon_value);
                TextView tvtype = holder.getView(R.id.tv_coupon_type);
                int type = commdityBean.getCouponType();
                if (type == 1) {
                    tvvalue.setText(commdityBean.getValue() + "");
                    tvtype.setText("现金券");
                    tvfacture.setVisibility(View.GONE);
                    tvdollar.setVisibility(View.VISIBLE);
                } else if (type == 2) {
                    // Discount coupons are shown as value divided by ten, e.g. a value of 85
                    // displays as "8.5".
                    tvvalue.setText(commdityBean.getValue() / 10.0 + "");
                    tvtype.setText("折扣券");
                    tvfacture.setVisibility(View.VISIBLE);
                    tvdollar.setVisibility(View.GONE);
                } else if (type == 3) {
                    tvvalue.setText(commdityBean.getValue() + "");
                    // Threshold coupons show their face value plus a label built from
                    // getStandard(), the spending threshold.
                    tvtype.setText("满" + commdityBean.getStandard() + "元可用");
                    tvfacture.setVisibility(View.GONE);
                    tvdollar.setVisibility(View.VISIBLE);
                }
                holder.setText(R.id.tv_coupon_name, commdityBean.getDiscountName());
                holder.setText(R.id.tv_coupon_time, commdityBean.getDeadlineStr());
                // This listener is set again for each bound row, so the last one set is the one
                // that runs; each one only cancels the dialog.
                receiveall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        discountdialog.cancel();
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(couponadapter);
        discountdialog.findViewById(R.id.iv_coupon_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                discountdialog.cancel();
            }
        });
    }

    /**
     * Inner (non-static) receiver, so it can call the fragment's presenter directly; it is created
     * and registered in checkNet.
     */
    public class NetWorkChangReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                // Only logs the Wi-Fi state; a missing extra reads as 0.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                Log.e("TAG", "wifiState:" + wifiState);
            }
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                //如果相等的话就说明网络状态发生了变化
                NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                // Reloads only on a connected, available network, and only for mobile or Wi-Fi;
                // the sort grid is not reloaded here.
                if (networkInfo != null && NetworkInfo.State.CONNECTED == networkInfo.getState() && networkInfo.isAvailable()) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {//移动网络
                        mBannerPresenterCompl.getBannerList();
                        mBannerPresenterCompl.getArtical();
                    } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {//wifi
                        mBannerPresenterCompl.getBannerList();
                        mBannerPresenterCompl.getArtical();
                    }
                }
            }
        }


        /**
         * Maps 0 and 1, the values of ConnectivityManager.TYPE_MOBILE and TYPE_WIFI, to display
         * labels; other types give an empty string.
         */
        private String getConnectionType(int type) {
            String connType = "";
            if (type == 0) {
                connType = "3G网络数据";
            } else if (type == 1) {
                connType = "WIFI网络";
            }
            return connType;
        }
    }


    /**
     * Requests weather for a place name and/or coordinates and shows the area name, temperature
     * and sky text. Day or night fields are chosen by the current time of day, and failures or
     * non-zero results change no labels except for a message toast.
     */
    private void initWhether(String location, String longitude, String latitude) {
        try {
            // UTF-8 is always supported, so the catch does not run in practice; the name is sent
            // percent-encoded, while ASCII letters such as "city" stay as they are.
            location = URLEncoder.encode(location, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RetrofitUtils.getInstance(mActivity).getWeather("mUsertoken", location, longitude, latitude).enqueue(new Callback<WeatherBean>() {
            @Override
            public void onResponse(Call<WeatherBean> call, Response<WeatherBean> response) {
                final WeatherBean body = response.body();
                try {
                    if (body != null) {
                        if (body.getResult() == 0) {
                            if (!TextUtils.isEmpty(body.getObject().getArea().getName())) {
                                mTvLocationHome.setText(body.getObject().getArea().getName());
                            } else {
                                // An empty area name falls back to a fixed city label.
                                mTvLocationHome.setText("杭州");
                            }
                            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
                            Date date = new Date(System.currentTimeMillis());
                            // Parsing "HH:mm:ss" gives a time on the same base date for every
                            // value, so the current time is formatted and parsed back the same way
                            // to compare time of day only.
                            Date startdate = new SimpleDateFormat("HH:mm:ss").parse("08:00:00");
                            Date enddate = new SimpleDateFormat("HH:mm:ss").parse("18:00:00");
                            // TimeUtils.isEffectiveDate decides whether now falls between 08:00:00
                            // and 18:00:00; e.g. 14:30:00 shows the day temperature and weather,
                            // and 20:15:00 the night ones.
                            if (TimeUtils.isEffectiveDate(new SimpleDateFormat("HH:mm:ss").parse(dateFormat.format(date)), startdate, enddate)) {
                                mTvTemp.setText(body.getObject().getDayAirTemperature() + "");
                                mTvWeather.setText(body.getObject().getDayWeather());
                            } else {
                                mTvTemp.setText(body.getObject().getNightAirTemperature() + "");
                                mTvWeather.setText(body.getObject().getNightWeather());
                            }


                        } else {
                            Toast.makeText(mActivity, body.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<WeatherBean> call, Throwable t) {

            }
        });
    }


    /**
     * Sets up the coupon dialog for a logged-out user: the login text is hidden, and the adapter
     * is bound to the discountlist instance that onSuccess refills in place.
     */
    private void couponDialog() {
        final TextView receiveall = discountdialog.findViewById(R.id.tv_receive_all);
        RecyclerView recyclerView = discountdialog.findViewById(R.id.rv_new_user);
        final TextView tvlogin = discountdialog.findViewById(R.id.tv_discount_login);
        tvlogin.setVisibility(View.GONE);
        couponadapter = new CommonAdapter<DiscountReceiveListBean.ObjectBean>(mActivity, R.layout.item_coupon_new, discountlist) {
            @Override
            protected void convert(ViewHolder holder, DiscountReceiveListBean.ObjectBean commdityBean, int position) {
                TextView tvfacture = holder.getView(R.id.tv_fracture);
                TextView tvdollar = holder.getView(R.id.tv_dollar);
                TextView tvvalue = holder.getView(R.id.tv_coupon_value);
                TextView tvtype = holder.getView(R.id.tv_coupon_type);
                int type = commdityBean.getCouponType();
                if (type == 1) {
                    tvvalue.setText(commdityBean.getValue() + "");
                    tvtype.setText("现金券");
                    tvfacture.setVisibility(View.GONE);
                    tvdollar.setVisibility(View.VISIBLE);
                } else if (type == 2) {
                    tvvalue.setText(commdityBean.getValue() / 10.0 + "");
                    tvtype.setText("折扣券");
                    tvfacture.setVisibility(View.VISIBLE);
                    tvdollar.setVisibility(View.GONE);
                } else if (type == 3) {
                    tvvalue.setText(commdityBean.getValue() + "");
                    tvtype.setText("满" + commdityBean.getStandard() + "元可用");
                    tvfacture.setVisibility(View.GONE);
                    tvdollar.setVisibility(View.VISIBLE);
                }
                // Uses getName here, while discountDialog uses getDiscountName, because the two
                // lists come from different requests.
                holder.setText(R.id.tv_coupon_name, commdityBean.getName());
                holder.setText(R.id.tv_coupon_time, commdityBean.getDeadlineStr());
                receiveall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a token it opens the login screen with code 1007, whose result
                        // loads the registered user's coupons; either way the dialog is cancelled.
                        if (TextUtils.isEmpty(getUserToken())) {
                            Intent intent = new Intent(mActivity, PreLoginActivity.class);
                            mActivity.startActivityForResult(intent, 1007);
                            mActivity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                            discountdialog.cancel();
                        } else {
                            discountdialog.cancel();
                        }
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(couponadapter);
        discountdialog.findViewById(R.id.iv_coupon_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                discountdialog.cancel();
            }
        });

    }

    /**
     * Reads the token freshly from SharedPreferences on every call and returns an empty string,
     * not null, when none is stored.
     */
    private String getUserToken() {
        return mActivity.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).getString(Constant.SP_TOKEN, "");
    }

    @Override
    public void onDestroy() {
        if (discountdialog != null) {
            // Dismissed before super.onDestroy so that the dialog's window does not outlive the
            // fragment; it can be showing even after the view is gone.
            discountdialog.dismiss();
        }
        super.onDestroy();
    }


}
