/*
 * Shows the user's drinking-water home screen: a banner of bound devices, today's intake target
 * and progress, a device tip card, a two-column grid of goods, and shortcut buttons for videos,
 * manuals, repair, service records, install help and online chat. The saved token is read once in
 * onViewCreated and sent with all four requests, the punch-clock web address and the chat start.
 * Each resume fires the device list, tips and drink statistics requests and resets both selected
 * device indexes, while pull-to-refresh repeats only the device and drink requests. Callbacks
 * check getView() before touching views, because onDestroyView unbinds and nulls them. devicelist,
 * filled by the device response, is the state shared between the banner's page listener and the
 * click handler.
 */
package com.dorneto.wisdomdrinking.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.adapter.DeviceAdapter;
import com.dorneto.wisdomdrinking.adapter.DeviceListBean;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.BindHouseActivity;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.InstallInstructionsActivity;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.PicActivity;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.RepairActivity;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.RepairRecordActivity;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.DeviceTipsBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.DrinkWaterBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.DrinkWaterUserBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.WaterDetailBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.WaterListBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.model.WaterView;
import com.dorneto.wisdomdrinking.ui.goods.GoodsDetailActivity;
import com.dorneto.wisdomdrinking.ui.goods.GoodsWebviewActivity;
import com.dorneto.wisdomdrinking.ui.goods.entity.LxGoodsBean;
import com.dorneto.wisdomdrinking.ui.shop.SignInActivity;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.m7.imkfsdk.KfStartHelper;
import com.m7.imkfsdk.utils.PermissionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Of the WaterView methods, only getToken returns data here; getWaterType and getWaterUserId
 * return null and the four result callbacks have empty bodies.
 */
