/*
 * Shows the result screen after a group-buy payment and keeps it in step with the group's state.
 * onCreate reads the group order id from the intent and starts two requests, handing this activity
 * to both models as context and view. The interface getters supply the token and ids, and the
 * result callbacks update the screen. The order-detail result fills the product views and stores
 * the picture URL and order ids that later clicks use. It also picks the status text, starts the
 * countdown and lists the group members. Clicks post to the community, share to WeChat on a worker
 * thread, open customer service once permissions are granted, or open the order detail.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupExpressResultBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupOrderDetailBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupPayBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupPayResultBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.model.GroupOrderDetailModel;
import com.dorneto.wisdomdrinking.ui.groupbuy.model.GroupPayModel;
import com.dorneto.wisdomdrinking.ui.groupbuy.presenter.IGroupDetailView;
import com.dorneto.wisdomdrinking.ui.groupbuy.presenter.IGroupPayView;
import com.dorneto.wisdomdrinking.util.ShareUtils;
import com.dorneto.wisdomdrinking.util.ShowToast;
import com.dorneto.wisdomdrinking.util.WxUtil;
import com.m7.imkfsdk.KfStartHelper;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Implements both view interfaces and acts as the click listener for every clickable view bound in
 * init().
 */
public class GroupPaySuccessActivity extends BaseActivity implements IGroupPayView, View.OnClickListener, IGroupDetailView {

