/*
 * Shows one group-buy record and lets the user pay for it, share it, cancel it or open its order.
 * onCreate reads the token and group id and builds LimitedModel with this activity as its view;
 * each onResume asks the model for the record detail, which comes back through
 * onActivityRecordDetailSuccess or onError. That callback stores the ids, order id and pay status
 * that onClick, clickShare and payNow read later, chooses which views show by status, and restarts
 * two countdown timers. When a timer finishes it asks for the detail again, so the screen redraws
 * itself, and onDestroy cancels both timers.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.dorneto.wisdomdrinking.ui.shop.activity.ConfirmOrderActivity;
import com.dorneto.wisdomdrinking.ui.shop.activity.OrderDetailActivity;
import com.dorneto.wisdomdrinking.ui.shop.bean.OrderBean;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.dorneto.wisdomdrinking.util.ShareUtils;
import com.dorneto.wisdomdrinking.util.TimeUtils;
import com.dorneto.wisdomdrinking.util.WxUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 拼团详情
 */
public class GroupBuyDetailActivity extends BaseActivity implements ILimitedListView, View.OnClickListener {

    @BindView(R.id.rl_less_time_detail)
    RelativeLayout mRlLessTime;
    @BindView(R.id.ll_canpay_group_bottom)
    LinearLayout mLlCanPayBottom;//是否可支付
    /**
     * Counts down to the end of the group; the server gives its length and the callback replaces
     * it on each refresh.
     */
    private MyCounTime mCounTime;
    /**
     * Counts down the pay window that initTime works out from the record's creation time.
     */
    private TenminuteCounTime mTenminuteCounTime;
    private IWXAPI mWxApi;
    private LimitedModel mLimitedModel;
    /**
     * mOrderId stays null until the server returns one; onClick uses that null to choose between
     * paying and viewing the order.
     */
    private String mUsertoken, mOrderId,mCreateTime;
    /**
     * Set by the detail callback and read later by the click handlers; mGroupId comes from the
     * launching intent and is 0 when the extra is missing.
     */
    private int mGroupId, shareId, mActivityRecordId,mPayStatus;
    private String mGroupType;
    private Long mProductEntityId;
    private UserHeaderAdapter mUserHeaderAdapter;//上方头像Adapter
    private Dialog mLoadingDialog;
    private CommonAdapter mAdapter;

    @BindView(R.id.tv_back_titlebar)//返回
            TextView mTvBack;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;
    @BindView(R.id.iv_status_group)//拼团状态
            ImageView mIvStatus;
    @BindView(R.id.iv_pic_group)//商品图片
            ImageView mIvGroup;
    @BindView(R.id.tv_waitpay_time)
    TextView mTvWaitPayTime;//倒计时
    @BindView(R.id.tv_name_group)
    TextView mTvNameGroup;//商品名称
    @BindView(R.id.tv_attr_group)
    TextView mTvAttrGroup;//商品分时段
    @BindView(R.id.tv_group_hour)//拼团倒计时
            TextView mTvHour;
    @BindView(R.id.tv_group_minute)
    TextView mTvMinute;
    @BindView(R.id.tv_group_second)
    TextView mTvSecond;
    @BindView(R.id.tv_old_price_detail)
    TextView mTvOldPriceDetail;
    @BindView(R.id.tv_price_group)
    TextView mTvPriceGroup;//拼团价格
    @BindView(R.id.tv_share_group)
    TextView mTvShareGroup;
    @BindView(R.id.tv_cancle_group)
    TextView mTvCancleGroup;
    @BindView(R.id.tv_pay_group)
    TextView mTvPayGroup;
    @BindView(R.id.rv_group_detail_image)//上方头像展示
            RecyclerView mRvGroupDetail;
    @BindView(R.id.tv_count_group)
    TextView mTvCountGroup;//拼单人数
    @BindView(R.id.tv_loo_order_group)//查看订单
            TextView mTvLookOrder;
    @BindView(R.id.tv_finish_group)//结束拼团
            TextView mTvFinishGroup;

    /**
     * The header list adapter is built over this list, so it is cleared and refilled in place
     * rather than replaced.
     */
    List<ActivityRecordDetailBean.ObjectBean.UserInfoListBean> userInfolist = new ArrayList<>();
    private String tenminutes = "00:10:10";//拼团10分钟付款倒计时