public class LifeFragment extends Fragment implements WaterView, View.OnClickListener {


    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and set back to null by
     * mBind.unbind() in onDestroyView, so they are usable only between those two calls.
     */
    @BindView(R.id.recyclerview_life_goods)
    RecyclerView mRvLifeGoods;
    @BindView(R.id.tv_add_device)
    TextView mTvAddDevice;
    @BindView(R.id.tv_punch_clock)
    TextView mTvPunchClock;
    @BindView(R.id.ll_explain_video)
    LinearLayout mLlVideo;
    @BindView(R.id.ll_explain_book)
    LinearLayout mLlBook;
    @BindView(R.id.ll_installation_repair)
    LinearLayout mLlInstallationRepair;
    @BindView(R.id.ll_service_progress)
    LinearLayout mLlServiceProgress;
    @BindView(R.id.ll_custome_online)
    LinearLayout mLlCustomeOnline;
    @BindView(R.id.banner_life_device)
    Banner mBannerDevice;
    @BindView(R.id.ll_no_device)
    LinearLayout mLlNodevice;
    @BindView(R.id.cardview_device)
    CardView mCardviewDevice;
    @BindView(R.id.cardview_tips)
    CardView mCardTips;
    @BindView(R.id.tv_device_tips)
    TextView mTvDeviceTips;
    @BindView(R.id.tv_explain_video)
    TextView mTvExplainVideo;
    @BindView(R.id.tv_explain_book)
    TextView mTvExplainBook;
    @BindView(R.id.tv_today_target)
    TextView mTvTodayTarget;
    @BindView(R.id.tv_clock_day)
    TextView mTvClockDay;
    @BindView(R.id.tv_drinked_water)
    TextView mTvDrinked;
    @BindView(R.id.progressbar_drink)
    ProgressBar mProgressBar;
    @BindView(R.id.refreshlayout_life)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_install_explain)
    LinearLayout mLlIntallExplain;
    /**
     * Handle returned by ButterKnife.bind; onDestroyView uses it to clear the bound view fields.
     */
    private Unbinder mBind;
    /**
     * Shown once per view creation and closed by whichever of the drinkWater or getTips callbacks
     * arrives first; the later callback calls closeDialog again on the same dialog.
     */
    private Dialog mLoadingDialog;
    /**
     * Set in onAttach; it is used both as a Context and as the Activity that PermissionUtils needs
     * for the permission request.
     */
    private Activity mContext;
    /**
     * Empty string when no token was saved under Constant.SP_TOKEN, and that empty value is still
     * sent with every request.
     */
    private String token;
    /**
     * Index into devicelist for the video entry; the banner's page listener changes it and
     * onResume puts it back to 0.
     */
    private int videoposition;
    //设备说明书下标
    private int instructionPosition;
    /**
     * Null until the first device list response with result 0; onClick checks it for null or empty
     * before reading an index from it.
     */
    private List<DeviceListBean.ObjectBean> devicelist;

    /**
     * Stores the argument under the key "string"; nothing in this class reads the fragment
     * arguments back.
     */
    public static LifeFragment newInstance(String params) {
        LifeFragment lifeFragment = new LifeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("string", params);
        lifeFragment.setArguments(bundle);
        return lifeFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        mContext = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_life, null, false);
        mBind = ButterKnife.bind(this, inflate);
        // The dialog is shown before any request starts, since requests begin in onViewCreated and
        // onResume, which run after this method.
        mLoadingDialog = CustomDialogUtil.createLoadingDialog(mContext, getResources().getString(R.string.for_loading));
        mLoadingDialog.show();
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE);
        token = sharedPreferences.getString(Constant.SP_TOKEN, "");
        // Goods are loaded once per view creation; neither onResume nor pull-to-refresh reloads
        // them.
        initWaterGoods();
        mTvAddDevice.setOnClickListener(this);
        mTvPunchClock.setOnClickListener(this);
        mLlVideo.setOnClickListener(this);
        mLlBook.setOnClickListener(this);
        mLlInstallationRepair.setOnClickListener(this);
        mLlServiceProgress.setOnClickListener(this);
        mLlCustomeOnline.setOnClickListener(this);
        mLlIntallExplain.setOnClickListener(this);
        // A refresh reloads only devices and drink statistics; both of their response callbacks
        // call finishRefresh, so the spinner stops when the first of them answers.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getDeviceList();
            drinkWater();
        });

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; every listener set in onViewCreated points to this
        // method.
        switch (v.getId()) {
            case R.id.tv_add_device:
                startActivity(new Intent(mContext, BindHouseActivity.class));
                break;
            case R.id.tv_punch_clock:
                Intent intent = new Intent(mContext, GoodsWebviewActivity.class);
                // The token goes into the query string, so the web page receives the same session
                // as the app's own requests.
                intent.putExtra("weburl", Constant.basenewweb + "/pages/waterClock/index?sourceApp=app&token=" + token);
                startActivity(intent);
                break;
            case R.id.ll_explain_video:
                // With no devices bound there is no index to read, so the user is told to bind a
                // device and nothing is opened.
                if (devicelist == null || devicelist.size() <= 0) {
                    Toast.makeText(mContext, "请先绑定设备", Toast.LENGTH_SHORT).show();
                    return;
                }
                //点击播放视频
                Intent intent1 = new Intent(mContext, SignInActivity.class);
                // videoposition follows the banner page, so for example swiping to the second
                // device sets it to 1 and the second device's video is opened.
                intent1.putExtra("thumbnail", devicelist.get(videoposition).getVideoPicUrl());
                intent1.putExtra("videourl", devicelist.get(videoposition).getVideoUrl());
                startActivity(intent1);
                break;
            case R.id.ll_explain_book:
                if (devicelist == null || devicelist.size() <= 0) {
                    Toast.makeText(mContext, "请先绑定设备", Toast.LENGTH_SHORT).show();
                    return;
                }
                //电子说明书
                Intent intent2 = new Intent(mContext, PicActivity.class);
                // instructionPosition is kept in step with videoposition by the same page
                // listener, so the manual always matches the device on screen.
                intent2.putExtra("publicurl", devicelist.get(instructionPosition).getInstructionUrl());
                intent2.putExtra("webtitle", "电子说明书");
                startActivity(intent2);
                break;
            case R.id.ll_installation_repair:
                startActivity(new Intent(mContext, RepairActivity.class));
                break;
            case R.id.ll_service_progress:
                startActivity(new Intent(mContext, RepairRecordActivity.class));
                break;
            case R.id.ll_custome_online:
                //在线客服
                requsetPermisson();
                break;
            case R.id.ll_install_explain:
                //安装说明
                startActivity(new Intent(mContext, InstallInstructionsActivity.class));
                break;
        }
    }

    private void initWaterGoods() {
        // Requests the goods list; only a body with result 0 fills the grid, while a non-zero
        // result, a missing body or a failure leaves it empty without a message.
        RetrofitUtils.getInstance(mContext).staticProduct(token)
                .enqueue(new Callback<LxGoodsBean>() {
                    @Override
                    public void onResponse(Call<LxGoodsBean> call, Response<LxGoodsBean> response) {
                        // The response can arrive after onDestroyView has nulled the bound fields,
                        // so the method stops when there is no view.
                        if (getView() == null) {
                            return;
                        }
                        if (response.body() != null) {
                            if (response.body().getResult() == 0) {
                                List<LxGoodsBean.ObjectBean> object = response.body().getObject();
                                setAdapter(object);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LxGoodsBean> call, Throwable t) {

                    }
                });
    }


    private void setAdapter(List<LxGoodsBean.ObjectBean> list) {
        // A new adapter is built on every call; convert reads its values from the captured list by
        // position, which gives the same element as objectBean.
        CommonAdapter<LxGoodsBean.ObjectBean> adapter = new CommonAdapter<LxGoodsBean.ObjectBean>(mContext, R.layout.item_life_goods, list) {
            @Override
            protected void convert(ViewHolder viewHolder, LxGoodsBean.ObjectBean objectBean, int position) {
                // Glide shows the default icon while loading and on error, resizes the image to
                // 326 by 296 pixels, and with the RESOURCE strategy caches the resized image on
                // disk.
                Glide.with(mContext).load(list.get(position).getOuterPic()).apply(new RequestOptions().placeholder(R.drawable.icon_default).
                        error(R.drawable.icon_default).override(326, 296).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into((ImageView) viewHolder.getView(R.id.iv_out_pic_life));
                viewHolder.setText(R.id.tv_name_goods_life, list.get(position).getName());
                // Appending an empty string makes the price text whatever its numeric type, so
                // setText receives a String.
                viewHolder.setText(R.id.tv_price_goods_life, list.get(position).getPrice() + "");
            }
        };
        // Two columns, so goods fill rows of two from left to right.
        mRvLifeGoods.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRvLifeGoods.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                // The detail screen gets only the product id and loads the rest itself.
                intent.putExtra("productId", list.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled, so they do nothing here.
                return false;
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // The three requests run in parallel and their callbacks can arrive in any order, which is
        // why the loading dialog is closed from more than one of them.
        getDeviceList();
        getTips();
        drinkWater();
        //重置videoposition
        videoposition = 0;
        instructionPosition = 0;
    }

    private void drinkWater() {
        RetrofitUtils.getInstance(mContext).drinkwater(token)
                .enqueue(new Callback<DrinkWaterBean>() {
                    @Override
                    public void onResponse(Call<DrinkWaterBean> call, Response<DrinkWaterBean> response) {
                        // The dialog is closed before the view check, so it closes even when the
                        // view is already gone.
                        CustomDialogUtil.closeDialog(mLoadingDialog);
                        if (getView() == null) {
                            return;
                        }
                        // The refresh spinner is stopped for any response, whatever the result
                        // code.
                        smartRefreshLayout.finishRefresh();
                        if (response.body() != null) {
                            if (response.body().getResult() == 0) {
                                DrinkWaterBean.ObjectBean object = response.body().getObject();
                                int targetValue = object.getTargetValue();
                                int totalQuantity = object.getTotalQuantity();
                                int fulfilDays = object.getFulfilDays();
                                String intakeReamte = object.getIntakeReamte();
                                mTvTodayTarget.setText(targetValue + "ml");
                                mTvDrinked.setText("今日已喝水" + totalQuantity + "ml  继续努力");
                                mTvClockDay.setText(fulfilDays + "");
                                // The rate is a decimal string and only the part before the first
                                // dot is used, so "75.9" becomes 75; the fraction is dropped, not
                                // rounded, and a value without a dot is parsed whole.
                                mProgressBar.setProgress(Integer.valueOf(intakeReamte.split("\\.")[0]));
                            } else {
                                // A non-zero result leaves the old figures on screen and shows the
                                // server's message instead.
                                Toast.makeText(mContext, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<DrinkWaterBean> call, Throwable t) {
                        CustomDialogUtil.closeDialog(mLoadingDialog);
                        // finishRefresh is skipped after onDestroyView, when smartRefreshLayout
                        // has been set to null.
                        if (getView() != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                    }
                });
    }

    private void getTips() {
        RetrofitUtils.getInstance(mContext).getCoreMsg(token)
                .enqueue(new Callback<DeviceTipsBean>() {
                    @Override
                    public void onResponse(Call<DeviceTipsBean> call, Response<DeviceTipsBean> response) {
                        // This callback also closes the loading dialog, so the dialog goes away
                        // even if the drink statistics never answer.
                        CustomDialogUtil.closeDialog(mLoadingDialog);
                        if (getView() == null) {
                            return;
                        }
                        if (response.body() != null) {
                            // TextUtils.isEmpty is true for both null and "", so a missing tip
                            // hides the card as well.
                            if (TextUtils.isEmpty(response.body().getObject())) {
                                //为空就隐藏tips
                                mCardTips.setVisibility(View.GONE);
                            } else {
                                mCardTips.setVisibility(View.VISIBLE);
                                mTvDeviceTips.setText(response.body().getObject());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<DeviceTipsBean> call, Throwable t) {

                    }
                });
    }

    /**
     * Switches between the no-device panel and the device card, then rebuilds the banner from the
     * new list; a new page listener is added on every call.
     */
    private void setDeviceData(List<DeviceListBean.ObjectBean> list) {
        if (list.size() > 0) {
            mLlNodevice.setVisibility(View.GONE);
            mCardviewDevice.setVisibility(View.VISIBLE);
        } else {
            mLlNodevice.setVisibility(View.VISIBLE);
            mCardviewDevice.setVisibility(View.GONE);
        }
        DeviceAdapter adapter = new DeviceAdapter(list, mContext);
        mBannerDevice.setAdapter(adapter);
        mBannerDevice.setIndicator(new CircleIndicator(mContext));
        mBannerDevice.setIndicatorNormalColor(Color.parseColor("#F6F6F6"));
        mBannerDevice.setIndicatorSelectedColor(Color.parseColor("#1A9FFF"));
        mBannerDevice.setIndicatorGravity(1);
        // With auto looping off, pages change only when the user swipes.
        mBannerDevice.isAutoLoop(false);
        // An empty list gets placeholder labels, since there is no element 0 to read a name from.
        if (list.size() <= 0) {
            mTvExplainVideo.setText("暂无相关信息");
            mTvExplainBook.setText("暂无相关信息");
        } else {
            mTvExplainVideo.setText(list.get(0).getTypeShowName());
            mTvExplainBook.setText(list.get(0).getTypeShowName());

        }
        mBannerDevice.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The listener reads from the list passed to this call, so the labels and both
                // indexes follow the page that is now shown.
                mTvExplainVideo.setText(list.get(position).getTypeShowName());
                mTvExplainBook.setText(list.get(position).getTypeShowName());
                instructionPosition = position;
                videoposition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * Loads the bound devices and stores them in devicelist, which onClick later reads by banner
     * index.
     */
    private void getDeviceList() {
        RetrofitUtils.getInstance(mContext).getDeviceList(token)
                .enqueue(new Callback<DeviceListBean>() {
                    @Override
                    public void onResponse(Call<DeviceListBean> call, Response<DeviceListBean> response) {
                        if (getView() == null) {
                            return;
                        }
                        // The spinner is stopped before the result is checked, so an error
                        // response also ends the refresh.
                        smartRefreshLayout.finishRefresh();
                        if (response.body() != null) {
                            if (response.body().getResult() == 0) {
                                // devicelist is replaced only on result 0; an error result or a
                                // failure keeps the previous list and banner.
                                devicelist = response.body().getObject();
                                setDeviceData(devicelist);
                            } else {
                                Toast.makeText(mContext, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<DeviceListBean> call, Throwable t) {

                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound view fields are null, which is why every network callback checks
        // getView() first.
        mBind.unbind();
    }


    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String getWaterType() {
        return null;
    }

    @Override
    public String getWaterUserId() {
        return null;
    }

    @Override
    public void onSuccess(DrinkWaterUserBean list) {

    }

    @Override
    public void onSuccess(WaterListBean waterListBean) {
    }

    @Override
    public void onSuccess(WaterDetailBean waterDetailBean) {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    /**
     * Opens the online customer-service chat, asking for storage and phone-state permissions first
     * when PermissionUtils reports they are needed.
     */
    private void requsetPermisson() {
        // Below Android 6.0, or once all three permissions are granted, the chat starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//安卓6.0及以上才检测运行时权限
            // The permissions are asked for first when hasAlwaysDeniedPermission returns true for
            // these three permissions.
            if (PermissionUtils.hasAlwaysDeniedPermission(mContext,//检查是否全部拒绝了某些权限
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // When the user grants the permissions, the listener starts the chat the same way
                // as the code below; when they are denied, it shows a toast and no chat is
                // started.
                PermissionUtils.requestPermissions(mContext, 17, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {//授权成功之后的回调
                        KfStartHelper kfStartHelper = new KfStartHelper(mContext);
                        kfStartHelper.initSdkChat(Constant.CUSTOMERCODE, "", token);
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        Toast.makeText(mContext, "没有权限", Toast.LENGTH_SHORT).show();
                    }
                });
                // Returning here keeps the chat from starting before the user has answered the
                // permission request.
                return;
            }
        }
        // The chat is started with the customer code, an empty second argument and the user's
        // token.
        KfStartHelper kfStartHelper = new KfStartHelper(mContext);
        kfStartHelper.initSdkChat(Constant.CUSTOMERCODE, "", token);
    }
}