    @BindView(R.id.iv_group_pay_pic)
    ImageView mIvGroupPic;
    @BindView(R.id.tv_group_pay_name)
    TextView mTvGroupName;
    @BindView(R.id.tv_group_pay_price_real)
    TextView mTvGroupPriceReal;
    @BindView(R.id.tv_group_pay_count)
    TextView mTvGroupCount;
    @BindView(R.id.tv_group_pay_price)
    TextView mTvGroupPrice;
    @BindView(R.id.tv_group_pay_send_community)
    TextView mTvSendCommunity;
    @BindView(R.id.tv_group_pay_share)
    TextView mTvGroupShare;
    @BindView(R.id.tv_group_pay_see_order)
    TextView mTvGroupSeeOrder;
    @BindView(R.id.tv_group_pay_hour)
    TextView mTvGroupHour;
    @BindView(R.id.tv_group_pay_minute)
    TextView mTvGroupMinute;
    @BindView(R.id.tv_group_pay_second)
    TextView mTvGroupSecond;
    @BindView(R.id.ll_group_pay_time)
    LinearLayout mLlGroupTime;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.rv_group_userinfo)
    RecyclerView mRvGroupUserInfo;
    @BindView(R.id.tv_pay_success_text)
    TextView mTvPaySuccessText;
    @BindView(R.id.ll_pay_success_share_send)
    LinearLayout mLlPaySuccessShareAndSend;
    @BindView(R.id.iv_share_group_pay_success)
    ImageView mIvShare;
    @BindView(R.id.iv_customer_group_pay_success)
    ImageView mIvCustomer;

    /**
     * Kept in a field because the community-push click reuses the same model after the detail
     * request.
     */
    private GroupOrderDetailModel mGroupOrderDetailModel;
    private int mGroupId;
    /**
     * Comes from the launching intent, defaulting to 0. It feeds getGroupId, groupOrderId and the
     * share link.
     */
    private Long mGroupOrderId;
    /**
     * Both mOrderId and mId are filled from the same detail id, and both stay null until the
     * detail arrives.
     */
    private Long mOrderId;
    private Long mId;
    private Long mGroupProductId;
    /**
     * Read by the share worker thread; when it is empty, the thumbnail falls back to the app logo.
     */
    private String mPicUrl;
    private IWXAPI mWxApi;
    /**
     * Checked only once, in onCreate, so installing WeChat while this screen is open is not
     * noticed.
     */
    private boolean mIsweixinavilible;
    /**
     * Only one countdown exists at a time. It is replaced on each detail result and cancelled in
     * onDestroy.
     */
    private GroupPayTimer mGroupPayTimer;

    @Override
    public String getToken() {
        // Returns an empty string when no token has been saved.
        return getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE).getString(Constant.SP_TOKEN, "");
    }

    @Override
    public String getGroupId() {
        // Returns the intent's group order id. Because String.valueOf on a Long never yields null,
        // callers always get text.
        return String.valueOf(mGroupOrderId);
    }

    @Override
    public String getGroupOrderId() {
        // String.valueOf on a null Long gives the text "null", so before the detail arrives this
        // returns "null".
        return String.valueOf(mOrderId);
    }

    @Override
    public String getPayment() {
        return null;
    }

    @Override
    public void onSuccess(GroupPayBean bean) {

    }

    @Override
    public void onPaySuccess(GroupPayResultBean bean) {

    }

    @Override
    public void onError(Throwable e) {
        // Any request failure shows the same generic toast; nothing is retried.
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    /**
     * A null bean is ignored. A result of 0 with an object counts as success, and anything else
     * shows the server's message.
     */
    @Override
    public void onSuccess(GroupOrderDetailBean bean) {
        if (bean != null) {
            if (bean.getResult() == 0 && bean.getObject() != null) {
                mPicUrl = bean.getObject().getPicUrl();
                String productName = bean.getObject().getProductName();
                String price = bean.getObject().getPrice();
                double productEntityPrice = bean.getObject().getProductEntityPrice();
                mGroupProductId = bean.getObject().getGroupProductId();
                int count = bean.getObject().getCount();
                List<GroupOrderDetailBean.ObjectBean.UserInfoListBean> userInfoList = bean.getObject().getUserInfoList();

                Glide.with(this).load(mPicUrl).into(mIvGroupPic);
                mTvGroupName.setText(productName);
                mTvGroupPriceReal.setText(String.valueOf(price));
                mTvGroupCount.setText("x" + count);
                // productEntityPrice is a double, so 59 prints as "￥59.0".
                mTvGroupPrice.setText("￥" + productEntityPrice);
                //设置中划线
                mTvGroupPrice.getPaint().setFlags(mTvGroupPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                mGroupId = bean.getObject().getGroupId();
                mOrderId = bean.getObject().getId();
                mId = bean.getObject().getId();
                // Status 2 shows the completed-group text and hides both the timer row and the
                // share/send row. Every other status shows both rows.
                if (bean.getObject().getStatus() == 2) {
                    mTvPaySuccessText.setText("恭喜你拼团成功，等待卖家发货吧~");
                    mLlGroupTime.setVisibility(View.GONE);
                    mLlPaySuccessShareAndSend.setVisibility(View.GONE);
                } else {
                    mTvPaySuccessText.setText("分享给好友，成团速度更快哦");
                    mLlGroupTime.setVisibility(View.VISIBLE);
                    mLlPaySuccessShareAndSend.setVisibility(View.VISIBLE);
                }

                // The timestamp is passed straight to CountDownTimer, so it is treated as
                // milliseconds remaining. A null or non-positive value hides the countdown row.
                // This runs after the status branch, so it can hide the row even when status is
                // not 2. Each call cancels any earlier timer and starts a new one kept in a field.
                Long timestamp = bean.getObject().getTimestamp();
                if (timestamp != null && timestamp > 0) {
                    if (mGroupPayTimer != null) {
                        mGroupPayTimer.cancel();
                    }
                    mGroupPayTimer = new GroupPayTimer(timestamp, 1000);
                    mGroupPayTimer.start();
                } else {
                    mLlGroupTime.setVisibility(View.GONE);
                }

                // An empty or null member list leaves the RecyclerView as it was.
                if (userInfoList != null && userInfoList.size() > 0) {
                    setUserInfo(userInfoList);
                }
            } else {
                String msg = bean.getMsg();
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /***
     * 设置成员头像
     */
    private void setUserInfo(List<GroupOrderDetailBean.ObjectBean.UserInfoListBean> userInfoList) {
        // Builds a fresh adapter and a horizontal layout manager on each call, replacing whatever
        // the list showed before.
        CommonAdapter<GroupOrderDetailBean.ObjectBean.UserInfoListBean> mAdapter =
                new CommonAdapter<GroupOrderDetailBean.ObjectBean.UserInfoListBean>(this,
                        R.layout.headers, userInfoList) {

                    @Override
                    protected void convert(ViewHolder holder,
                                           GroupOrderDetailBean.ObjectBean.UserInfoListBean userInfoListBean,
                                           int position) {

                        TextView tvNopayGroup = holder.getView(R.id.tv_nopay_group);
                        ImageView headerImage = holder.getView(R.id.iv_header_group);
                        TextView tvLeader = holder.getView(R.id.tv_leader);
                        TextView nopayGroupContentText = holder.getView(R.id.tv_nopay_group);
                        Integer payStatus = userInfoListBean.getPayStatus();
                        String userPortrait = userInfoListBean.getUserPortrait();

                        if (!TextUtils.isEmpty(userPortrait)) {
                            Glide.with(GroupPaySuccessActivity.this).load(userPortrait).into(headerImage);
                        }

                        Integer userType = userInfoListBean.getUserType();
                        // userType and payStatus are unboxed for these comparisons, so both must
                        // be non-null. Type 0 gets the leader badge; type 1 gets a background
                        // chosen by payStatus (0 versus any other value); other types get no
                        // background.
                        if (userType == 0) {
                            tvLeader.setVisibility(View.VISIBLE);
                            headerImage.setBackgroundResource(R.drawable.shape_leader_circle);
                        } else if (userType == 1) {
                            if (payStatus == 0) {
                                tvLeader.setVisibility(View.INVISIBLE);
                                headerImage.setBackgroundResource(R.drawable.shape_nopay_bg);
                            } else {
                                tvLeader.setVisibility(View.INVISIBLE);
                                headerImage.setBackgroundResource(R.drawable.shape_gray_bg);
                            }
                        } else {
                            tvLeader.setVisibility(View.INVISIBLE);
                            headerImage.setBackgroundResource(0);
                        }
                    }
                };
        mRvGroupUserInfo.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL,
                false));
        mRvGroupUserInfo.setAdapter(mAdapter);
    }

    @Override
    public String groupOrderId() {
        // Returns the same value as getGroupId.
        return String.valueOf(mGroupOrderId);
    }

    @Override
    public String isCommunityActivity() {
        // Always reports "1" to the model.
        return "1";
    }

    @Override
    public void onSuccess(GroupExpressResultBean bean) {

    }

    @Override
    public void onPushSuccess(BaseInfoBean bean) {
        // A null bean is ignored. A result of 0 shows a success toast; any other result shows the
        // server's message.
        if (bean != null) {
            if (bean.getResult() == 0) {
                Toast.makeText(this, "发布成功！", Toast.LENGTH_SHORT).show();
            } else {
                String msg = bean.getMsg();
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onComfirSuccess(BaseInfoBean bean) {

    }

    @Override
    public void onCancleSuccess(BaseInfoBean bean) {

    }

    /**
     * An inner class, not a static one, so its callbacks can write to the activity's views and
     * call finish().
     */
    public class GroupPayTimer extends CountDownTimer {

        public GroupPayTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Days are folded into the hour count. For example, 90,061,000 ms gives day 1, hour 1,
            // minute 1, second 1, which is shown as 25:1:1.
            long day = millisUntilFinished / (24 * 60 * 60 * 1000);
            long hour = (millisUntilFinished % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            long minute = (millisUntilFinished % (60 * 60 * 1000)) / (60 * 1000);
            long second = (millisUntilFinished % (60 * 1000)) / 1000;

            if (day > 0) {
                hour += 24 * day;
            }
            // Values are not zero-padded, so five seconds shows as "5".
            mTvGroupHour.setText("" + hour);
            mTvGroupMinute.setText("" + minute);
            mTvGroupSecond.setText("" + second);
        }

        @Override
        public void onFinish() {
            // When the countdown reaches zero, the screen closes.
            finish();
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_group_pay_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The BindView fields are null until this runs, so init() and every callback depend on it.
        ButterKnife.bind(this);

        // The registered API object is reused by each share click.
        mWxApi = WXAPIFactory.createWXAPI(this, Constant.wxAppid, true);
        mWxApi.registerApp(Constant.wxAppid);
        mIsweixinavilible = WxUtil.isweixinavilible(this);

        // This must be set before the models start, because their getters read it.
        mGroupOrderId = getIntent().getLongExtra("groupOrderId", 0);

        GroupPayModel groupPayModel = new GroupPayModel(this, this);
        groupPayModel.getGroupOrderPayDetail();

        mGroupOrderDetailModel = new GroupOrderDetailModel(this, this);
        mGroupOrderDetailModel.getGroupDetailInfo();
        init();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks from writing to views, and onFinish from calling finish(),
        // after the activity is destroyed.
        if (mGroupPayTimer != null) {
            mGroupPayTimer.cancel();
            mGroupPayTimer = null;
        }
        super.onDestroy();
    }

    private void init() {
        mTvSendCommunity.setOnClickListener(this);
        mTvGroupShare.setOnClickListener(this);
        mTvGroupSeeOrder.setOnClickListener(this);
        mTvBack.setOnClickListener(this);
        mIvShare.setOnClickListener(this);
        mIvCustomer.setOnClickListener(this);
    }

    /**
     * Title and description used for every WeChat share from this screen.
     */
    String title = "团购好物等你来抢";
    String shareDesc = "快来一起参与拼团，就等你一个了";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_group_pay_send_community:
                mGroupOrderDetailModel.pushToCommunity();
                break;
            case R.id.tv_group_pay_share:
            case R.id.iv_share_group_pay_success:
                // Without WeChat, a long toast is shown instead of sharing.
                if (mIsweixinavilible) {
                    // 缩略图需在子线程中同步加载
                    Thread thread1 = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // If loading fails, thumbBmp stays null and the share still goes ahead
                            // without a thumbnail.
                            Bitmap thumbBmp = null;
                            try {
                                if (!TextUtils.isEmpty(mPicUrl)) {
                                    thumbBmp = Glide.with(GroupPaySuccessActivity.this)
                                            .asBitmap()
                                            .load(mPicUrl)
                                            .into(100, 100).get();
                                } else {
                                    thumbBmp = Glide.with(GroupPaySuccessActivity.this)
                                            .asBitmap()
                                            .load(R.mipmap.icon_logo)
                                            .into(100, 100).get();
                                }
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // The shared web page is keyed by the intent's group order id.
                            String link = Constant.basenewweb + "/pages/spellGroup/detail?groupOrderId=" + mGroupOrderId;
                            // Called from the worker thread, right after the blocking thumbnail
                            // load finishes.
                            ShareUtils.ShareWeb(GroupPaySuccessActivity.this, mWxApi, link, title,
                                    shareDesc, thumbBmp);
                            Log.e("w333", "run: 1111");
                        }
                    });
                    thread1.start();
                } else {
                    ShowToast.getInstance(this, getResources().getString(R.string.uninstall_weixin), Toast.LENGTH_LONG);
                }
                break;
            case R.id.iv_customer_group_pay_success:
                customer();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_group_pay_see_order:
                // Passes the detail's id and then finishes, so pressing back from the order detail
                // does not return here.
                Intent intent1 = new Intent(this, GroupOrderDetailActivity.class);
                intent1.putExtra("orderId", mId);
                startActivity(intent1);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for storage and phone-state permissions. If they are granted, it opens the
     * customer-service chat with the saved token. If any are denied, it shows a toast and closes
     * the screen after 500 ms.
     */
    private void customer() {
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).build(), new AcpListener() {
            @Override
            public void onGranted() {
                KfStartHelper helper = new KfStartHelper(GroupPaySuccessActivity.this);

                helper.initSdkChat(Constant.CUSTOMERCODE, "", getToken());
            }

            @Override
            public void onDenied(List<String> permissions) {
                ShowToast.getInstance(GroupPaySuccessActivity.this, "没有权限", Toast.LENGTH_LONG);
                /** 用户没有给权限，关闭页面*/
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }
        });
    }
}
