/*
 * Shows one shop order and lets the user act on it: pay, confirm receipt, track parcels, ask for a
 * refund or return, or call customer service. The detail is requested again on every resume. The
 * reply fills the address, the two goods lists (cash and score), the totals, the discount and a
 * status section. Requests go out through three presenter objects: mOrderListCompl, mOrderPayCompl
 * and mExpressComl. They read their parameters back from this activity's getter overrides and
 * answer through its interface callbacks. Shared fields link the steps: paystyle picks the payment
 * channel, mExpresslist and expressId drive parcel tracking, and mId is the order id used for
 * after-sale. Alipay runs on a worker thread and reports back through mHandler, while WeChat Pay
 * is sent through mWxapi.
 */
package com.dorneto.wisdomdrinking.ui.shop.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.constans.AuthResult;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.constans.PayResult;
import com.dorneto.wisdomdrinking.ui.activity.PayFailActivity;
import com.dorneto.wisdomdrinking.ui.activity.PaySuccessActivity;
import com.dorneto.wisdomdrinking.ui.coupon.RequseteCouponBean;
import com.dorneto.wisdomdrinking.ui.goods.GoodsDetailActivity;
import com.dorneto.wisdomdrinking.ui.login.entity.IsRegisteredBean;
import com.dorneto.wisdomdrinking.ui.mydata.AfterSaleSelectActivity;
import com.dorneto.wisdomdrinking.ui.shop.MyOrderActivity;
import com.dorneto.wisdomdrinking.ui.shop.bean.ExpressBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.OrderDetailBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.OrderListBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.OrderPayBean;
import com.dorneto.wisdomdrinking.ui.shop.model.ExpressComl;
import com.dorneto.wisdomdrinking.ui.shop.model.IExpressView;
import com.dorneto.wisdomdrinking.ui.shop.model.IOrderListView;
import com.dorneto.wisdomdrinking.ui.shop.model.IOrderPayView;
import com.dorneto.wisdomdrinking.ui.shop.model.OrderListCompl;
import com.dorneto.wisdomdrinking.ui.shop.model.OrderPayCompl;
import com.dorneto.wisdomdrinking.util.ClickUtil;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.dorneto.wisdomdrinking.util.ScreenUtil;
import com.dorneto.wisdomdrinking.util.WxUtil;
import com.dorneto.wisdomdrinking.view.GridItemDecoration;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * One instance serves as the view for the pay, order-list and express presenters, so it both
 * supplies request parameters and receives every reply. Several getters return null or a fixed
 * value because this screen sends no page, source, address or product entity.
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener, IOrderPayView, IOrderListView, IExpressView {


    /**
     * Butter Knife fields are null until ButterKnife.bind runs in onCreate, so no code may touch
     * them before that call.
     */
    @BindView(R.id.tv_address_orderdetail)
    TextView mTvAddress;
    @BindView(R.id.tv_name_orderdetail)
    TextView mTvName;
    @BindView(R.id.tv_phone_orderdetail)
    TextView mTvPhone;
    @BindView(R.id.iv_take_phone)
    ImageView mTakePhone;
    @BindView(R.id.tv_orderdetail_pay)
    TextView mTvOrderDetailPay;
    @BindView(R.id.tv_orderdetail_creattime)
    TextView mTvOrderCreatTime;
    @BindView(R.id.tv_orderdetail_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_orderdetail_paytime)
    TextView mTvOrderPaytime;
    @BindView(R.id.tv_orderdetail_transaction)
    TextView mTvOrderTransaction;
    @BindView(R.id.tv_orderdetail_sendtime)
    TextView mTvOrderSendtime;
    @BindView(R.id.tv_comfir_getgoods)
    TextView mTvComfirGet;
    @BindView(R.id.tv_order_state)
    TextView mTvOrderState;
    @BindView(R.id.iv_order_state)
    ImageView mIvOrderState;
    @BindView(R.id.tv_message_detail)
    TextView mTvMessage;
    @BindView(R.id.tv_total_score_goods)
    TextView mTvScoreGoods;
    @BindView(R.id.tv_total_score)
    TextView mTvScoreTotal;
    @BindView(R.id.tv_tatal_cash_goods)
    TextView mTvCashGoods;
    @BindView(R.id.tv_total_cash)
    TextView mTvCashTotal;
    @BindView(R.id.tv_cash_total_detail)
    TextView mTvCashTotalDetail;
    @BindView(R.id.tv_score_total_detail)
    TextView mTvScoreTotalDetail;
    @BindView(R.id.tv_cash_total_shifu)
    TextView mTvCashShifu;
    @BindView(R.id.tv_score_total_shifu)
    TextView mTvScoreShifu;
    @BindView(R.id.rv_money_order_detail)
    RecyclerView mRvMoney;
    @BindView(R.id.rv_jifen_order_detail)
    RecyclerView mRvJifen;
    @BindView(R.id.tv_look_logistics)
    TextView mTvLookLogistics;
    @BindView(R.id.tv_back_orderdetail)
    TextView mTvBack;
    @BindView(R.id.ll_remark)
    LinearLayout mLlRemark;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.ll_pay_logistics)
    LinearLayout mLlPayLogistics;
    @BindView(R.id.ll_order_detail_cash)
    LinearLayout ll_order_detail_cash;
    @BindView(R.id.ll_order_detail_score)
    LinearLayout ll_order_detail_score;
    //优惠券
    @BindView(R.id.rl_order_discount)
    RelativeLayout mRlOrderDiscount;
    @BindView(R.id.tv_order_coupon_num)
    TextView mTvOrderDiscount;

    private OrderPayCompl mOrderPayCompl;
    private OrderListCompl mOrderListCompl;
    /**
     * Order id from the "orderId" extra, 0 when the extra is absent. getOrderId sends it to the
     * presenters as text.
     */
    private int mOrderId;
    /**
     * Product entity ids that initView collects from the score and cash items of a detail reply.
     */
    private List<Long> scoreidList = new ArrayList<>();
    private List<Long> cashidList = new ArrayList<>();
    private String mTotalScore;
    /**
     * Product entity id and count pairs that initView builds from the order items and wraps into
     * requseteCouponBean.
     */
    List<RequseteCouponBean.ScoreListBean> discountscorelist = new ArrayList<>();
    List<RequseteCouponBean.CashListBean> discountcashlist = new ArrayList<>();
    /**
     * Created in onCreate with Constant.wxAppid and used only to send the PayReq in
     * onSuccess(OrderPayBean).
     */
    private IWXAPI mWxapi;
    /**
     * "what" codes read by mHandler. zhifubaopay posts its result with SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Payment channel: 0 pays in score after a confirm dialog, 1 is Alipay and 2 is WeChat. Each
     * detail reply resets it to 2 when the order has cash items and to 0 otherwise. The bottom
     * sheet then overwrites it with the channel the user taps, and getPayment sends it as "0", "1"
     * or "2".
     */
    private int paystyle;
    /**
     * Loading dialog shown in onCreate and again when logistics opens. It is closed by onError, by
     * any non-null detail reply and by any non-null express reply.
     */
    private Dialog mLoadingDialog;
    private ExpressComl mExpressComl;
    private LinearLayout mLogsticslist;
    private NestedScrollView mNslogsticslist;
    private RecyclerView mRvlogistics;
    /**
     * Order-detail id of the parcel whose tracking is queried. initLogstics sets it to the first
     * parcel, the parcel picker changes it, and getOrderDetailId reads it.
     */
    private String expressId;
    private CommonAdapter mExpressAdapter;
    /**
     * Parcel entries from the latest detail reply. When this is null or empty, both logistics
     * actions show the no-information toast instead of opening the dialog.
     */
    private List<OrderDetailBean.ObjectBean.ExpressOrderDetailsBean> mExpresslist;
    /**
     * Value of the "isSale" extra. shouPopouWindow uses it to decide which after-sale entries are
     * enabled.
     */
    private String mIsSale;
    /**
     * Size of the logistics dialog, computed once in onCreate from the screen size.
     */
    private int mWeith;
    private int mHeight;
    private String mIsGroupProduct;
    private RequseteCouponBean requseteCouponBean;
    /**
     * Payment countdown. It is started only for unpaid orders and cancelled on a paid status and
     * in onDestroy.
     */
    private MyCounTime myCounTime;
    /**
     * Order id taken from the detail reply and passed to the after-sale screens. It is separate
     * from mOrderId, which comes from the intent.
     */
    private int mId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mWxapi = WXAPIFactory.createWXAPI(this, Constant.wxAppid);
        // Shown now and kept open until the first detail reply or error closes it.
        mLoadingDialog = CustomDialogUtil.createLoadingDialog(OrderDetailActivity.this, getResources().getString(R.string.for_loading));
        mLoadingDialog.show();
        // Example: a screen 1920 high and 1080 wide gives a logistics dialog 1032 wide and 1280
        // high.
        mHeight = ScreenUtil.getScreenHeight(OrderDetailActivity.this) * 2 / 3;
        mWeith = ScreenUtil.getScreenWidth(OrderDetailActivity.this) - 48;
        Intent intent = getIntent();
        mOrderId = intent.getIntExtra("orderId", 0);
        mIsSale = intent.getStringExtra("isSale");
        mIsGroupProduct = intent.getStringExtra("isGroupProduct");
        // Both presenters take this activity as their view, so their requests read the getters
        // below and their replies come back to the callbacks here.
        mOrderPayCompl = new OrderPayCompl(OrderDetailActivity.this, this);
        mOrderListCompl = new OrderListCompl(OrderDetailActivity.this,this);

        // startTime and endTime are instance fields whose initialisers already ran when the
        // activity was constructed, so the timer gets 60 000 ms in 1 000 ms ticks even though they
        // are declared further down.
        myCounTime = new MyCounTime(startTime, endTime);
        initClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick calls from writing to mTvMessage once the activity is
        // gone.
        if (myCounTime != null) {
            myCounTime.cancel();
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is sent here rather than in onCreate, so coming back from the payment,
        // after-sale or goods screens reloads the status, the lists and the buttons.
        mOrderListCompl.getOrderDetail();
    }

    /**
     * The pay button has three roles, chosen by its text in onClick. mTvComfirGet gets its
     * listener later, in onOrderDetailSuccess.
     */
    private void initClick() {
        mTakePhone.setOnClickListener(OrderDetailActivity.this);
        mTvBack.setOnClickListener(OrderDetailActivity.this);
        mTvOrderDetailPay.setOnClickListener(OrderDetailActivity.this);
        mTvLookLogistics.setOnClickListener(OrderDetailActivity.this);
        mRlOrderDiscount.setOnClickListener(OrderDetailActivity.this);
    }

    /**
     * Builds the adapters for both goods lists and the coupon request body from one detail reply.
     * Both lists use the same row layout. Cash prices get a ￥ prefix, while score prices are shown
     * as a bare number.
     */
    private void initView(List<OrderDetailBean.ObjectBean.CashListBean> cashListBeans, final List<OrderDetailBean.ObjectBean.ScoreListBean> scoreListBeans) {
        final CommonAdapter<OrderDetailBean.ObjectBean.CashListBean> mCashAdapter = new CommonAdapter<OrderDetailBean.ObjectBean.CashListBean>(OrderDetailActivity.this, R.layout.item_order_all_list, cashListBeans) {
            @Override
            protected void convert(ViewHolder holder, OrderDetailBean.ObjectBean.CashListBean cashListBean, int position) {
                Glide.with(OrderDetailActivity.this).load(cashListBean.getPicUrl()).apply(new RequestOptions().placeholder(R.drawable.icon_default)
                        .error(R.drawable.icon_default).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into((ImageView) holder.getView(R.id.iv_image_orderall));
                holder.setText(R.id.tv_goodname_orderall, cashListBean.getProductName());
                holder.setText(R.id.tv_price_orderall, "￥" + cashListBean.getPrice());
                holder.setText(R.id.tv_count_orderall, "x" + cashListBean.getCount());
                // The waybill line appears only when the item has a non-null, non-empty express
                // number. It is shown as express name, a colon and the number.
                if (cashListBean.getExpressNo() != null && !cashListBean.getExpressNo().equals("")) {
                    holder.getView(R.id.tv_waybill_number).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_waybill_number, cashListBean.getExpressName() + "： " + cashListBean.getExpressNo());
                } else {
                    holder.getView(R.id.tv_waybill_number).setVisibility(View.GONE);
                }
                // Sale status "8" shows the refunded label, "9" hides the label, any other
                // non-empty text shows the refunding label, and null or empty hides it. Rows are
                // recycled, so every branch sets the visibility explicitly.
                if(cashListBean.getSaleStatus()!=null && !TextUtils.isEmpty(cashListBean.getSaleStatus())){
                    if(cashListBean.getSaleStatus().equals("8")){
                        holder.getView(R.id.tv_status_aftersale).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_status_aftersale,"已退款");
                    }else if(cashListBean.getSaleStatus().equals("9")){
                        holder.getView(R.id.tv_status_aftersale).setVisibility(View.GONE);
                    }else{
                        holder.getView(R.id.tv_status_aftersale).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_status_aftersale,"退款中");
                    }
                }else{
                    holder.getView(R.id.tv_status_aftersale).setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_style_orderall, cashListBean.getAttr());
            }
        };
        final CommonAdapter<OrderDetailBean.ObjectBean.ScoreListBean> mScoreAdapter = new CommonAdapter<OrderDetailBean.ObjectBean.ScoreListBean>(OrderDetailActivity.this, R.layout.item_order_all_list, scoreListBeans) {
            @Override
            protected void convert(ViewHolder holder, OrderDetailBean.ObjectBean.ScoreListBean scoreListBean, int position) {
                Glide.with(OrderDetailActivity.this).load(scoreListBean.getPicUrl()).apply(new RequestOptions().placeholder(R.drawable.icon_default)
                        .error(R.drawable.icon_default).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into((ImageView) holder.getView(R.id.iv_image_orderall));
                holder.setText(R.id.tv_goodname_orderall, scoreListBean.getProductName());
                // Score rows show the price without a currency sign, unlike cash rows.
                holder.setText(R.id.tv_price_orderall, scoreListBean.getPrice() + "");
                holder.setText(R.id.tv_count_orderall, "x" + scoreListBean.getCount());
                if (scoreListBean.getExpressNo() != null && !scoreListBean.getExpressNo().equals("")) {
                    holder.getView(R.id.tv_waybill_number).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_waybill_number, scoreListBean.getExpressName() + ": " + scoreListBean.getExpressNo());
                } else {
                    holder.getView(R.id.tv_waybill_number).setVisibility(View.GONE);
                }
                if(scoreListBean.getSaleStatus()!=null && !TextUtils.isEmpty(scoreListBean.getSaleStatus())){
                    if(scoreListBean.getSaleStatus().equals("8")){
                        holder.getView(R.id.tv_status_aftersale).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_status_aftersale,"已退款");
                    }else if(scoreListBean.getSaleStatus().equals("9")){
                        holder.getView(R.id.tv_status_aftersale).setVisibility(View.GONE);
                    }else{
                        holder.getView(R.id.tv_status_aftersale).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_status_aftersale,"退款中");
                    }
                }else{
                    holder.getView(R.id.tv_status_aftersale).setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_style_orderall, scoreListBean.getAttr());
            }
        };
        mRvMoney.setLayoutManager(new LinearLayoutManager(OrderDetailActivity.this));
        mRvMoney.setAdapter(mCashAdapter);
        mRvJifen.setLayoutManager(new LinearLayoutManager(OrderDetailActivity.this));
        mRvJifen.setAdapter(mScoreAdapter);
        // The click looks up the item by adapter position in the same list given to the adapter,
        // then opens the goods screen with that item's productId.
        mCashAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                Intent intent = new Intent(OrderDetailActivity.this, GoodsDetailActivity.class);
                intent.putExtra("productId", cashListBeans.get(position).getProductId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        mScoreAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                Intent intent = new Intent(OrderDetailActivity.this, GoodsDetailActivity.class);
                intent.putExtra("productId", scoreListBeans.get(position).getProductId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        // Each item becomes one coupon entry holding its product entity id and count. For example,
        // cash items (id 11, count 1) and (id 12, count 3) add two CashListBean entries and the
        // ids 11 and 12 to cashidList.
        if (scoreListBeans != null && scoreListBeans.size() > 0) {
            for (int i = 0; i < scoreListBeans.size(); i++) {
                scoreidList.add(scoreListBeans.get(i).getProductEntityId());
                RequseteCouponBean.ScoreListBean scoreDiscountList = new RequseteCouponBean.ScoreListBean();
                scoreDiscountList.setProductEntityId(scoreListBeans.get(i).getProductEntityId());
                scoreDiscountList.setCount(scoreListBeans.get(i).getCount());
                discountscorelist.add(scoreDiscountList);
            }
        }
        if (cashListBeans != null && cashListBeans.size() > 0) {
            for (int j = 0; j < cashListBeans.size(); j++) {
                cashidList.add(cashListBeans.get(j).getProductEntityId());
                RequseteCouponBean.CashListBean cashDiscountList = new RequseteCouponBean.CashListBean();
                cashDiscountList.setProductEntityId(cashListBeans.get(j).getProductEntityId());
                cashDiscountList.setCount(cashListBeans.get(j).getCount());
                discountcashlist.add(cashDiscountList);
            }
        }
        // A new coupon request object is built on every call, holding the two discount lists.
        requseteCouponBean = new RequseteCouponBean();
        requseteCouponBean.setCashList(discountcashlist);
        requseteCouponBean.setScoreList(discountscorelist);
    }

    @Override
    public void onClick(View v) {
        // Dispatches every click listener set in initClick, which all point to this activity.
        switch (v.getId()) {
            case R.id.iv_take_phone:
                shouPopouWindow();
                break;
            case R.id.tv_back_orderdetail:
                finish();
                break;
            case R.id.tv_look_logistics:
                if (mExpresslist != null && mExpresslist.size() > 0) {
                    initLogstics();
                } else {
                    Toast.makeText(OrderDetailActivity.this, "暂无物流信息！", Toast.LENGTH_SHORT).show();
                }
                break;
            // The pay button's text, set by onOrderDetailSuccess from the order status, picks the
            // action. "立即支付" pays, "确认收货" confirms receipt and "查看物流" opens tracking. A hidden
            // button does nothing.
            case R.id.tv_orderdetail_pay:
                //支付
                if (mTvOrderDetailPay.getVisibility() == View.VISIBLE && mTvOrderDetailPay.getText().toString().equals("立即支付")) {
                    // paystyle 1 is only set by the sheet and opens it again like 2. It is
                    // replaced on the next detail load.
                    if (paystyle == 0) {
                        // Score-only payment: a dialog 4/5 of the screen width shows mTotalScore.
                        // Only the OK button sends orderDetailPay, with getPayment giving "0". The
                        // close and cancel buttons just dismiss it.
                        final Dialog dialog = CustomDialogUtil.showDialog(this, R.layout.item_score_pay, ScreenUtil.getScreenWidth(OrderDetailActivity.this) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialog.show();
                        ImageView mCancel = (ImageView) dialog.findViewById(R.id.iv_close_scorepay);
                        TextView mDes = (TextView) dialog.findViewById(R.id.tv_socrepay_des);
                        TextView mOk = (TextView) dialog.findViewById(R.id.tv_scorepay_ok);
                        TextView mNo = (TextView) dialog.findViewById(R.id.tv_scorepay_no);
                        mDes.setText("本次订单将消费 " + mTotalScore + "水分子，请确认是否支付!");
                        mCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });
                        mNo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });
                        mOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOrderPayCompl.orderDetailPay();
                                dialog.cancel();
                            }
                        });
                    } else if (paystyle == 1 || paystyle == 2) {
                        // Orders with cash items go through the channel sheet, which sets paystyle
                        // before paying.
                        dialogShow();
                    }
                } else if (mTvOrderDetailPay.getVisibility() == View.VISIBLE && mTvOrderDetailPay.getText().toString().equals("确认收货")) {
                    // Receipt is confirmed only after the user accepts the prompt. The negative
                    // button just closes it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(OrderDetailActivity.this);
                    builder.setMessage("是否确认收货？");
                    builder.setPositiveButton("确定", new AlertDialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mOrderListCompl.sureOrder();
                        }
                    });
                    builder.setNegativeButton("取消", new AlertDialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();
                } else if (mTvOrderDetailPay.getVisibility() == View.VISIBLE && mTvOrderDetailPay.getText().toString().equals("查看物流")) {
                    // Same check as the dedicated logistics button: without parcel entries only a
                    // toast appears.
                    if (mExpresslist != null && mExpresslist.size() > 0) {
                        initLogstics();
                    } else {
                        Toast.makeText(OrderDetailActivity.this, "暂无物流信息！", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

        }
    }

    //显示物流
    private void initLogstics() {
         // A new express presenter is made each time the dialog opens, and the parcel picker
         // reuses it.
         mExpressComl = new ExpressComl(OrderDetailActivity.this, this);
        if (mExpresslist != null && mExpresslist.size() > 0) {
            // Tracking always starts with the first parcel in the list.
            expressId = mExpresslist.get(0).getOrderDetailId();
        }
        // The express reply or onError closes this loading dialog.
        mLoadingDialog.show();
         mExpressComl.queryExpress();
        // The dialog's list, scroll view and empty placeholder are kept in fields because
        // onSuccess(ExpressBean) fills them when a tracking reply arrives. Each open replaces them
        // with the new dialog's views.
        final Dialog dialog = CustomDialogUtil.showDialog(this, R.layout.item_logistics, mWeith, mHeight);

        dialog.show();
        mNslogsticslist = (NestedScrollView) dialog.findViewById(R.id.ns_logstics_list);
        mLogsticslist = dialog.findViewById(R.id.ll_no_logstics);
        mRvlogistics = dialog.findViewById(R.id.rv_logistics);
        TextView tvProduct = dialog.findViewById(R.id.tv_product_logistics);
        if(mExpresslist!=null && mExpresslist.size()>0){
            tvProduct.setText(mExpresslist.get(0).getProductName());
        }
        View mIbClose = dialog.findViewById(R.id.ib_close_logistics);
        mIbClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // The arrow opens the parcel picker below the product row, so orders with several parcels
        // can switch between them.
        ImageView imageView = (ImageView) dialog.findViewById(R.id.iv_arrro_down);
        RelativeLayout rvLogisticts = (RelativeLayout) dialog.findViewById(R.id.relative_produce);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logisticsForProduct(rvLogisticts,tvProduct);
            }
        });
    }

    /**
     * Drop-down list of all parcels in mExpresslist. Picking one changes expressId, updates the
     * product label and queries tracking again.
     */
    private void logisticsForProduct(RelativeLayout relativeLayout,final TextView tvProduct) {
        PopupWindow pop=new PopupWindow();
        View popView = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.item_pop_logistics, null,false);
        pop.setContentView(popView);
        // Example: a display 1080 wide gives 1080 * 4 / 5 - 56 = 808.
        int width = getWindowManager().getDefaultDisplay().getWidth()*4/5 - 56;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        pop.setWidth(width);
        pop.setHeight(height);
        // 透明背景
        ColorDrawable dw = new ColorDrawable(0);
        pop.setBackgroundDrawable(dw);
        pop.setFocusable(true);
        pop.setTouchable(true);
        pop.setOutsideTouchable(true);
        // Drops 5 below the product row, centred horizontally.
        pop.showAsDropDown(relativeLayout,0,5, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        RecyclerView recyclerView = (RecyclerView)popView.findViewById(R.id.rv_product_logistics);
        final CommonAdapter<OrderDetailBean.ObjectBean.ExpressOrderDetailsBean> mExpressdetaileAdapter = new CommonAdapter<OrderDetailBean.ObjectBean.ExpressOrderDetailsBean>(OrderDetailActivity.this, R.layout.item_pruduct_part, mExpresslist) {
            @Override
            protected void convert(ViewHolder holder, OrderDetailBean.ObjectBean.ExpressOrderDetailsBean expressOrderDetailsBean, int position) {
                holder.setText(R.id.tv_product_selected,expressOrderDetailsBean.getProductName());
            }
        };
        GridItemDecoration divider = new GridItemDecoration(this, 1);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider));
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mExpressdetaileAdapter);
        mExpressdetaileAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // expressId is changed before the query so getOrderDetailId reports the chosen
                // parcel. The reply then rebuilds the timeline in the open dialog.
                expressId = mExpresslist.get(position).getOrderDetailId();
                tvProduct.setText(mExpresslist.get(position).getProductName());
                 mExpressComl.queryExpress();
                pop.dismiss();
               if(mExpressAdapter!=null){
                   mExpressAdapter.notifyDataSetChanged();
               }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Popup under the phone icon with customer service, refund and return entries.
     */
    private void shouPopouWindow() {
        // A negative x offset equal to the icon's layout width shifts the popup left by that
        // amount, so it sits to the left of the icon.
        final int wdith = mTakePhone.getLayoutParams().width;
        PopupWindow pop = new PopupWindow();
        View view = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.item_popupwindow, null, false);
        TextView mTvCustomer = (TextView) view.findViewById(R.id.tv_customer_pop);
        TextView mTvRefund = (TextView) view.findViewById(R.id.tv_refund_pop);
        TextView mTvReturn= (TextView) view.findViewById(R.id.tv_return_pop);
        pop.setContentView(view);
        pop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 透明背景
        ColorDrawable dw = new ColorDrawable(0);
        pop.setBackgroundDrawable(dw);
        pop.setFocusable(true);
        pop.setTouchable(true);
        pop.setOutsideTouchable(true);
        pop.showAsDropDown(mTakePhone, -wdith, 0, Gravity.BOTTOM | Gravity.LEFT);
        mTvCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call();
            }
        });
        //退款
        if(mIsSale!=null && !TextUtils.isEmpty(mIsSale)){
            // An "isSale" of "0" allows refund only, and "1" allows both refund and return. An
            // empty or missing value disables both. Any other non-empty value leaves the entries
            // as inflated. Grey colour_9 marks a disabled entry and colour_3 an enabled one.
            if(mIsSale!=null&&mIsSale.equals("0")){
                mTvRefund.setEnabled(true);
                mTvReturn.setEnabled(false);
                mTvRefund.setTextColor(getResources().getColor(R.color.color_3));
                mTvReturn.setTextColor(getResources().getColor(R.color.color_9));
            }else if(mIsSale!=null && mIsSale.equals("1")){
                mTvRefund.setEnabled(true);
                mTvReturn.setEnabled(true);
                mTvRefund.setTextColor(getResources().getColor(R.color.color_3));
                mTvReturn.setTextColor(getResources().getColor(R.color.color_3));
            }
        }else{
            mTvRefund.setEnabled(false);
            mTvReturn.setEnabled(false);
            mTvRefund.setTextColor(getResources().getColor(R.color.color_9));
            mTvReturn.setTextColor(getResources().getColor(R.color.color_9));
        }
        // The listeners are attached whatever the checks above decided. A disabled view does not
        // deliver clicks, so only enabled entries open the after-sale screen.
        mTvRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            Intent intent = new Intent(OrderDetailActivity.this, AfterSaleSelectActivity.class);
            // Sends mId, the id from the detail reply. The extra aftersaletype is 0 from the
            // refund entry and 1 from the return entry.
            intent.putExtra("orderId",mId);
            intent.putExtra("aftersaletype",0);
            startActivity(intent);
            }
        });
        mTvReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderDetailActivity.this, AfterSaleSelectActivity.class);
                intent.putExtra("orderId",mId);
                intent.putExtra("aftersaletype",1);
                startActivity(intent);
            }
        });
    }

    /**
     * Asks for confirmation, then requests the CALL_PHONE runtime permission through Acp.
     * ACTION_CALL dials straight away, so it starts only from onGranted.
     */
    private void call() {
        AlertDialog.Builder builder = new AlertDialog.Builder(OrderDetailActivity.this);
        builder.setTitle("确定要拨打电话" + Constant.customer_phone + "吗");
        builder.setPositiveButton("确定", new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Acp.getInstance(OrderDetailActivity.this).request(new AcpOptions.Builder()
                                .setPermissions(android.Manifest.permission.CALL_PHONE).build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                //用intent启动拨打电话
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Constant.customer_phone));
                                startActivity(intent);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                // The toast lists the denied permission names returned by Acp.
                                Toast.makeText(OrderDetailActivity.this, permissions.toString() + "权限拒绝", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
        builder.setNegativeButton("取消", new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * Channel picker shown as a bottom sheet: full width, no title, transparent background, and
     * the slide style for entering and leaving.
     */
    private void dialogShow() {
        final Dialog dialog = new Dialog(OrderDetailActivity.this, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_bottom);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.BottomInAndOutStyle;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        final RelativeLayout zfb_pay = (RelativeLayout) dialog.findViewById(R.id.rl_zfb_pay);
        RelativeLayout wx_pay = (RelativeLayout) dialog.findViewById(R.id.rl_wx_pay);
        TextView cancle = (TextView) dialog.findViewById(R.id.tv_pay_cancle);
        final ImageView zfb_select = (ImageView) dialog.findViewById(R.id.iv_order_zfb);
        final ImageView wx_select = (ImageView) dialog.findViewById(R.id.iv_order_wx);

        zfb_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // paystyle is set before the request so that getPayment reports "1".
                // onSuccess(OrderPayBean) later reads the same field to hand the reply to Alipay.
                paystyle = 1;
                zfb_select.setImageResource(R.drawable.icon_select);
                wx_select.setImageResource(R.drawable.icon_unselect);
                dialog.dismiss();
                mOrderPayCompl.orderDetailPay();
            }
        });
        wx_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paystyle = 2;
                zfb_select.setImageResource(R.drawable.icon_unselect);
                wx_select.setImageResource(R.drawable.icon_select);
                dialog.dismiss();
                // The WeChat request is sent only when WxUtil reports WeChat as available and
                // ClickUtil.isFastClick() returns true. Otherwise a toast appears, and paystyle
                // stays 2.
                if (WxUtil.isweixinavilible(OrderDetailActivity.this)) {
                    if (ClickUtil.isFastClick()) {
                        mOrderPayCompl.orderDetailPay();
                    } else {
                        Toast.makeText(OrderDetailActivity.this, "请稍后再提交", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(OrderDetailActivity.this, R.string.uninstall_weixin, Toast.LENGTH_SHORT).show();
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Before any logistics query, expressId is null, and String.valueOf then yields the text
     * "null".
     */
    @Override
    public String getOrderDetailId() {
        return String.valueOf(expressId);
    }

    @Override
    public String getProductEntityId() {
        return null;
    }

    /**
     * A fixed "2" is what the presenters receive as num from this screen.
     */
    @Override
    public String getNum() {
        return "2";
    }

    @Override
    public String getToken() {

        // Token from the app's private SharedPreferences file, or an empty string when none is
        // stored.
        return getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE).getString(Constant.SP_TOKEN, "");
    }

    /**
     * Paging, source and list parameters have no meaning here, so null is returned for each.
     */
    @Override
    public String getPageNo() {
        return null;
    }

    @Override
    public String getPageSize() {
        return null;
    }

    @Override
    public String getSource() {
        return null;
    }

    @Override
    public List<String> getScoreList() {
        return null;
    }

    @Override
    public List<String> getCashList() {
        return null;
    }

    @Override
    public String getOrderId() {
        return String.valueOf(mOrderId);
    }

    /**
     * Sends the channel code as text. paystyle 2 gives "2".
     */
    @Override
    public String getPayment() {
        return String.valueOf(paystyle);
    }
    /**
     * Shared by every presenter: closes the loading dialog and shows one generic error toast,
     * whichever request failed.
     */
    @Override
    public void onError(Throwable e) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(OrderListBean bean) {

    }

    @Override
    public String getStatus() {

        return null;
    }

    /**
     * Tracking reply. A null bean is ignored, which leaves the loading dialog open.
     */
    @Override
    public void onSuccess(ExpressBean bean) {
       if(bean!=null){
           CustomDialogUtil.closeDialog(mLoadingDialog);
           // Result 0 fills the timeline and shows the scroll view. Any other result shows the
           // no-logistics placeholder instead.
           if(bean.getResult()==0){
               CommonAdapter<ExpressBean.ObjectBean.DataBean> mAdapter = new CommonAdapter<ExpressBean.ObjectBean.DataBean>(OrderDetailActivity.this, R.layout.item_logistics_part, bean.getObject().getData()) {
                   @Override
                   protected void convert(ViewHolder holder, ExpressBean.ObjectBean.DataBean dataBean, int position) {
                       holder.setText(R.id.tv_info_logistics,dataBean.getContext());
                       holder.setText(R.id.tv_date_logistics,dataBean.getTime());
                       // The newest entry, row 0, is highlighted in the primary colour with the
                       // "new" marker and no short line above it. For three entries, row 0 is
                       // highlighted and row 2, the last, also loses the long and bottom connector
                       // lines.
                       if(position==0){
                           holder.setTextColor(R.id.tv_date_logistics, getResources().getColor(R.color.colorPrimary));
                           holder.setTextColor(R.id.tv_info_logistics, getResources().getColor(R.color.colorPrimary));
                           holder.getView(R.id.iv_new).setVisibility(View.VISIBLE);
                           holder.getView(R.id.iv_old).setVisibility(View.GONE);
                           holder.getView(R.id.v_short_line).setVisibility(View.INVISIBLE);
                       }else{
                           holder.setTextColor(R.id.tv_date_logistics, getResources().getColor(R.color.color_9));
                           holder.setTextColor(R.id.tv_info_logistics, getResources().getColor(R.color.color_9));
                           holder.getView(R.id.iv_new).setVisibility(View.GONE);
                           holder.getView(R.id.iv_old).setVisibility(View.VISIBLE);
                           holder.getView(R.id.v_short_line).setVisibility(View.VISIBLE);
                       }
                       if(position==bean.getObject().getData().size()-1){
                           holder.getView(R.id.v_long_line).setVisibility(View.GONE);
                           holder.getView(R.id.v_bottom_line).setVisibility(View.GONE);
                       }else{
                           holder.getView(R.id.v_long_line).setVisibility(View.VISIBLE);
                           holder.getView(R.id.v_bottom_line).setVisibility(View.VISIBLE);
                       }
                   }
               };
               mRvlogistics.setLayoutManager(new LinearLayoutManager(OrderDetailActivity.this));
               mRvlogistics.setAdapter(mAdapter);
               mNslogsticslist.setVisibility(View.VISIBLE);
               mLogsticslist.setVisibility(View.GONE);
           }else{
               mNslogsticslist.setVisibility(View.GONE);
               mLogsticslist.setVisibility(View.VISIBLE);
           }
       }
    }

    @Override
    public void onOrderDetailSuccess(OrderDetailBean bean) {

        // The loading dialog shown in onCreate is closed for any non-null reply, and in onError. A
        // result other than 0 shows the server message.
        if (bean != null) {
            if (bean.getResult() == 0) {
                CustomDialogUtil.closeDialog(mLoadingDialog);
                List<OrderDetailBean.ObjectBean.CashListBean> cashListBeans = bean.getObject().getCashList();
                final List<OrderDetailBean.ObjectBean.ScoreListBean> scoreListBeans = bean.getObject().getScoreList();
                // The default channel comes from the cash items. An order with any cash item
                // starts at 2 (WeChat) until the sheet changes it, and a score-only order gets 0.
                if (cashListBeans != null && cashListBeans.size() > 0) {
                    paystyle = 2;
                } else {
                    paystyle = 0;
                }
                if (scoreListBeans != null && scoreListBeans.size() > 0) {
                    ll_order_detail_score.setVisibility(View.VISIBLE);
                } else {
                    ll_order_detail_score.setVisibility(View.GONE);
                }
                if (cashListBeans != null && cashListBeans.size() > 0) {
                    ll_order_detail_cash.setVisibility(View.VISIBLE);
                } else {
                    ll_order_detail_cash.setVisibility(View.GONE);
                }
                // The goods lists and the coupon body are rebuilt from each successful reply.
                initView(cashListBeans, scoreListBeans);
                mTvName.setText(bean.getObject().getName());
                mTvPhone.setText(bean.getObject().getMobile());
                // The province, city, area and street are joined with no separator.
                mTvAddress.setText(bean.getObject().getProvince() + bean.getObject().getCity() + bean.getObject().getArea() + bean.getObject().getAddress());
                mTvScoreGoods.setText("共" + bean.getObject().getScoreTotalCount() + "件商品  小计：");
                mTvCashGoods.setText("共" + bean.getObject().getCashTotalCount() + "件商品  小计：");
                // Kept for the score confirm dialog in onClick, and shown in all three score total
                // views.
                mTotalScore = bean.getObject().getTotalScore();
                mTvScoreTotal.setText(mTotalScore + "水分子");
                mTvScoreTotalDetail.setText(mTotalScore + "水分子");
                mTvScoreShifu.setText(mTotalScore + "水分子");
                mTvCashTotal.setText("￥" + bean.getObject().getTotalPrice());
                mTvCashTotalDetail.setText("￥" + bean.getObject().getTotalPrice());
                mTvCashShifu.setText("￥" + bean.getObject().getTotalPrice());
                mTvOrderNumber.setText("订单编号： " + bean.getObject().getOrderNo());
                mTvOrderCreatTime.setText("创建时间： " + bean.getObject().getCreateTime());
                mTvOrderPaytime.setText("付款时间： " + bean.getObject().getPayTime());
                mId = bean.getObject().getId();
                // Replaced on each reply, so the logistics actions always use the latest parcels.
                mExpresslist = bean.getObject().getExpressOrderDetails();
                if(TextUtils.isEmpty(bean.getObject().getRemark())){
                    mLlRemark.setVisibility(View.GONE);
                }else{
                    mLlRemark.setVisibility(View.VISIBLE);
                    mTvRemark.setText(bean.getObject().getRemark());
                }
                // The send time is hidden when the server gives none. The status branches below
                // may change its visibility again.
                if(bean.getObject().getExpressTime()!=null){
                    mTvOrderSendtime.setText("发货时间： " + bean.getObject().getExpressTime());
                }else{
                    mTvOrderSendtime.setVisibility(View.GONE);
                }
                // Status 0 is unpaid, 1 awaits shipment, 2 is shipped, 3 is closed and 4 is
                // finished. Any other value leaves the views as the layout or the previous load
                // left them.
                int status = bean.getObject().getStatus();
                // Unpaid: start() restarts the 60 s countdown on each reload. The pay button reads
                // "立即支付", which onClick treats as payment.
                if (status == 0) {
                    //未付款
                    myCounTime.start();
                    mTvOrderState.setText("待付款");
                    mIvOrderState.setImageResource(R.drawable.icon_waitpay);
                    mTvOrderDetailPay.setVisibility(View.VISIBLE);
                    mTvOrderDetailPay.setText("立即支付");
                    mTvOrderPaytime.setVisibility(View.GONE);
                    mTvOrderSendtime.setVisibility(View.GONE);
                    mTvOrderTransaction.setVisibility(View.GONE);
                    mLlPayLogistics.setVisibility(View.GONE);
                    mRlOrderDiscount.setVisibility(View.VISIBLE);

                } else if (status == 1) {

                    // Cancels a countdown left running from an earlier unpaid load, so its ticks
                    // stop overwriting mTvMessage.
                    if (myCounTime != null) {
                        myCounTime.cancel();
                    }
                    //已打款
                    mTvOrderState.setText("待发货");
                    mIvOrderState.setImageResource(R.drawable.icon_wait_send);
                    mTvMessage.setText("买家已付款，等待卖家发货");
                    mTvOrderDetailPay.setVisibility(View.GONE);
                    mTvOrderSendtime.setVisibility(View.GONE);
                    mTvComfirGet.setVisibility(View.GONE);
                    mRlOrderDiscount.setVisibility(View.GONE);
                } else if (status == 2) {
                    //已发货
                    mTvOrderState.setText("待收货");
                    mIvOrderState.setImageResource(R.drawable.icon_wait_get);
                    mTvMessage.setText("包裹正在路上，请耐心等待");
                    mTvOrderPaytime.setVisibility(View.GONE);
                    mTvOrderDetailPay.setVisibility(View.GONE);
                    if(bean.getObject().getExpressTime()!=null){
                        mTvOrderSendtime.setVisibility(View.VISIBLE);
                    }else{
                        mTvOrderSendtime.setVisibility(View.GONE);
                    }
                    mLlPayLogistics.setVisibility(View.VISIBLE);
                    mRlOrderDiscount.setVisibility(View.GONE);
                } else if (status == 3) {
                    //已关闭
                    mTvOrderState.setText("已关闭");
                    mIvOrderState.setImageResource(R.drawable.icon_order_cancle);
                    mIvOrderState.setVisibility(View.VISIBLE);
                    mTvMessage.setText("订单已关闭，请重新下单购买");
                    mTvOrderDetailPay.setVisibility(View.GONE);
                    mTvOrderPaytime.setVisibility(View.GONE);
                    mTvOrderSendtime.setVisibility(View.GONE);
                    mTvOrderTransaction.setVisibility(View.GONE);
                    mLlPayLogistics.setVisibility(View.GONE);
                    mRlOrderDiscount.setVisibility(View.GONE);
                } else if (status == 4) {
                    //已完成
                    mTvOrderState.setText("已完成");
                    mIvOrderState.setImageResource(R.drawable.icon_order_ok);
                    mIvOrderState.setVisibility(View.VISIBLE);
                    mTvMessage.setText("订单已完成");
                    mTvOrderDetailPay.setVisibility(View.VISIBLE);
                    mTvOrderDetailPay.setText("查看物流");
                    mTvOrderPaytime.setVisibility(View.GONE);
                    mTvOrderTransaction.setVisibility(View.GONE);
                    mLlPayLogistics.setVisibility(View.GONE);
                    if(bean.getObject().getExpressTime()!=null){
                        mTvOrderSendtime.setVisibility(View.VISIBLE);
                    }else{
                        mTvOrderSendtime.setVisibility(View.GONE);
                    }
                    mRlOrderDiscount.setVisibility(View.GONE);
                }
                // Set on every reply. It confirms receipt at once, without the prompt used by the
                // pay button.
                mTvComfirGet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOrderListCompl.sureOrder();
                    }
                });
                // After the status branches, the discount row's final visibility is decided here
                // and by the amounts checked below.
                mRlOrderDiscount.setVisibility(View.VISIBLE);

                String scoreDiscountAmount = bean.getObject().getScoreDiscountAmount();
                String priceDiscountAmount = bean.getObject().getPriceDiscountAmount();
                // Both amounts must be non-empty text. For example, price "5" and score "0" shows
                // "-￥5", and price "5" with score "100" shows both amounts. Both at zero or below,
                // or either missing, hides the row. Double.parseDouble throws
                // NumberFormatException on text that is not a number.
                if(!TextUtils.isEmpty(scoreDiscountAmount) && !TextUtils.isEmpty(priceDiscountAmount)){
                    if(Double.parseDouble(scoreDiscountAmount)>0 && Double.parseDouble(priceDiscountAmount)>0){
                        mTvOrderDiscount.setText("-(￥"+priceDiscountAmount+"  "+scoreDiscountAmount+"水分子)");
                        mTvOrderDiscount.setTextColor(Color.parseColor("#FF4C29"));
                    }else if(Double.parseDouble(scoreDiscountAmount)<=0 && Double.parseDouble(priceDiscountAmount)>0){
                        mTvOrderDiscount.setText("-￥"+priceDiscountAmount);
                        mTvOrderDiscount.setTextColor(Color.parseColor("#FF4C29"));
                    }else if(Double.parseDouble(scoreDiscountAmount)>0 && Double.parseDouble(priceDiscountAmount)<=0){
                        mTvOrderDiscount.setText("-"+scoreDiscountAmount+"水分子");
                        mTvOrderDiscount.setTextColor(Color.parseColor("#FF4C29"));
                    }else{
                        mTvOrderDiscount.setVisibility(View.GONE);
                        mRlOrderDiscount.setVisibility(View.GONE);
                    }
                }else{
                    mTvOrderDiscount.setVisibility(View.GONE);
                    mRlOrderDiscount.setVisibility(View.GONE);
                }

            } else {
                // A non-zero result still closes the loading dialog and toasts the server's msg.
                CustomDialogUtil.closeDialog(mLoadingDialog);
                if (bean != null) {
                    Toast.makeText(OrderDetailActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

        }

    }

    /**
     * Payment reply. It is handled by reading paystyle as it stands when the reply arrives.
     */
    @Override
    public void onSuccess(OrderPayBean bean) {

        if (bean != null && bean.getResult() == 0) {
            // A score payment needs no third-party step, so result 0 goes straight to the success
            // screen.
            if (paystyle == 0) {
                Intent intent = new Intent();
                intent.setClass(this, PaySuccessActivity.class);
                startActivity(intent);

            } else if (paystyle == 1) {
                // The Alipay order string is passed to the SDK. A null or empty string does
                // nothing.
                final String orderInfo = bean.getObject().getAliOrder();
                if (orderInfo != null && !TextUtils.isEmpty(orderInfo)) {
                    zhifubaopay(orderInfo);
                }

            } else if (paystyle == 2) {
                bean.getObject().getWxOrder().getAppid();
                bean.getObject().getWxOrder().getPackageX();
                String mPartnerid = bean.getObject().getWxOrder().getPartnerid();
                String mSign = bean.getObject().getWxOrder().getSign();
                String mNoncestr = bean.getObject().getWxOrder().getNoncestr();
                String mPrepayid = bean.getObject().getWxOrder().getPrepayid();
                String mTimestamp = bean.getObject().getWxOrder().getTimestamp();
                // The appId comes from Constant rather than from the reply, and packageValue is
                // the fixed "Sign=WXPay". extData is returned with the WeChat pay response.
                PayReq req = new PayReq();
                req.appId = Constant.wxAppid;
                req.partnerId = mPartnerid;  //商家id
                req.prepayId = mPrepayid;
                req.nonceStr = mNoncestr;
                req.timeStamp = mTimestamp;  //时间戳
                req.packageValue = "Sign=WXPay";
                req.sign = mSign;  //签名
                req.extData = "OrderPay";
                mWxapi.sendReq(req);
            }

        } else if (bean != null && bean.getResult() == -1001) {
            Toast.makeText(this, "商品库存不足，请重新选择商品", Toast.LENGTH_SHORT).show();
        } else if (bean != null && bean.getResult() == -1002) {
            Toast.makeText(this, "限购数量不足，请重新选择商品", Toast.LENGTH_SHORT).show();
        } else if (bean != null && bean.getResult() == -1003) {
            Toast.makeText(this, "您的积分不足，请充值", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setClass(this, PayFailActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 支付宝支付业务
     */
    private void zhifubaopay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
        // posted to mHandler instead of touching the UI from this thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderDetailActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Result 0 opens MyOrderActivity and closes this screen. Any other result toasts the server's
     * msg, and a null bean is ignored.
     */
    @Override
    public void onSuccess(IsRegisteredBean bean) {
        if(bean!=null){
            if(bean.getResult()==0){
                Intent intent = new Intent();
                intent.setClass(this, MyOrderActivity.class);
                startActivity(intent);
                finish();
            }else{
                Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 支付宝支付的结果在这里显示
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // Created by the no-argument Handler constructor during field initialisation, so it is
            // tied to the looper of the thread that built the activity, the main thread. Starting
            // activities and showing toasts here therefore happens on the UI thread.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // Only status "9000" counts as paid. Any other status, including a cancelled
                    // payment, opens the failure screen.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent();
                        intent.setClass(OrderDetailActivity.this, PaySuccessActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(OrderDetailActivity.this, PayFailActivity.class);
                        startActivity(intent);
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    // Authorisation counts as successful only when the status is "9000" and the
                    // result code is "200". Anything else shows the failure toast.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(OrderDetailActivity.this, "授权成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状况属于授权失败
                        Toast.makeText(OrderDetailActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public String getAddressId() {
        // This screen sends no address, so null is returned.
        return null;
    }

    /**
     * 60 000 ms total and a 1 000 ms tick interval, passed to MyCounTime in onCreate.
     */
    private long startTime = 60*1000;
    private long endTime = 1000;
    /**
     * Countdown that rewrites mTvMessage with the minutes and seconds left to pay.
     */
    private class MyCounTime extends CountDownTimer {

        public MyCounTime(long startTime, long endTime) {
            super(startTime, endTime);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Formatting in GMT stops the local offset from being added. For example, 45 000 ms
            // formats as "00:00:45" and splits into aa[1] "00" and aa[2] "45", so the message
            // shows 00分45秒. Counts of an hour or more would drop the hour part.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
            String strTime = sdf.format(millisUntilFinished);
            String aa[] = strTime.split(":");
            mTvMessage.setText("请在" + aa[1] + "分" + aa[2] + "秒内完成支付");
        }

        @Override
        public void onFinish() {

        }
    }
}
