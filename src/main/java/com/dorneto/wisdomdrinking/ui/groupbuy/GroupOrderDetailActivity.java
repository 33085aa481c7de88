/*
 * Shows one group-buy order and lets the user act on it according to its status. onCreate reads
 * the order id from the intent and asks GroupOrderDetailModel for the details. The model answers
 * through the IGroupDetailView callbacks: onSuccess(GroupOrderDetailBean) picks the visible panels
 * and texts for status 0 to 6, restarts the countdown and fills the member avatar row. Buttons
 * routed through onClick call the model to pay, cancel, confirm receipt, query logistics or post
 * to the community, and each callback either reloads the details or shows a dialog or toast. The
 * model reads the token, ids and payment mode back through the getters, and mPayment stays 0 until
 * the first detail response arrives.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.dorneto.wisdomdrinking.MainActivity;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.constans.AuthResult;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.constans.PayResult;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupExpressResultBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupOrderDetailBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupPayResultBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.model.GroupOrderDetailModel;
import com.dorneto.wisdomdrinking.ui.groupbuy.presenter.IGroupDetailView;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.dorneto.wisdomdrinking.util.ScreenUtil;
import com.dorneto.wisdomdrinking.util.ShareUtils;
import com.dorneto.wisdomdrinking.util.ShowToast;
import com.dorneto.wisdomdrinking.util.WxUtil;
import com.dorneto.wisdomdrinking.view.GridItemDecoration;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * One listener, this activity, handles every button that init and onCreate register, and the same
 * class receives every model callback.
 */