    @Override
    public int initLayout() {
        return R.layout.activity_group_buy_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The WeChat API is registered before any share call, and views are bound before the title
        // and listeners are set.
        super.onCreate(savedInstanceState);
        mWxApi = WXAPIFactory.createWXAPI(GroupBuyDetailActivity.this, Constant.wxAppid, true);
        mWxApi.registerApp(Constant.wxAppid);
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.groupdetail);
        mLoadingDialog = CustomDialogUtil.createLoadingDialog(this, getResources().getString(R.string.for_loading));
        // Only onActivityRecordDetailSuccess and onError close this dialog, so it stays up until
        // the first fetch answers.
        mLoadingDialog.show();
        // An empty token is sent as is when no token has been saved.
        mUsertoken = this.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).getString(Constant.SP_TOKEN, "");
        Intent intent = getIntent();
        mGroupId = intent.getIntExtra("groupId", 0);
        mGroupType = intent.getStringExtra("groupType");//拼团类型
        mLimitedModel = new LimitedModel(this, this);

        mTvBack.setOnClickListener(this);
        mTvCancleGroup.setOnClickListener(this);
        mTvPayGroup.setOnClickListener(this);
        mTvShareGroup.setOnClickListener(this);
        mTvLookOrder.setOnClickListener(this);
        mTvFinishGroup.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the order or pay screens fetches the record
        // again and redraws it.
        mLimitedModel.getActivityRecordDetail();
    }
    private void initTime() {
        Log.e("创建时间", "initData: "+mCreateTime );
        try {
            // TimeUtils.stringToDate can throw ParseException; if the creation time does not
            // parse, the catch below skips the whole pay countdown.
            long createTime = TimeUtils.stringToDate(mCreateTime,"yyyy-MM-dd HH:mm:ss").getTime();
            // Only this formatter uses GMT, not the whole process. With GMT, parsing "00:10:10"
            // gives 610,000 ms from the epoch, so payTime.getTime() is exactly ten minutes ten
            // seconds.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm:ss");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            Date payTime = simpleDateFormat.parse(tenminutes);
            // Remaining pay time = creation time + 610,000 ms - now. Example: created 12:00:00,
            // now 12:05:00 gives 310,000 ms, shown as 05:10. A value of zero or less starts no
            // timer.
            long l = createTime + payTime.getTime() - TimeUtils.getTime();
            // A refresh calls this again, so the old timer is cancelled first; without that, two
            // timers would write to the same text view.
            if (mTenminuteCounTime != null)
                mTenminuteCounTime.cancel();
            mTenminuteCounTime = new TenminuteCounTime(l, 1000);
            // mGroupType comes straight from the "groupType" extra and must be non-null here. The
            // countdown runs only for "grouping" with time left; otherwise the timer is built but
            // never started.
            if(mGroupType.equals("grouping") && l > 0){
                mTenminuteCounTime.start();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after every successful fetch and builds a new header adapter over the shared list,
     * shown in a horizontal row.
     */
    private void initUserInfoList() {
        mUserHeaderAdapter = new UserHeaderAdapter(this,userInfolist);
        mAdapter = new CommonAdapter<ActivityRecordDetailBean.ObjectBean.UserInfoListBean>(GroupBuyDetailActivity.this, R.layout.headers, userInfolist) {

            @Override
            protected void convert(ViewHolder holder, ActivityRecordDetailBean.ObjectBean.UserInfoListBean userInfoListBean, int position) {
                TextView mTvType = (TextView) holder.getView(R.id.tv_nopay_group);
                ImageView mIvHeader = (ImageView) holder.getView(R.id.iv_header_group);
                String type = userInfoListBean.getUserType();

                // Every header cell loads the same drawable, whatever the user's type.
                Glide.with(getApplicationContext()).load(R.drawable.icon_pic_group).into((ImageView) holder.getView(R.id.iv_header_group));
            }
        };
        mRvGroupDetail.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvGroupDetail.setAdapter(mUserHeaderAdapter);
    }


    @Override
    public void onLimiteSuccess(ActivityProductBean limitedBean) {

    }

    @Override
    public void onActivityRecordDetailSuccess(ActivityRecordDetailBean activityRecordBean) {
        // Closes the loading dialog on any reply, before the result is checked, including a reply
        // whose result is not 0.
        mLoadingDialog.cancel();
        //商品信息展示
        if (activityRecordBean != null) {
            int result = activityRecordBean.getResult();
            if (result == 0) {
                //Object对象不为空
                if(activityRecordBean.getObject()!=null){
                // initTime needs mCreateTime, so it must be set before initTime is called.
                mCreateTime = activityRecordBean.getObject().getCreateTime();
                initTime();
                Glide.with(getApplicationContext()).load(activityRecordBean.getObject().getActivityProductEntity().getPic()).into(mIvGroup);
                mTvNameGroup.setText(activityRecordBean.getObject().getActivityProductEntity().getProductName());
                mTvAttrGroup.setText(activityRecordBean.getObject().getActivityProductEntity().getAttrName());
                mTvPriceGroup.setText(activityRecordBean.getObject().getActivityProductEntity().getGroupPrice());//拼团价格
                // The strike-through is added to the paint's existing flag set.
                mTvOldPriceDetail.getPaint().setFlags(mTvOldPriceDetail.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mTvOldPriceDetail.setText(activityRecordBean.getObject().getActivityProductEntity().getPrice());//售时单价
                // These fields keep their old values when a later reply has a null object, because
                // this whole block is skipped.
                mActivityRecordId = activityRecordBean.getObject().getId();
                //分享id
                shareId = activityRecordBean.getObject().getActivityRecordId();
                //商品Id
                mProductEntityId = activityRecordBean.getObject().getActivityProductEntityId();
                //拼团结束时间
                String groupEndTime = activityRecordBean.getObject().getGroupEndTime();
                //点击支付后返回的orderId
                mOrderId = activityRecordBean.getObject().getOrderId();
                //1代表团长，0代表参团人
                if (activityRecordBean.getObject().getType() == 0) {
                    mTvFinishGroup.setVisibility(View.GONE);
                } else {
                    mTvFinishGroup.setVisibility(View.VISIBLE);
                }
                //1代未支付、2代表支付
                mPayStatus = activityRecordBean.getObject().getPayStatus();

                //动态设置结束拼团显示与隐藏
                if (mGroupType.equals("grouping")&&mPayStatus==2) {
                    mTvFinishGroup.setVisibility(View.VISIBLE);
                }else{
                    mTvFinishGroup.setVisibility(View.GONE);
                }

               // status：0:待支付; 1: 拼团中 ; 2: 拼团成功;-1 已取消
                int status = activityRecordBean.getObject().getStatus();
                // Each status shows its own set of views. A status other than 0, 1, 2, 3, 4 or -1
                // changes none of them, so they keep their layout defaults or their values from
                // the last refresh.
                if (status == 0) {
                    mTvShareGroup.setVisibility(View.GONE);
                    mIvStatus.setVisibility(View.GONE);
                    mRlLessTime.setVisibility(View.GONE);
                    mTvWaitPayTime.setVisibility(View.VISIBLE);
                    mLlCanPayBottom.setVisibility(View.VISIBLE);
                    mTvLookOrder.setVisibility(View.GONE);
                } else if (status == 2) {//拼团成功
                    mIvStatus.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext()).load(R.drawable.icon_sccuess_pt).into(mIvStatus);
                    mTvShareGroup.setVisibility(View.GONE);
                    mRlLessTime.setVisibility(View.GONE);
                    mTvWaitPayTime.setVisibility(View.GONE);
                    mLlCanPayBottom.setVisibility(View.GONE);
                    mTvLookOrder.setVisibility(View.VISIBLE);

                } else if (status == 3) {//拼团失败
                    mRlLessTime.setVisibility(View.GONE);
                    mIvStatus.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext()).load(R.drawable.icon_fail_pt).into(mIvStatus);
                    mTvShareGroup.setVisibility(View.GONE);
                    mTvWaitPayTime.setVisibility(View.GONE);
                    mLlCanPayBottom.setVisibility(View.GONE);
                    mTvLookOrder.setVisibility(View.GONE);

                } else if (status == 1) {//拼团中
                    mTvShareGroup.setVisibility(View.VISIBLE);
                    mIvStatus.setVisibility(View.GONE);
                    mRlLessTime.setVisibility(View.VISIBLE);
                    mTvWaitPayTime.setVisibility(View.GONE);
                    mLlCanPayBottom.setVisibility(View.GONE);
                    mTvLookOrder.setVisibility(View.GONE);
                //4:进行中且团已结束
                }else if(status==4){
                    mRlLessTime.setVisibility(View.GONE);
                    mIvStatus.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext()).load(R.drawable.icon_fail_pt).into(mIvStatus);
                    mTvShareGroup.setVisibility(View.GONE);
                    mTvWaitPayTime.setVisibility(View.GONE);
                    mLlCanPayBottom.setVisibility(View.GONE);
                    mTvLookOrder.setVisibility(View.GONE);
                //-> -1:已取消（结束拼团）
                }else if(status==-1){
                    mRlLessTime.setVisibility(View.GONE);
                    mIvStatus.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext()).load(R.drawable.icon_fail_pt).into(mIvStatus);
                    mTvShareGroup.setVisibility(View.GONE);
                    mTvWaitPayTime.setVisibility(View.GONE);
                    mLlCanPayBottom.setVisibility(View.GONE);
                    mTvLookOrder.setVisibility(View.GONE);
                }
                // If groupEndTime fails to parse, the group countdown below is not started.
                try {

                    Date currentTime = new Date();
                    long endTime = TimeUtils.stringToDate(groupEndTime, "yyyy-MM-dd HH:mm:ss").getTime();
                    String groupEndTimeStamp = activityRecordBean.getObject().getGroupEndTimeStamp();
                    // The timestamp string is given to the timer as the time left in milliseconds,
                    // not as a point in time. It must be a plain number: Long.valueOf throws
                    // NumberFormatException, which this catch does not handle. The timer starts
                    // for every status, but its view only shows for status 1.
                    if (!TextUtils.isEmpty(groupEndTimeStamp)) {
                        long l = Long.valueOf(groupEndTimeStamp);
                        if (mCounTime != null)
                            mCounTime.cancel();
                        mCounTime = new MyCounTime(l, 1000);
                        mCounTime.start();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                //头像例表
                List<ActivityRecordDetailBean.ObjectBean.UserInfoListBean> userInfoList = activityRecordBean.getObject().getUserInfoList();
                // The list from the server must be non-null, since addAll throws on null.
                userInfolist.clear();
                userInfolist.addAll(userInfoList);
                initUserInfoList();
                }
            }
        }
    }

    @Override
    public void onActivityCancle(BaseInfoBean baseInfoBean) {
        // The server message is shown on any reply; the screen closes only when result is 0.
        if (baseInfoBean != null) {
            Toast.makeText(this, baseInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
            if (baseInfoBean.getResult() == 0) {
                finish();
            }
        }
    }

    @Override
    public void onActivityRecordSuccess(ActivityRecordBean activityRecordBean) {

    }

    @Override
    public void onError(Throwable e) {
        // A failed fetch leaves the views as the last successful reply left them.
        mLoadingDialog.cancel();
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getToken() {
        return mUsertoken;
    }

    @Override
    public String getGroupId() {
        return String.valueOf(mGroupId);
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
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_titlebar:
                finish();
                break;
            // With an order id and pay status 1 this opens the order; with an order id and any
            // other status it does nothing; with no order id it opens the pay dialog. The order id
            // must be a whole number for Integer.valueOf.
            case R.id.tv_pay_group:
                //有订单号走查看订单，没有就支付（去支付）
                if (mOrderId != null) {
                    if(mPayStatus==1){
                        //查看订单(团购订单)
                        Intent intent = new Intent(GroupBuyDetailActivity.this, OrderDetailActivity.class);
                        intent.putExtra("orderId", Integer.valueOf(mOrderId));
                        intent.putExtra("isSale", "");
                        intent.putExtra("isGroupProduct", "ture");
                        startActivity(intent);
                    }
                } else {
                    payNow();
                }
                break;
            case R.id.tv_share_group:
                //分享
                if (WxUtil.isweixinavilible(GroupBuyDetailActivity.this)) {
                    clickShare();
                } else {
                    Toast.makeText(GroupBuyDetailActivity.this, R.string.uninstall_weixin, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_cancle_group:
                //取消
                mLimitedModel.activityCancle();
                break;
            case R.id.tv_finish_group:
                //结束拼团
                mLimitedModel.activityCancle();
                break;
            case R.id.tv_loo_order_group:
                //查看订单(团购订单)
                Intent intent = new Intent(GroupBuyDetailActivity.this, OrderDetailActivity.class);
                intent.putExtra("orderId", Integer.valueOf(mOrderId));
                intent.putExtra("isSale", "");
                intent.putExtra("isGroupProduct", "ture");
                startActivity(intent);
                break;

        }
    }

    /**
     * @function 点击分享按钮
     */
    private void clickShare() {
        // The link ends with the share id taken from the record's activityRecordId.
        String url = Constant.baseweburl_goods_share + shareId;
        ShareUtils.ShareWeb(this, mWxApi, url, getResources().getString(R.string.group_share_title), getResources().getString(R.string.group_share_description), BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_share));
    }


    private String buildTransaction(final String type) {
        // Adds the current time in milliseconds to the type, so a call with "web" at 1000 ms gives
        // "web1000"; a null type gives just "1000".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Shows a full-width dialog pinned to the bottom with three choices: pay with points, pay with
     * cash, or close. Each pay choice sends ConfirmOrderActivity an OrderBean holding one unit of
     * the product, with source 2, and then closes this screen.
     */
    private void payNow() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.item_pay_group, null);
        final Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        dialog.show();
        dialogView.findViewById(R.id.tv_score_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GroupBuyDetailActivity.this, ConfirmOrderActivity.class);
                //不走普通商店支付，走团购支付
                //分页积分
                List<OrderBean.ScoreListBean> scoreListBeans = new ArrayList<>();
                //分页货币
                List<OrderBean.CashListBean> cashListBeans = new ArrayList<>();
                OrderBean mOrderBean = new OrderBean();
                // The record id links the order to this group-buy record.
                mOrderBean.setActivityRecordId(String.valueOf(mActivityRecordId));
                //积分
                OrderBean.ScoreListBean scoreListBean = new OrderBean.ScoreListBean();
                scoreListBean.setProductEntityId(mProductEntityId);
                scoreListBean.setCount(1);
                scoreListBeans.add(scoreListBean);
                mOrderBean.setScoreList(scoreListBeans);
                intent.putExtra("source", 2);
                // The bean is turned into a JSON string here, so clearing the list after
                // startActivity does not change what is sent.
                intent.putExtra("orderbean", new Gson().toJson(mOrderBean));
                startActivity(intent);
                scoreListBeans.clear();
                dialog.dismiss();
                // This screen closes after the hand-off; the confirm screen does not return here.
                finish();
            }
        });
        dialogView.findViewById(R.id.tv_cash_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GroupBuyDetailActivity.this, ConfirmOrderActivity.class);
                //不走普通商店支付，走团购支付
                //分页积分
                List<OrderBean.ScoreListBean> scoreListBeans = new ArrayList<>();
                //分页货币
                List<OrderBean.CashListBean> cashListBeans = new ArrayList<>();
                OrderBean mOrderBean = new OrderBean();
                mOrderBean.setActivityRecordId(String.valueOf(mActivityRecordId));
                //货币
                OrderBean.CashListBean cashListBean = new OrderBean.CashListBean();
                cashListBean.setProductEntityId(mProductEntityId);
                cashListBean.setCount(1);
                cashListBeans.add(cashListBean);
                // Only the cash list is set on this bean, and the score list is not set; the
                // points choice above does the reverse.
                mOrderBean.setCashList(cashListBeans);
                intent.putExtra("source", 2);
                intent.putExtra("orderbean", new Gson().toJson(mOrderBean));
                startActivity(intent);
                cashListBeans.clear();
                dialog.dismiss();
                finish();
            }
        });
        dialogView.findViewById(R.id.tv_over_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes only the dialog, so the user stays on this screen.
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the time left in the group as separate hour, minute and second fields.
     */
    private class MyCounTime extends CountDownTimer {

        public MyCounTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // With GMT the time left is formatted as a plain duration. For example, 3,725,000 ms
            // gives "01:02:05". HH wraps at 24 hours, so 90,000,000 ms (25 h) shows "01:00:00".
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            String totaltime = formatter.format(new Date(millisUntilFinished));

            mTvHour.setText(totaltime.split(":")[0]);
            mTvMinute.setText(totaltime.split(":")[1]);
            mTvSecond.setText(totaltime.split(":")[2]);
        }

        @Override
        public void onFinish() {
            // Fetches the record again when time runs out, so the server's new status redraws the
            // screen and replaces both timers.
            mLimitedModel.getActivityRecordDetail();
        }
    }

    /**
     * Shows the pay window as minutes and seconds inside a fixed prompt.
     */
    private class TenminuteCounTime extends CountDownTimer {

        public TenminuteCounTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            String totaltime = formatter.format(new Date(millisUntilFinished));
            // Only the minute and second fields are used, and any hours are dropped. For example,
            // 65,000 ms gives "01:05".
            mTvWaitPayTime.setText("请在"+totaltime.split(":")[1]+":"+totaltime.split(":")[2]+"内完成支付");

        }

        @Override
        public void onFinish() {
            // When the pay window ends it fetches again, so the view follows whatever status the
            // server now reports.
            mLimitedModel.getActivityRecordDetail();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled so that no tick writes to views, and no finish starts a fetch,
        // after the activity is destroyed.
        if (mCounTime != null)
            mCounTime.cancel();
        if (mTenminuteCounTime!= null)
            mTenminuteCounTime.cancel();
    }
}