public class GroupOrderDetailActivity extends BaseActivity implements IGroupDetailView, View.OnClickListener {
    /**
     * The two values are the what codes mHandler switches on, telling an Alipay payment result
     * apart from an authorization result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * These fields are filled by ButterKnife.bind(this) in onCreate, so no view field may be
     * touched before that call.
     */
    @BindView(R.id.tv_group_order_detail_pay)
    TextView mTvGroupToPay;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;
    @BindView(R.id.rl_group_order_detail_bg)
    RelativeLayout mRlGroupBg;
    @BindView(R.id.tv_group_order_detail_state)
    TextView mTvGroupState;
    @BindView(R.id.tv_group_order_detail_describe)
    TextView mTvGroupDescribe;
    @BindView(R.id.tv_group_order_detail_lesstime)
    TextView mTvGroupLessTime;
    @BindView(R.id.rl_group_order_pay)
    RelativeLayout mRlGroupOrderPay;
    @BindView(R.id.tv_group_order_cash)
    TextView mTvGroupCash;
    @BindView(R.id.tv_group_order_score)
    TextView mTvGroupScore;
    @BindView(R.id.tv_group_order_total)
    TextView mTvGroupTotal;
    @BindView(R.id.tv_group_order_name)
    TextView mTvGroupName;
    @BindView(R.id.tv_group_order_phone)
    TextView mTvGroupPhone;
    @BindView(R.id.tv_group_order_address)
    TextView mTvGroupAddress;
    @BindView(R.id.tv_group_order_pay_style)
    TextView mTvGroupPayStyle;
    @BindView(R.id.iv_group_order_product_pic)
    ImageView mIvGroupProductPic;
    @BindView(R.id.tv_group_order_product_name)
    TextView mTvGroupProductName;
    @BindView(R.id.tv_group_order_product_attr)
    TextView mTvGroupProductAttr;
    @BindView(R.id.tv_group_order_product_price)
    TextView mTvGroupProductPrice;
    @BindView(R.id.tv_group_order_product_count)
    TextView mTvGroupProductCount;
    @BindView(R.id.tv_group_order_count)
    TextView mTvGroupCount;
    @BindView(R.id.tv_group_order_cash_real)
    TextView mTvGroupCashReal;
    @BindView(R.id.tv_group_order_score_real)
    TextView mTvGroupScoreReal;
    @BindView(R.id.tv_group_order_creattime)
    TextView mTvGroupCreatTime;
    @BindView(R.id.tv_group_order_sendtime)
    TextView mTvGroupSendTime;
    @BindView(R.id.tv_group_order_paytime)
    TextView mTvGroupPayTime;
    @BindView(R.id.ll_group_product)
    LinearLayout mLlGroupProduct;
    @BindView(R.id.tv_group_order_cancle)
    TextView mTvGroupCancle;
    @BindView(R.id.tv_group_order_check_logistics)
    TextView mTvGroupCheckLogistics;
    @BindView(R.id.rl_group_order_receive)
    RelativeLayout mRlGorupReceive;
    @BindView(R.id.tv_group_order_detail_receive)
    TextView mTvGroupReceive;
    @BindView(R.id.rl_group_order_wait_for_group)
    RelativeLayout mRlGroupWaitForGroup;
    @BindView(R.id.tv_group_order_cancle_group)
    TextView mTvGroupCancleGroup;
    @BindView(R.id.tv_send_to_community)
    TextView mTvGroupSendCommunity;
    @BindView(R.id.tv_group_order_share)
    TextView mTvGroupShare;
    @BindView(R.id.rl_group_order_fail)
    RelativeLayout mRlGroupFail;
    @BindView(R.id.tv_group_order_lookanymore)
    TextView mTvGroupLookAnymore;
    @BindView(R.id.tv_group_order_onceagain)
    TextView mTvGroupOnceAgain;
    @BindView(R.id.rv_group_detail_user_header)
    RecyclerView mRvGroupHeader;
    @BindView(R.id.tv_group_number)
    TextView mTvGorupNumber;
    @BindView(R.id.tv_group_order_number)
    TextView mTvGroupOrderNumber;
    @BindView(R.id.ll_group_detail_userinfo)
    LinearLayout mLlGroupUserInfo;
    @BindView(R.id.tv_group_detail_user_num)
    TextView mTvGroupNum;
    @BindView(R.id.tv_group_detail_tip)
    TextView mTvGroupTip;
    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;
    @BindView(R.id.tv_group_order_transaction_number)
    TextView mTvGroupTransactionNumber;
    /**
     * Comes from the "orderId" intent extra and is 0 when that extra is missing. It is returned to
     * the model as both the group id and the group order id, and it is passed on after a
     * successful Alipay or WeChat payment.
     */
    private Long mOrderId;
    /**
     * The no-argument Handler uses the looper of the thread that creates the activity, which is
     * the main thread. Results posted from the Alipay worker thread therefore reach the UI thread,
     * where toasts and startActivity are allowed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj holds the Map that PayTask.payV2 returned on the worker thread in
                    // onPaySuccess.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(GroupOrderDetailActivity.this, "支付成功！", Toast.LENGTH_SHORT).show();
                        // The success screen receives mOrderId under "groupOrderId". This detail
                        // screen is not finished on success, so it stays underneath.
                        Intent intent = new Intent(GroupOrderDetailActivity.this, GroupPaySuccessActivity.class);
                        intent.putExtra("groupOrderId", mOrderId);
                        startActivity(intent);
                    } else {
                        // Any status other than "9000", including a user cancel, closes the detail
                        // screen without a message.
                        finish();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(GroupOrderDetailActivity.this, "授权成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(GroupOrderDetailActivity.this, "授权失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Built in onCreate with this activity as both its context and its view, so every request it
     * makes reads its parameters from the getters here.
     */
    private GroupOrderDetailModel mGroupOrderDetailModel;
    /**
     * Built once in init and reused for every points payment. It is cancelled by onPaySuccess only
     * when the payment result is 0.
     */
    private Dialog mScorePaydialog;
    /**
     * Taken from the detail response and used only to build the share link.
     */
    private Long mGroupOrderId;
    /**
     * Taken from the detail response and sent as "productId" when the product page is opened.
     */
    private Long mGroupProductId;
    /**
     * Payment mode from the last detail response. The branches in onPaySuccess treat 0 as points,
     * 1 as Alipay and 2 as WeChat.
     */
    private int mPayment;
    /**
     * Rebuilt on every cancel click. The field keeps the newest dialog so that onCancleSuccess can
     * dismiss it.
     */
    private Dialog mCanclegroupdialog;
    /**
     * Points total from the detail response, quoted in the points confirmation text.
     */
    private String mTotalScore;
    /**
     * Checked once in onCreate and not rechecked before WeChat payment or sharing.
     */
    private boolean mIsweixinavilible;
    private IWXAPI mWxapi;
    /**
     * Product picture URL. It is loaded into the header image and also used as the share
     * thumbnail.
     */
    private String mPicUrl;
    /**
     * Holds at most one running countdown. onSuccess replaces it on every detail refresh and
     * onDestroy cancels it.
     */
    private WaitPayTimer mWaitPayTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mTvTitle.setText("拼团详情");
        mWxapi = WXAPIFactory.createWXAPI(this, Constant.wxAppid);
        mIsweixinavilible = WxUtil.isweixinavilible(this);
        // getLongExtra falls back to 0 when the extra is absent, so the requests below are then
        // sent for id "0".
        mOrderId = getIntent().getLongExtra("orderId", 0);
        Log.e("456789765432", "onCreate: "+mOrderId );
        mTvBack.setOnClickListener(this);
        // The model is created before the request because getGroupDetailInfo reads the token and
        // ids through this activity's getters.
        mGroupOrderDetailModel = new GroupOrderDetailModel(this, this);
        mGroupOrderDetailModel.getGroupDetailInfo();
        init();
    }

    private void init() {
        // The width is four fifths of the screen, for example 864 px on a 1080 px wide screen. The
        // height wraps the content.
        mScorePaydialog = CustomDialogUtil.showDialog(this, R.layout.item_score_pay, ScreenUtil.getScreenWidth(this) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTvGroupCancle.setOnClickListener(this);
        mTvGroupToPay.setOnClickListener(this);
        mTvGroupCheckLogistics.setOnClickListener(this);
        mTvGroupReceive.setOnClickListener(this);
        mTvGroupCancleGroup.setOnClickListener(this);
        mTvGroupSendCommunity.setOnClickListener(this);
        mTvGroupShare.setOnClickListener(this);
        mTvGroupLookAnymore.setOnClickListener(this);
        mTvGroupOnceAgain.setOnClickListener(this);
        // The back button is registered in onCreate. All other clickable views are registered here
        // and handled by one switch in onClick.
        mLlGroupProduct.setOnClickListener(this);
    }

    @Override
    public String getToken() {
        // Returns an empty string when no token has been stored under Constant.SP_TOKEN.
        return getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE).getString(Constant.SP_TOKEN, "");
    }

    @Override
    public String getGroupId() {
        // Returns the same value as getGroupOrderId, the id from the intent, formatted as a
        // decimal string; a missing extra gives "0".
        return String.valueOf(mOrderId);
    }

    @Override
    public String getGroupOrderId() {
        return String.valueOf(mOrderId);
    }

    @Override
    public String getPayment() {
        // Gives "0", "1" or "2" as set by the last detail response, and "0" before any response
        // has arrived.
        return String.valueOf(mPayment);
    }

    @Override
    public void onSuccess(GroupOrderDetailBean bean) {
        if (bean != null) {
            if (bean.getResult() == 0) {
                // Every status branch sets the visibility of each panel it handles. The screen is
                // refreshed in place after a cancel, a confirmation or a points payment, so a
                // panel from the previous status must be hidden again.
                int status = bean.getObject().getStatus();
                int type = bean.getObject().getGroupOrderType();
                int restNum = bean.getObject().getRestPersonNum();
                // Status 0 shows the pay bar and the countdown, and hides the pay time,
                // transaction number and ship time.
                if (status == 0) {
                    //待付款
                    mRlGroupBg.setBackgroundResource(R.drawable.group_waitpay_bg);
                    mTvGroupPayTime.setVisibility(View.GONE);
                    mTvGroupTransactionNumber.setVisibility(View.GONE);
                    mTvGroupState.setText("待付款");
                    mTvGroupDescribe.setText("剩余支付时间");
                    mTvGroupLessTime.setVisibility(View.VISIBLE);
                    mRlGroupOrderPay.setVisibility(View.VISIBLE);
                    mRlGorupReceive.setVisibility(View.GONE);
                    mRlGroupWaitForGroup.setVisibility(View.GONE);
                    mRlGroupFail.setVisibility(View.GONE);
                    mLlGroupUserInfo.setVisibility(View.VISIBLE);
                    mTvGroupSendTime.setVisibility(View.GONE);
                    mTvGroupNum.setText("成团在即，快去支付订单吧");
                    mTvGroupTip.setText("等待团员支付完成");
                } else if (status == 1) {
                    //待成团
                    mRlGroupBg.setBackgroundResource(R.drawable.group_wait_togroup_bg);
                    mTvGroupPayTime.setVisibility(View.VISIBLE);
                    mTvGroupState.setText("待成团");
                    mTvGroupDescribe.setText("剩余成团时间");
                    mTvGroupLessTime.setVisibility(View.VISIBLE);
                    mRlGroupOrderPay.setVisibility(View.GONE);
                    mRlGorupReceive.setVisibility(View.GONE);
                    mRlGroupWaitForGroup.setVisibility(View.VISIBLE);
                    // Type 0 hides the cancel-group button and type 1 shows it. Any other type
                    // leaves the button as it was.
                    if (type == 0) {
                        mTvGroupCancleGroup.setVisibility(View.GONE);
                    } else if (type == 1) {
                        mTvGroupCancleGroup.setVisibility(View.VISIBLE);
                    }
                    mTvGroupSendTime.setVisibility(View.GONE);
                    mRlGroupFail.setVisibility(View.GONE);
                    mLlGroupUserInfo.setVisibility(View.VISIBLE);
                    // A positive count is quoted. For example, restNum 2 gives "待成团，还差2人成团". A
                    // count of 0 while still in status 1 means every slot is taken but someone has
                    // not paid.
                    if (restNum > 0) {
                        mTvGroupNum.setText("待成团，还差" + restNum + "人成团");
                    } else {
                        mTvGroupNum.setText("待成团，还有人未支付");
                    }
                } else if (status == 2) {
                    //待发货
                    mRlGroupBg.setBackgroundResource(R.drawable.group_waitsend_bg);
                    mTvGroupPayTime.setVisibility(View.VISIBLE);
                    mTvGroupState.setText("拼团成功-待发货");
                    mTvGroupDescribe.setText("买家已付款，等待卖家发货");
                    mTvGroupLessTime.setVisibility(View.GONE);
                    mRlGroupOrderPay.setVisibility(View.GONE);
                    mRlGorupReceive.setVisibility(View.GONE);
                    mRlGroupWaitForGroup.setVisibility(View.GONE);
                    mRlGroupFail.setVisibility(View.GONE);
                    mLlGroupUserInfo.setVisibility(View.GONE);
                    mTvGroupSendTime.setVisibility(View.GONE);
                } else if (status == 3) {
                    //待收货
                    mRlGroupBg.setBackgroundResource(R.drawable.group_waitreceive_bg);
                    mTvGroupPayTime.setVisibility(View.VISIBLE);
                    mTvGroupState.setText("拼团成功-待收货");
                    mTvGroupDescribe.setText("包裹正在路上，请耐心等待");
                    mTvGroupLessTime.setVisibility(View.GONE);
                    mRlGroupOrderPay.setVisibility(View.GONE);
                    mRlGorupReceive.setVisibility(View.VISIBLE);
                    mRlGroupWaitForGroup.setVisibility(View.GONE);
                    mRlGroupFail.setVisibility(View.GONE);
                    mLlGroupUserInfo.setVisibility(View.GONE);
                    mTvGroupSendTime.setVisibility(View.VISIBLE);
                } else if (status == 4) {
                    //已完成
                    mRlGroupBg.setBackgroundResource(R.drawable.icon_group_state_finish);
                    mTvGroupPayTime.setVisibility(View.VISIBLE);
                    mTvGroupState.setText("拼团成功-已完成");
                    mTvGroupDescribe.setText("订单已完成，感谢您的信任与支持");
                    mTvGroupLessTime.setVisibility(View.GONE);
                    mRlGroupOrderPay.setVisibility(View.GONE);
                    mRlGorupReceive.setVisibility(View.GONE);
                    mRlGroupWaitForGroup.setVisibility(View.GONE);
                    mRlGroupFail.setVisibility(View.GONE);
                    mLlGroupUserInfo.setVisibility(View.GONE);
                    mTvGroupSendTime.setVisibility(View.VISIBLE);
                } else if (status == 5) {
                    //拼团取消
                    mRlGroupBg.setBackgroundResource(R.drawable.group_cancle_bg);
                    mTvGroupPayTime.setVisibility(View.GONE);
                    mTvGroupTransactionNumber.setVisibility(View.GONE);
                    mTvGroupState.setText("拼团取消");
                    mTvGroupDescribe.setText("您已取消拼团");
                    mTvGroupLessTime.setVisibility(View.GONE);
                    mRlGroupOrderPay.setVisibility(View.GONE);
                    mRlGorupReceive.setVisibility(View.GONE);
                    mRlGroupWaitForGroup.setVisibility(View.GONE);
                    mRlGroupFail.setVisibility(View.VISIBLE);
                    mLlGroupUserInfo.setVisibility(View.GONE);
                    mTvGroupSendTime.setVisibility(View.GONE);
                } else if (status == 6) {
                    //拼团失败
                    mRlGroupBg.setBackgroundResource(R.drawable.group_cancle_bg);
                    mTvGroupPayTime.setVisibility(View.VISIBLE);
                    mTvGroupState.setText("拼团失败");
                    mTvGroupDescribe.setText("很遗憾在规定时间内人数未达标，该拼团失败");
                    mTvGroupLessTime.setVisibility(View.GONE);
                    mRlGroupOrderPay.setVisibility(View.GONE);
                    mRlGorupReceive.setVisibility(View.GONE);
                    mRlGroupWaitForGroup.setVisibility(View.GONE);
                    mRlGroupFail.setVisibility(View.VISIBLE);
                    mLlGroupUserInfo.setVisibility(View.VISIBLE);
                    mTvGroupNum.setText("拼团失败");
                    mTvGroupSendTime.setVisibility(View.GONE);
                }
                // A status outside 0 to 6 changes no panel, and the common fields below are still
                // filled. Name, phone and address are only overwritten with non-empty values, so
                // an empty value keeps the previous text.
                if (!TextUtils.isEmpty(bean.getObject().getName())) {
                    mTvGroupName.setText(bean.getObject().getName());
                }
                if (!TextUtils.isEmpty(bean.getObject().getMobile())) {
                    mTvGroupPhone.setText(bean.getObject().getMobile());
                }
                if (!TextUtils.isEmpty(bean.getObject().getAddress())) {
                    mTvGroupAddress.setText(bean.getObject().getAddress());
                }
                mPayment = bean.getObject().getPayment();
                // Any payment value other than 0 is labelled as a cash payment.
                if (mPayment == 0) {
                    mTvGroupPayStyle.setText("积分支付");
                } else {
                    mTvGroupPayStyle.setText("现金支付");
                }
                mPicUrl = bean.getObject().getPicUrl();
                if (!TextUtils.isEmpty(mPicUrl)) {
                    Glide.with(this).load(bean.getObject().getPicUrl()).into(mIvGroupProductPic);
                }
                // The timestamp is used directly as the milliseconds left for the countdown. The
                // old timer is cancelled first so that two timers never write to mTvGroupLessTime
                // together. When the timestamp is null, no new timer starts and the last shown
                // text stays.
                Long waitPaystamp = bean.getObject().getTimestamp();
                if (mWaitPayTimer != null) {
                    mWaitPayTimer.cancel();
                    mWaitPayTimer = null;
                }
                if (waitPaystamp != null) {
                    mWaitPayTimer = new WaitPayTimer(waitPaystamp, 1000);
                    mWaitPayTimer.start();
                }
                mTvGroupProductName.setText(bean.getObject().getProductName());
                mTvGroupProductAttr.setText(bean.getObject().getAttr());
                // Points orders show the price with the points unit; cash orders show it with a
                // yuan sign.
                if (bean.getObject().getPayment() == 0) {
                    mTvGroupProductPrice.setText(bean.getObject().getPrice() + "水分子");
                    mTvGroupTotal.setText(bean.getObject().getPrice() + "水分子");
                } else {
                    mTvGroupProductPrice.setText("￥" + bean.getObject().getPrice());
                    mTvGroupTotal.setText("￥" + bean.getObject().getPrice());
                }
                mTotalScore = bean.getObject().getTotalScore();
                mTvGroupScore.setText(mTotalScore + "水分子");
                mTvGroupCash.setText("￥" + bean.getObject().getTotalPrice());
                mTvGroupScoreReal.setText(bean.getObject().getTotalScore() + "水分子");
                mTvGroupCashReal.setText("￥" + bean.getObject().getTotalPrice());
                mTvGorupNumber.setText("团购编号：" + bean.getObject().getGroupNo());
                mTvGroupOrderNumber.setText("订单编号：" + bean.getObject().getGroupOrderNo());

                mTvGroupSendTime.setText("发货时间：" + bean.getObject().getExpressTime());
                Integer payment = bean.getObject().getPayment();
                // A pay number is shown only for payment 1 or 2. For any other payment value with
                // a pay number, the visibility set by the status branch is kept.
                if (!TextUtils.isEmpty(bean.getObject().getPayNo())) {
                    if (payment == 1 || payment == 2) {
                        mTvGroupTransactionNumber.setText("交易流水号： " + bean.getObject().getPayNo());
                        mTvGroupTransactionNumber.setVisibility(View.VISIBLE);
                    } else if (payment == 0) {
                        //0积分支付
                        mTvGroupTransactionNumber.setVisibility(View.GONE);
                    }
                } else {
                    mTvGroupTransactionNumber.setVisibility(View.GONE);
                }

                // This overrides the status branch: the pay time is shown whenever the server
                // sends one and is hidden otherwise, whatever the status.
                if (!TextUtils.isEmpty(bean.getObject().getPayTime())) {
                    mTvGroupPayTime.setText("付款时间：" + bean.getObject().getPayTime());
                    mTvGroupPayTime.setVisibility(View.VISIBLE);
                } else {
                    mTvGroupPayTime.setVisibility(View.GONE);
                }
                mTvGroupCreatTime.setText("创建时间：" + bean.getObject().getCreateTime());
                mTvGroupCount.setText("共" + bean.getObject().getCount() + "件商品  小计：");
                mGroupOrderId = bean.getObject().getGroupOrderId();
                mGroupProductId = bean.getObject().getGroupProductId();
                List<GroupOrderDetailBean.ObjectBean.UserInfoListBean> list = bean.getObject().getUserInfoList();
                // The avatar row is rebuilt only for a non-empty list. A null or empty list keeps
                // the previous adapter.
                if (list != null && list.size() > 0) {
                    setHeader(list);
                }
            } else {
                Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }

        }
    }

    private void setHeader(List<GroupOrderDetailBean.ObjectBean.UserInfoListBean> data) {
        // A new adapter and a new horizontal layout manager are built on every refresh, replacing
        // the previous ones.
        final CommonAdapter adapter = new CommonAdapter<GroupOrderDetailBean.ObjectBean.UserInfoListBean>(this, R.layout.headers, data) {
            @Override
            protected void convert(ViewHolder holder, GroupOrderDetailBean.ObjectBean.UserInfoListBean userInfoListBean, int position) {
                TextView tvNoPay = holder.getView(R.id.tv_nopay_group);
                ImageView header = holder.getView(R.id.iv_header_group);
                TextView tvLeader = holder.getView(R.id.tv_leader);
                // The portrait is loaded only when a URL is present. Otherwise the image view
                // keeps whatever it held before.
                if (!TextUtils.isEmpty(userInfoListBean.getUserPortrait())) {
                    Glide.with(GroupOrderDetailActivity.this).load(userInfoListBean.getUserPortrait()).into(header);
                }
                Integer payStatus = userInfoListBean.getPayStatus();
                Integer userType = userInfoListBean.getUserType();
                // userType 0 marks the leader with a label and a ring. userType 1 gets a
                // background by payStatus, where 0 means unpaid. Any other value is drawn as an
                // empty slot with no background. INVISIBLE keeps the label's space, so the avatars
                // stay aligned.
                if (userType == 0) {//团长
                    tvLeader.setVisibility(View.VISIBLE);
                    header.setBackgroundResource(R.drawable.shape_leader_circle);
                } else if (userType == 1) {//跟团员
                    if (payStatus == 0) {//未支付
                        tvLeader.setVisibility(View.INVISIBLE);
                        header.setBackgroundResource(R.drawable.shape_nopay_bg);
                    } else {//已经支付
                        tvLeader.setVisibility(View.INVISIBLE);
                        header.setBackgroundResource(R.drawable.shape_gray_bg);
                    }
                } else { //空位
                    tvLeader.setVisibility(View.INVISIBLE);
                    header.setBackgroundResource(0);
                }
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvGroupHeader.setLayoutManager(linearLayoutManager);
        mRvGroupHeader.setAdapter(adapter);

    }

    @Override
    public void onSuccess(GroupExpressResultBean bean) {
        if (bean != null) {
            if (bean.getResult() == 0) {
                if (bean.getObject().getData().size() > 0) {
                    checkLogstics(bean);
                } else {
                    Toast.makeText(this, "暂无物流信息！", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        // Every failed request from the model, whatever its kind, ends in this same toast.
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancleSuccess(BaseInfoBean bean) {
        if (bean != null) {
            if (bean.getResult() == 0) {
                // The cancel dialog is dismissed only on success, so after a failure it stays open
                // with the server message. The reload then shows the status 5 panel.
                mCanclegroupdialog.dismiss();
                Toast.makeText(this, "您已取消拼团", Toast.LENGTH_SHORT).show();
                mGroupOrderDetailModel.getGroupDetailInfo();
            } else {
                Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onPushSuccess(BaseInfoBean bean) {
        if (bean != null) {
            if (bean.getResult() == 0) {
                Toast.makeText(this, "发布成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onComfirSuccess(BaseInfoBean bean) {
        if (bean != null) {
            if (bean.getResult() == 0) {
                // Reloading after a confirmation moves the screen out of the confirm-receipt state
                // shown for status 3.
                mGroupOrderDetailModel.getGroupDetailInfo();
            } else {
                Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onPaySuccess(GroupPayResultBean bean) {
        // The branch follows mPayment from the last detail response, not anything in this payment
        // response. A non-zero result does nothing and shows no message.
        if (bean.getResult() == 0) {
            if (mPayment == 0) {
                //水分子支付
                mScorePaydialog.cancel();
                mGroupOrderDetailModel.getGroupDetailInfo();
            } else if (mPayment == 1) {
                //支付宝
                if (!TextUtils.isEmpty(bean.getObject().getAliOrder())) {
                    final String orderInfo = bean.getObject().getAliOrder();   // 订单信息
                    // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its
                    // result map goes back to the main thread through mHandler with SDK_PAY_FLAG.
                    // An empty order string does nothing.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(GroupOrderDetailActivity.this);
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            } else if (mPayment == 2) {
                //微信
                if (mIsweixinavilible) {
                    // The order id is committed synchronously to shared preferences before the
                    // request is sent, so it is stored before WeChat takes over.
                    SharedPreferences pref = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putLong("groupOrderId", mOrderId);
                    editor.commit();
                    if (bean.getObject().getWxOrder() != null) {
                        String appId = bean.getObject().getWxOrder().getAppid();
                        String nonceStr = bean.getObject().getWxOrder().getNoncestr();
                        String packageValue = bean.getObject().getWxOrder().getPackageX();
                        String partnerId = bean.getObject().getWxOrder().getPartnerid();
                        String prepayId = bean.getObject().getWxOrder().getPrepayid();
                        String sign = bean.getObject().getWxOrder().getSign();
                        String timeStamp = bean.getObject().getWxOrder().getTimestamp();
                        // 微信支付代码
                        PayReq request = new PayReq();
                        request.appId = Constant.wxAppid;
                        request.partnerId = partnerId;
                        request.prepayId = prepayId;
                        request.nonceStr = nonceStr;
                        request.timeStamp = timeStamp;
                        request.packageValue = "Sign=WXPay";
                        request.sign = sign;
                        request.extData = "GroupWaitPay";
                        mWxapi.sendReq(request);
                    }
                } else {
                    Toast.makeText(this, "请安装手机微信。", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both cancel buttons, in the pay bar and in the waiting panel, open the same
            // confirmation dialog.
            case R.id.tv_group_order_cancle:
            case R.id.tv_group_order_cancle_group:
                showCancleTip();
                break;
            case R.id.tv_back_titlebar:
                finish();
                break;
            case R.id.ll_group_product:
            // The product row and the buy-again button both open the product page for
            // mGroupProductId.
            case R.id.tv_group_order_onceagain:
                Intent intent = new Intent(this, GroupDetailActivity.class);
                intent.putExtra("productId", mGroupProductId);
                startActivity(intent);
                break;
            case R.id.tv_group_order_detail_pay:
                // Points payments go through the confirmation dialog first. Other payment modes
                // request the payment at once.
                if (mPayment == 0) {
                    showScoreTip();
                } else {
                    mGroupOrderDetailModel.payGroupOrder();
                }
                break;
            case R.id.tv_group_order_check_logistics:
                mGroupOrderDetailModel.queryExpress();
                break;
            case R.id.tv_group_order_detail_receive:
                mGroupOrderDetailModel.confirmReceipt();
                break;
            case R.id.tv_group_order_lookanymore:
                // Opens the main screen and closes this one.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.tv_send_to_community:
                mGroupOrderDetailModel.pushToCommunity();
                break;
            case R.id.tv_group_order_share:
                if (mIsweixinavilible) {
                    // Glide's get() blocks until the image is ready, so the bitmap is fetched on a
                    // new thread at 100 by 100. The product picture is used when it exists and the
                    // app logo otherwise. If loading fails, bitmap stays null and sharing still
                    // goes ahead.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = null;
                            try {
                                if (!TextUtils.isEmpty(mPicUrl)) {
                                    bitmap = Glide.with(GroupOrderDetailActivity.this).asBitmap().load(mPicUrl).into(100, 100).get();
                                } else {
                                    bitmap = Glide.with(GroupOrderDetailActivity.this).asBitmap().load(R.mipmap.icon_logo).into(100, 100).get();
                                }
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // For example, a group order id of 123 gives Constant.basenewweb
                            // followed by "/pages/spellGroup/detail?groupOrderId=123".
                            String url = Constant.basenewweb + "/pages/spellGroup/detail?groupOrderId=" + String.valueOf(mGroupOrderId);
                            ShareUtils.ShareWeb(GroupOrderDetailActivity.this, mWxapi, url, title, str, bitmap);
                        }
                    }).start();
                } else {
                    ShowToast.getInstance(this, getResources().getString(R.string.uninstall_weixin), 1);
                }
                break;
        }
    }

    private void showScoreTip() {
        // The dialog is reused, so each call sets new listeners that replace those from the
        // previous call.
        mScorePaydialog.show();
        ImageView close = (ImageView) mScorePaydialog.findViewById(R.id.iv_close_scorepay);
        TextView des = (TextView) mScorePaydialog.findViewById(R.id.tv_socrepay_des);
        TextView ok = (TextView) mScorePaydialog.findViewById(R.id.tv_scorepay_ok);
        TextView no = (TextView) mScorePaydialog.findViewById(R.id.tv_scorepay_no);
        des.setText("本次订单将消费 " + mTotalScore + "水分子，请确认是否支付!");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mScorePaydialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mScorePaydialog.dismiss();
            }
        });
        // Confirming does not close the dialog. onPaySuccess cancels it only when the payment
        // result is 0.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mGroupOrderDetailModel.payGroupOrder();
            }
        });
    }

    private void showCancleTip() {
        // The points-payment layout is reused, and its title, button and body texts are
        // overwritten to turn it into a cancel confirmation.
        mCanclegroupdialog = CustomDialogUtil.showDialog(this, R.layout.item_score_pay, ScreenUtil.getScreenWidth(this) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        mCanclegroupdialog.show();
        ImageView close = (ImageView) mCanclegroupdialog.findViewById(R.id.iv_close_scorepay);
        TextView des = (TextView) mCanclegroupdialog.findViewById(R.id.tv_socrepay_des);
        TextView ok = (TextView) mCanclegroupdialog.findViewById(R.id.tv_scorepay_ok);
        TextView no = (TextView) mCanclegroupdialog.findViewById(R.id.tv_scorepay_no);
        TextView title = (TextView) mCanclegroupdialog.findViewById(R.id.tv_dialog_title);
        title.setText("拼团取消");
        ok.setText("确定");
        no.setText("取消");
        des.setText("您确定要取消该拼团吗？");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCanclegroupdialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCanclegroupdialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open until onCancleSuccess reports a successful cancel.
                mGroupOrderDetailModel.cancleGroupOrder();
            }
        });
    }

    private void checkLogstics(GroupExpressResultBean bean) {
        // The width is the screen width minus 48 px and the height two thirds of the screen; on a
        // 1080 by 1920 screen that is 1032 by 1280 px.
        final Dialog dialog = CustomDialogUtil.showDialog(this, R.layout.item_logistics, ScreenUtil.getScreenWidth(this) - 48, ScreenUtil.getScreenHeight(this) * 2 / 3);
        dialog.show();
        NestedScrollView ns = (NestedScrollView) dialog.findViewById(R.id.ns_logstics_list);
        LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.ll_no_logstics);
        RecyclerView rv = (RecyclerView) dialog.findViewById(R.id.rv_logistics);
        View close = dialog.findViewById(R.id.ib_close_logistics);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        TextView tv = (TextView) dialog.findViewById(R.id.tv_product_logistics);
        if (bean.getObject().getData() != null && bean.getObject().getData().size() > 0) {
            // The first entry of the list is shown as the summary line above the full list.
            tv.setText(bean.getObject().getData().get(0).getContext());
        }
        ImageView arrow = (ImageView) dialog.findViewById(R.id.iv_arrro_down);
        RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.relative_produce);
        relativeLayout.setVisibility(View.GONE);

        List<GroupExpressResultBean.ObjectBean.DataBean> list = bean.getObject().getData();
        // Every entry, the first one included, becomes one row showing its context text, with a
        // divider drawn between rows.
        final CommonAdapter adapter = new CommonAdapter<GroupExpressResultBean.ObjectBean.DataBean>(this, R.layout.item_pruduct_part, list) {

            @Override
            protected void convert(ViewHolder holder, GroupExpressResultBean.ObjectBean.DataBean dataBean, int position) {
                holder.setText(R.id.tv_product_selected, dataBean.getContext());
            }
        };
        GridItemDecoration decoration = new GridItemDecoration(this, 1);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider));
        rv.addItemDecoration(decoration);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick from writing to the views of a destroyed activity.
        if (mWaitPayTimer != null) {
            mWaitPayTimer.cancel();
            mWaitPayTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_group_order_detail;
    }

    @Override
    public String isCommunityActivity() {
        return "1";
    }

    private class WaitPayTimer extends CountDownTimer {
        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick()
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次 onTick()
         */
        public WaitPayTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // millisUntilFinished 参数是不断变小的
            long day = millisUntilFinished / (24 * 60 * 60 * 1000);
            long hour = (millisUntilFinished % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            long min = (millisUntilFinished % (60 * 60 * 1000)) / (60 * 1000);
            long s = (millisUntilFinished % (60 * 1000)) / 1000;
            if (day > 0) {
                // 超过一天时按总小时数显示
                hour = day * 24 + hour;
            }
            // Days are folded into the hour count. For example, 90,061,000 ms gives day 1, hour 1,
            // min 1 and s 1, shown as "25小时1分钟1秒".
            mTvGroupLessTime.setText(hour + "小时" + min + "分钟" + s + "秒");
        }

        @Override
        public void onFinish() {

        }
    }

    /**
     * Title and description passed to ShareUtils.ShareWeb by the share thread in onClick.
     */
    String title = "团购好物等你来抢";
    String str = "快来一起参与拼团，就等你一个了";

}
