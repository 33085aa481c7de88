/*
 * Runs the order confirmation screen. It turns the order passed in as JSON into a bean, asks the
 * server to price it, and shows the cash goods, score goods, totals and coupon discount. It loads
 * the first saved address through AddressCompl and submits payment. Pricing callbacks write
 * paystyle, mScoreList, mTotalScore and the coupon id lists, and the pay button and payment
 * methods read them. So paying only makes sense after getData's callback has run. Coupon and
 * address changes return through onActivityResult with request codes 6 and 20001. A chosen coupon
 * triggers getCouponData, which reprices the order and rewrites the same state. Payment ends by
 * finishing the screen when nothing is due, running Alipay's PayTask on a worker thread whose
 * result comes back through mHandler, or sending a WeChat PayReq.
 */
package com.dorneto.wisdomdrinking.ui.shop.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.dorneto.wisdomdrinking.ui.coupon.OrderCouponBean;
import com.dorneto.wisdomdrinking.ui.coupon.RequseteCouponBean;
import com.dorneto.wisdomdrinking.ui.coupon.SelectCouponActivity;
import com.dorneto.wisdomdrinking.ui.login.entity.IsRegisteredBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.AddressBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.AddressListBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.GroupBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.OrderBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.OrderPayBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.PayBean;
import com.dorneto.wisdomdrinking.ui.shop.model.AddressCompl;
import com.dorneto.wisdomdrinking.ui.shop.model.IAddressView;
import com.dorneto.wisdomdrinking.ui.shop.model.IOrderPayView;
import com.dorneto.wisdomdrinking.util.ClickUtil;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.dorneto.wisdomdrinking.util.InputFilterUtil;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.dorneto.wisdomdrinking.util.ScreenUtil;
import com.dorneto.wisdomdrinking.util.WxUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 订单确认页面
 */

public class ConfirmOrderActivity extends BaseActivity implements  View.OnClickListener, IAddressView, IOrderPayView {
    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;
    @BindView(R.id.tv_address)
    TextView mAddress;
    @BindView(R.id.tv_mobile)
    TextView mMobile;
    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.iv_zhifubao_pay)
    ImageView mIvZhifubaoPay;
    @BindView(R.id.iv_weixin_pay)
    ImageView mIvWeixinPay;
    @BindView(R.id.lv_money_pay)
    RecyclerView mLvMoneyPay;
    @BindView(R.id.lv_jifen_pay)
    RecyclerView mRvJinfenPay;
    @BindView(R.id.ll_payfor_style_confir)
    LinearLayout mLlPayStyle;
    @BindView(R.id.iv_change_address)
    ImageButton mIvChangeAddress;
    @BindView(R.id.rl_noaddress)
    RelativeLayout mRlNoaddress;//无地址 引导
    @BindView(R.id.ll_haveaddress)
    LinearLayout mLlHaveaddress;//有地址
    @BindView(R.id.rl_zhifubao_pay)
    RelativeLayout mRlZhifubaoPay;//支付宝
    @BindView(R.id.rl_wexin_pay)
    RelativeLayout mRlWeixinPay;//微信
    @BindView(R.id.tv_pay_rightnow)
    TextView mTvPayNow;//立即付款
    @BindView(R.id.et_remark)
    EditText mEtRemark;//订单备注
    @BindView(R.id.tv_order_coupon_num)
    TextView mTvCouponNum;//优惠券数目
    @BindView(R.id.tv_order_coupon_name)
    TextView mTvCouponOrderName;
    @BindView(R.id.iv_select_discount)
    ImageView mIvSelectDisount;//进入优惠券
    @BindView(R.id.tv_confir_cash)
    TextView tvConfirCash;//确认订单页中顶部的 小计
    @BindView(R.id.tv_confir_cash_detail)
    TextView mTvCashDetail;//综合信息栏目下 现金小计
    @BindView(R.id.tv_cash_tatal)
    TextView mTvCashTatal;//合计
    @BindView(R.id.tv_confir_scroe)
    TextView mTvConfirScroe;//水分子小计
    @BindView(R.id.tv_confir_scroe_detail)
    TextView mTvScroeDetail;
    @BindView(R.id.tv_score_tatal)
    TextView mTvScoreTatal;//水分子总计
    @BindView(R.id.rl_coupon_disamount_over)
    RelativeLayout mRlCouponDisamountOver;//优惠券的rl
    @BindView(R.id.ll_confir_cash)
    LinearLayout ll_confir_cash;//确认页中的小计
    @BindView(R.id.ll_confir_score)
    LinearLayout ll_confir_score;
    /**
     * Payment method code sent to the server. 1 is Alipay and 2 is WeChat, and 2 is also the
     * default the icons start with. The pricing callbacks set 0 when there is no cash to pay,
     * which hides the chooser and makes the pay paths finish without any external SDK.
     */
    private int         paystyle       = 2;//支付类型 1：支付宝，2：微信
    private IWXAPI      mWxapi;
    /**
     * Read from the "source" extra, with 0 when absent. It is sent unchanged in PayBean, and
     * getData uses it to choose where the server's coupon id comes from: 0 reads a single id and 1
     * reads the first entry of a list.
     */
    private int         mSource;//订单来源
    /**
     * JSON form of mMOrderBean. init and getData rewrite it, and getData posts it to the
     * calculation endpoint.
     */
    private String      mJson;
    /**
     * Order lines passed in by the caller. Its cash and score lists are reused unchanged by every
     * pricing and payment request.
     */
    private OrderBean   mMOrderBean;
    private String      mUsertoken;
    private String      mActivityRecordId;//团购ID
    /**
     * Id of the address shown on screen. It stays 0 until the address list callback or the address
     * picker sets it, and it is sent as is in every payment body.
     */
    private int         mAddressId;
    private boolean     mIsweixinavilible;//是否安装微信
    /**
     * Set only when an Alipay payment response arrives.
     */
    private int         mOrderId;//只有支付宝才获取到订单id
    /**
     * Score goods from the latest pricing response. When this list is non-empty, the pay button
     * asks for confirmation before it pays.
     */
    private List<OrderCouponBean.ObjectBean.ScoreListBean> mScoreList;//获取到临时订单 的 积分信息
    /**
     * Coupon id for the getData request. getIntExtra supplies 0 when the extra is missing, and
     * getData skips ids of 0 or less. The pricing response may overwrite it, including with null.
     */
    private Integer     discountItemId;//优惠券id
    /**
     * Ids decoded from the coupon screen's result, trimmed to the last one before repricing.
     */
    private List<Integer> couponlist;//选择优惠券 返回的 优惠券id
    /**
     * Score total shown in the confirmation dialog. It is written only when a pricing response
     * carries a non-empty total, so an empty total keeps the earlier value.
     */
    private String mTotalScore;
    private Dialog      mLoadingDialog;
    /**
     * Loading dialog shown only while a payment with paystyle 0 is in flight, and closed in that
     * payment's callbacks.
     */
    private Dialog      mLoadingDialog1;

    /**
     * The what codes routed by mHandler. The Alipay worker thread posts the pay result with
     * SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @Override
    public int initLayout() {
        return R.layout.activity_confirm_order;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind fills the @BindView fields, so it must come before the title is set and
        // before any network callback can touch those views.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Creates the WeChat API object with the app id from Constant. The same id is put into
        // each PayReq later on.
        mWxapi = WXAPIFactory.createWXAPI(this, Constant.wxAppid);
        // Read once here. If WeChat is installed afterwards, the activity has to be reopened
        // before the WeChat branch will send a request.
        mIsweixinavilible = WxUtil.isweixinavilible(this);
        // Built but not shown here. The pricing callbacks close it once a response body arrives.
        mLoadingDialog = CustomDialogUtil.createLoadingDialog(this, getResources().getString(R.string.for_loading));
        //初始化标题
        mTvTitle.setText(R.string.order_confir);

        Intent intent = getIntent();
        //通过购物车   还是 团购进入的订单
        mSource = intent.getIntExtra("source", 0);
        // A missing extra becomes Integer 0, which getData treats as "no coupon".
        discountItemId = intent.getIntExtra("discountItemId", 0);
        String bean = intent.getStringExtra("orderbean");
        // The caller must pass the order JSON under "orderbean". init, getData and both pay paths
        // dereference mMOrderBean without a null check.
        mMOrderBean = new Gson().fromJson(bean, OrderBean.class);

        SharedPreferences sharedPreferences = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE);
        // The token defaults to an empty string when none is stored. It is sent as the first
        // argument of every Retrofit call here.
        mUsertoken = sharedPreferences.getString(Constant.SP_TOKEN, "");

        //获取地址列表
        new AddressCompl(this,this).getAddresslist();
        //初始化DATA
        getData();
        init();
        initView();

    }

    /**
     * Copies the group id out of the order bean. For each score line and each cash line it records
     * the product entity id and the count into the coupon request bean, which the coupon screen is
     * opened with. Null or empty line lists add nothing.
     */
    private void init() {
        mActivityRecordId = mMOrderBean.getActivityRecordId();
        mJson = new Gson().toJson(mMOrderBean);
        List<OrderBean.ScoreListBean> scoreList = mMOrderBean.getScoreList();
        List<OrderBean.CashListBean> cashList = mMOrderBean.getCashList();
        if (scoreList != null && scoreList.size() > 0) {
            for (int j = 0; j < scoreList.size(); j++) {
                // scoreidList and cashidList only collect ids. Each call to init appends to them,
                // so calling it twice would duplicate entries.
                scoreidList.add(scoreList.get(j).getProductEntityId());
                RequseteCouponBean.ScoreListBean bean = new RequseteCouponBean.ScoreListBean();
                bean.setProductEntityId(scoreList.get(j).getProductEntityId());
                bean.setCount(scoreList.get(j).getCount());
                discountscorelist.add(bean);
            }
        }
        if (cashList != null && cashList.size() > 0) {
            for (int j = 0; j < cashList.size(); j++) {
                cashidList.add(cashList.get(j).getProductEntityId());
                RequseteCouponBean.CashListBean bean = new RequseteCouponBean.CashListBean();
                bean.setProductEntityId(cashList.get(j).getProductEntityId());
                bean.setCount(cashList.get(j).getCount());
                discountcashlist.add(bean);
            }
        }
    // The discount id list is attached later, when the coupon row is clicked, so the coupon screen
    // sees the ids current at that moment.
    requseteCouponBean = new RequseteCouponBean();
    requseteCouponBean.setCashList(discountcashlist);
    requseteCouponBean.setScoreList(discountscorelist);

    }
    private void initView() {
        // The remark box keeps InputFilterUtil's filter and is also capped at 200 characters. The
        // text goes into the payment body as is.
        mEtRemark.setFilters(new InputFilter[]{InputFilterUtil.setFilter(this), new InputFilter.LengthFilter(200)});
        // Every listener points to this activity, so onClick switches on the view id.
        mIvChangeAddress.setOnClickListener(this);
        mTvBack.setOnClickListener(this);
        mRlWeixinPay.setOnClickListener(this);
        mRlZhifubaoPay.setOnClickListener(this);
        mTvPayNow.setOnClickListener(this);
        mRlNoaddress.setOnClickListener(this);
        mTvCouponNum.setOnClickListener(this);
    }

    /**
     * Builds one RecyclerView adapter per non-null list, both with the item_order_money row. A
     * null list leaves that RecyclerView without an adapter instead of clearing an old one. Each
     * pricing response calls this again, so the adapters are replaced with fresh ones.
     */
    private void initData(List<OrderCouponBean.ObjectBean.ScoreListBean> scoreList,List<OrderCouponBean.ObjectBean.CashListBean> cashList) {
        if (cashList!=null) {
            CommonAdapter<OrderCouponBean.ObjectBean.CashListBean> adapter1 = new CommonAdapter<OrderCouponBean.ObjectBean.CashListBean>(this, R.layout.item_order_money, cashList) {
                @Override
                protected void convert(ViewHolder holder, OrderCouponBean.ObjectBean.CashListBean cashListBean, int position) {
                    Glide.with(ConfirmOrderActivity.this).load(cashListBean.getPicUrl())
                            .apply(new RequestOptions().placeholder(R.drawable.icon_default).error(R.drawable.icon_default).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                            .into((ImageView) holder.getView(R.id.iv_confir_pic));
                    // The quantity shows as a prefix, so a count of 2 reads "x2".
                    holder.setText(R.id.tv_num_confir, "x" + cashListBean.getCount());
                    holder.setText(R.id.tv_goodname_confir, cashListBean.getProductName());
                    // Concatenating with "" turns the price into text whatever its numeric type,
                    // so a price of 12.5 shows as "12.5".
                    holder.setText(R.id.tv_price_confir, cashListBean.getPrice() + "");
                    List<List<String>> attrList = cashListBean.getAttrList();
                    String attr="";
                    // Joins each inner list with full-width colons and drops the last colon. For
                    // example [["a","b"],["c"]] builds "a：b   c   ".
                    for (int i=0;i<attrList.size();i++) {
                        List<String> objects = attrList.get(i);
                        String guige="";
                        for (String g:objects) {
                            guige +=g+"：";
                        }
                        attr += guige.substring(0,guige.length()-1)+"   ";
                    }
                    // The spec line shows the attr string exactly as the server supplied it.
                    holder.setText(R.id.tv_guige_detail, cashListBean.getAttr());

                }

            };
            // A vertical LinearLayoutManager has to be set before the adapter so the rows can be
            // laid out.
            mLvMoneyPay.setLayoutManager(new LinearLayoutManager(this));
            mLvMoneyPay.setAdapter(adapter1);
        }
        if (scoreList!=null) {
            // This adapter mirrors the cash one, but for score goods in the other RecyclerView.
            CommonAdapter<OrderCouponBean.ObjectBean.ScoreListBean> adapter2 = new CommonAdapter<OrderCouponBean.ObjectBean.ScoreListBean>(this, R.layout.item_order_money, scoreList) {


                @Override
                protected void convert(ViewHolder holder, OrderCouponBean.ObjectBean.ScoreListBean scoreListBean, int position) {
                    Glide.with(ConfirmOrderActivity.this).load(scoreListBean.getPicUrl())
                            .apply(new RequestOptions().placeholder(R.drawable.icon_default).error(R.drawable.icon_default).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                            .into((ImageView) holder.getView(R.id.iv_confir_pic));
                    holder.setText(R.id.tv_num_confir, "x" + scoreListBean.getCount());
                    holder.setText(R.id.tv_goodname_confir, scoreListBean.getProductName());
                    holder.setText(R.id.tv_price_confir, scoreListBean.getPrice() + "");
                    List<List<String>> attrList = scoreListBean.getAttrList();
                    String attr="";
                    for (int i=0;i<attrList.size();i++) {
                        List<String> objects = attrList.get(i);
                        String guige="";
                        for (String g:objects) {
                            guige +=g+"：";
                        }
                        attr += guige.substring(0,guige.length()-1)+"   ";
                    }
                    holder.setText(R.id.tv_guige_detail, scoreListBean.getAttr());

                }
            };
            // Same layout manager setup as the cash list.
            mRvJinfenPay.setLayoutManager(new LinearLayoutManager(this));
            mRvJinfenPay.setAdapter(adapter2);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        // The editor and the intent are created on every click, but only the coupon and address
        // cases use them.
        SharedPreferences sharedPreferences = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_back_titlebar:
                finish();
                break;
            case R.id.rl_wexin_pay:
                // The two icons work as a radio pair. Selecting WeChat marks its icon, clears
                // Alipay's and stores code 2.
                mIvWeixinPay.setImageResource(R.drawable.icon_pay_style);
                mIvZhifubaoPay.setImageResource(R.drawable.icon_unselect);
                paystyle = 2;
                break;
            case R.id.rl_zhifubao_pay:
                // Selecting Alipay swaps the icons and stores code 1.
                mIvWeixinPay.setImageResource(R.drawable.icon_unselect);
                mIvZhifubaoPay.setImageResource(R.drawable.icon_pay_style);
                paystyle = 1;
                break;
            case R.id.tv_pay_rightnow:
                //是否选择了地址
                if (mRlNoaddress.getVisibility() == View.VISIBLE) {
                    //没有添加地址
                    Toast.makeText(this, "请选择收货地址", Toast.LENGTH_SHORT).show();
                } else {
                    // The order is submitted only when ClickUtil.isFastClick returns true, and its
                    // result alone decides whether this tap proceeds.
                    if (ClickUtil.isFastClick()) {
                        if (mScoreList != null && mScoreList.size() > 0) {
                            // The dialog is four fifths of the screen width, using integer
                            // division. A 1080 px wide screen gives 864 px.
                            int width = ScreenUtil.getScreenWidth(this) * 4 / 5;
                            final Dialog dialog = CustomDialogUtil.showDialog(this, R.layout.item_score_pay, width, ViewGroup.LayoutParams.WRAP_CONTENT);
                            dialog.show();
                            ImageView mIv_close = (ImageView) dialog.findViewById(R.id.iv_close_scorepay);
                            TextView mTv_des = (TextView) dialog.findViewById(R.id.tv_socrepay_des);
                            TextView mTv_ok = (TextView) dialog.findViewById(R.id.tv_scorepay_ok);
                            TextView mTv_cencel = (TextView) dialog.findViewById(R.id.tv_scorepay_no);

                            // Shows mTotalScore from the last pricing response, which is the
                            // discounted score total.
                            mTv_des.setText("本次订单将消费 " + mTotalScore + "水分子，请确认是否支付!");
                            // Closing or cancelling the dialog only dismisses it. No payment
                            // request is started.
                            mIv_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.cancel();
                                }
                            });
                            mTv_cencel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.cancel();
                                }
                            });
                            mTv_ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The label "暂无可用" is set when no coupon applies, so that case
                                    // pays through gotoPay. Any other label, such as a discount
                                    // amount or "暂不使用", pays through couponPay and its
                                    // discountItemList.
                                    if (!mTvCouponNum.getText().equals("暂无可用")){
                                        couponPay();
                                    }else {
                                        gotoPay();
                                    }
                                    // The payment request runs asynchronously, so the dialog is
                                    // dismissed right after the call returns.
                                    dialog.cancel();
                                }
                            });
                        } else {
                            // Without score goods there is no confirmation, and the same label
                            // test picks the payment path.
                            if (!mTvCouponNum.getText().equals("暂无可用")){
                                couponPay();
                            }else {
                                gotoPay();
                            }
                        }
                    }
                }
                break;


            case R.id.tv_order_coupon_num:
                //进入优惠券
                requseteCouponBean.setDiscountItemIdList(discountItemList);
                intent.setClass(this, SelectCouponActivity.class);
                intent.putExtra("couponbean", new Gson().toJson(requseteCouponBean));
                // The same JSON is also saved to preferences under "couponbean". commit writes it
                // synchronously before the coupon screen starts.
                edit.putString("couponbean",new Gson().toJson(requseteCouponBean)).commit();
                // Request code 6 is matched in onActivityResult, which decodes the chosen coupon
                // ids.
                startActivityForResult(intent, 6);
                break;
            case R.id.iv_change_address:
            // Both the change button and the no-address guide open the address list in
            // "changeaddress" mode. The result comes back under code 20001.
            case R.id.rl_noaddress:
                //更改地址 / 添加地址
                intent.setClass(this, AddressListActivity.class);
                intent.putExtra("changeaddress", "changeaddress");
                startActivityForResult(intent, 20001);
                break;
            default:
                break;
        }
    }


    /**
     * 支付宝支付
     *
     * @param s 支付宝订单信息
     */
    private void zhifubaopay(final String s) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The second
        // argument asks the SDK to show its own loading view.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ConfirmOrderActivity.this);
                Map<String, String> result = alipay.payV2(s, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // A raw Message with what SDK_PAY_FLAG carries the result map back, because toasts
                // and finish have to run on the main thread.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, normally
     * the main thread, so handleMessage can touch the UI.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult wraps the map that payV2 returned. The cast matches what
                    // zhifubaopay put in msg.obj.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(ConfirmOrderActivity.this, "支付成功！", Toast.LENGTH_SHORT).show();
                        // Both outcomes close the screen, and only status "9000" shows a success
                        // toast first.
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        finish();
                    }
                    break;
                }
                // An auth result counts as success only when the status is "9000" and the result
                // code is "200". Any other pair shows the failure toast.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(ConfirmOrderActivity.this,
                                "授权成功",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(ConfirmOrderActivity.this,
                                "授权失败" ,
                                Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    @Override
    public String getToken() {
        // Returns the token read in onCreate. It is an empty string when none was stored.
        return mUsertoken;
    }

    @Override
    public String getSource() {
        // The presenter gets the source as text, so a source of 1 gives "1".
        return String.valueOf(mSource);
    }

    @Override
    public String getAddressId() {
        // This is "0" until an address has been loaded or picked.
        return String.valueOf(mAddressId);
    }

    @Override
    public String getPayment() {
        // Returns the current payment code as text: "0", "1" or "2".
        return String.valueOf(paystyle);
    }


    @Override
    public void onError(Throwable throwable) {
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(OrderPayBean orderPayBean) {
        // A successful presenter payment is only logged. The payment paths on this screen go
        // through their own Retrofit callbacks.
        Log.e("确认订单支付", "onSuccess: " + orderPayBean);
    }

    @Override
    public void onAresSuccess(List<String> orderResult) {

    }

    @Override
    public void onSuccess(List<AddressListBean.ResultBean> result) {
        // Only the first address in the list is shown and used. A null or empty list shows the
        // guide instead, and that blocks the pay button.
        if (result != null && result.size() > 0) {
            //有地址 显示出来
            mRlNoaddress.setVisibility(View.GONE);
            mLlHaveaddress.setVisibility(View.VISIBLE);
            String name = result.get(0).getName();
            String mobile = result.get(0).getMobile();
            String province = result.get(0).getProvince();
            String city = result.get(0).getCity();
            String area = result.get(0).getArea();
            String address = result.get(0).getAddress();
            // The address parts are joined with no separator, so "P" + "C" + "A" + "12 Road" shows
            // as "PCA12 Road".
            mAddress.setText(province + city + area + address);
            mMobile.setText(mobile);
            mName.setText(name);
            // Stores the id that both payment bodies send.
            mAddressId = result.get(0).getId();
        } else {
            mRlNoaddress.setVisibility(View.VISIBLE);
            mLlHaveaddress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequstSuccess(List<AddressBean> addressList) {

    }

    @Override
    public void onAddSuccess(IsRegisteredBean isRegisteredBean) {

    }

    /**
     * Returns null, as do the other address-form getters below, and isMain returns 0. This screen
     * supplies only the token, source, address id and payment through the view interfaces.
     */
    @Override
    public List<String> getScoreList() {
        return null;
    }

    @Override
    public List<String> getCashList() {
        return null;
    }

    @Override
    public String getProductEntityId() {
        return null;
    }

    @Override
    public String getAddress() {
        return null;
    }

    @Override
    public String getArea() {
        return null;
    }

    @Override
    public String getCity() {
        return null;
    }


    @Override
    public String getMobile() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getNum() {
        return null;
    }

    @Override
    public String getProvince() {
        return null;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public int isMain() {
        return 0;
    }

    @Override
    public String getOrderId() {
        return null;
    }

    /**
     * These id lists are filled by init and read nowhere else in the code shown.
     */
    private List<Long> scoreidList = new ArrayList<>();
    private List<Long> cashidList = new ArrayList<>();

    /**
     * Serializes the order, with either a single coupon id or the group id attached, and posts it
     * to the calculation endpoint. The response sets the item lists, totals, coupon label, payment
     * visibility and the coupon id lists that the two pay paths send.
     */
    private void getData() {
        String json;
        if (mActivityRecordId == null) {
            // Only a positive id is attached, so the 0 that getIntExtra supplies when the extra is
            // missing sends no coupon list.
            if (discountItemId!=null && discountItemId>0) {
                List<Integer> integers = new ArrayList<>();
                integers.add(discountItemId);
                mMOrderBean.setDiscountItemIdList(integers);
            }
            json = new Gson().toJson(mMOrderBean);
            mJson = json;
        } else {
            // For a group order the group id is written back into the bean before it is
            // serialized.
            mMOrderBean.setActivityRecordId(mActivityRecordId);
            json = new Gson().toJson(mMOrderBean);
            mJson = json;
        }
        // Both branches leave the final body in mJson. It is sent as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mJson);
        RetrofitUtils
                .getInstance(this)
                .calculation(mUsertoken,body)
                .enqueue(new retrofit2.Callback<OrderCouponBean>() {
                    @Override
                    public void onResponse(Call<OrderCouponBean> call, Response<OrderCouponBean> response) {
                        // A response without a body is ignored: there is no toast, and the loading
                        // dialog stays untouched.
                        if (response.body()!=null) {
                            CustomDialogUtil.closeDialog(mLoadingDialog);
                            // Result 0 means success. Any other code shows the server's msg.
                            if (response.body().getResult()==0) {
                                //初始化数据
                                mScoreList = response.body().getObject().getScoreList();
                                // Source 0 reads a single coupon id. A non-null id is appended to
                                // discountItemIdList, and a null id replaces the list with an
                                // empty one. Other source values leave the list unchanged.
                                if (mSource==0) {
                                    discountItemId = response.body().getObject().getDiscountItemId();
                                    Integer id = response.body().getObject().getDiscountItemId();
                                    if (response.body().getObject().getDiscountItemId()!=null) {
                                        discountItemIdList.add(response.body().getObject().getDiscountItemId());
                                    }else {
                                        discountItemIdList = new ArrayList<>();
                                    }
                                }else  if (mSource==1) {

                                    // Source 1 takes only the first entry of the returned id list,
                                    // both as discountItemId and into discountItemIdList.
                                    if (response.body().getObject().getDiscountItemIdList()!=null && response.body().getObject().getDiscountItemIdList().size()>0) {
                                        discountItemId = response.body().getObject().getDiscountItemIdList().get(0);
                                        discountItemIdList.add(response.body().getObject().getDiscountItemIdList().get(0));
                                    }else {
                                        discountItemIdList = new ArrayList<>();
                                    }

                                }
                                // discountItemList is reset to exactly one element,
                                // discountItemId. If that id is null, the list holds a single
                                // null.
                                discountItemList.clear();
                                discountItemList.add(discountItemId);
                                List<OrderCouponBean.ObjectBean.CashListBean> cashList = response.body().getObject().getCashList();
                                // When there are no cash goods there is nothing to pay externally,
                                // so paystyle becomes 0 and the chooser is hidden.
                                if (cashList!=null && cashList.size()>0) {
                                    mLlPayStyle.setVisibility(View.VISIBLE);//支付方式显示
                                }else {
                                        paystyle=0;
                                    mLlPayStyle.setVisibility(View.GONE);
                                }                                if (cashList!=null && cashList.size()>0) {
                                    ll_confir_cash.setVisibility(View.VISIBLE);
                                }else {
                                    ll_confir_cash.setVisibility(View.GONE);
                                }
                                if (mScoreList!=null && mScoreList.size()>0) {
                                    ll_confir_score.setVisibility(View.VISIBLE);
                                }else {
                                    ll_confir_score.setVisibility(View.GONE);
                                }
                                // The item lists are rebuilt from the server's priced lines, not
                                // from the bean the caller passed in.
                                initData(mScoreList,cashList);


                                String totalPrice = response.body().getObject().getTotalPrice();
                                String totalScore = response.body().getObject().getTotalScore();
                                String originalTotalPrice = response.body().getObject().getOriginalTotalPrice();

                                // An empty total shows "￥ 0.00" in all three places. Otherwise the
                                // top and the total show the discounted totalPrice and the detail
                                // line shows originalTotalPrice. For example, "90.00" and "100.00"
                                // show ￥90.00 at the top and ￥100.00 in the detail line.
                                if (TextUtils.isEmpty(totalPrice)) {
                                    tvConfirCash.setText("￥ 0.00");
                                    mTvCashDetail.setText("￥ 0.00");
                                    mTvCashTatal.setText("￥ 0.00");
                                }else {
                                    tvConfirCash.setText("￥" + totalPrice);
                                    mTvCashDetail.setText("￥" + originalTotalPrice);
                                    mTvCashTatal.setText("￥" + totalPrice);
                                }
                                // In this response all three score fields use totalScore. An empty
                                // value shows "0.00水分子" but keeps the earlier mTotalScore.
                                if (TextUtils.isEmpty(totalScore)) {
                                    mTvScroeDetail.setText("0.00水分子");
                                    mTvConfirScroe.setText("0.00水分子");
                                    mTvScoreTatal.setText("0.00水分子");
                                }else {
                                 mTotalScore = response.body().getObject().getTotalScore();
                                 mTvScroeDetail.setText(totalScore + "水分子");
                                 mTvConfirScroe.setText(mTotalScore + "水分子");
                                 mTvScoreTatal.setText(totalScore + "水分子");
                                }

                                //是否显示优惠券
                                mRlCouponDisamountOver.setVisibility(View.VISIBLE);
                              String scoreDiscountAmount = response.body().getObject().getScoreDiscountAmount();
                                String priceDiscountAmount = response.body().getObject().getPriceDiscountAmount();

                                // If either discount amount is empty, the coupon row is disabled
                                // and reads "暂无可用". The pay button checks for exactly that text.
                                if (TextUtils.isEmpty(scoreDiscountAmount) || TextUtils.isEmpty(priceDiscountAmount)) {
                                  mTvCouponNum.setEnabled(false);
                                  mTvCouponNum.setText("暂无可用");
                                  mTvCouponNum.setTextColor(Color.parseColor("#666666"));
                                  mIvSelectDisount.setVisibility(View.GONE);
                              }else {
                                  //点击
                                  mTvCouponNum.setEnabled(true);
                                  // Each amount is parsed as a double, and a non-numeric value
                                  // throws NumberFormatException. With price "5" and score "10"
                                  // the label reads "-(￥5+10水分子)". If both are 0, no branch
                                  // matches and the label keeps its earlier text.
                                  if (Double.parseDouble(scoreDiscountAmount)>0 && Double.parseDouble(priceDiscountAmount)>0) {
                                      mTvCouponNum.setText("-(￥"+priceDiscountAmount+"+"+scoreDiscountAmount+"水分子)");
                                      mTvCouponNum.setTextColor(Color.parseColor("#FF4C29"));
                                  }else if (Double.parseDouble(scoreDiscountAmount)>0 && Double.parseDouble(priceDiscountAmount)==0) {
                                      mTvCouponNum.setText("-"+scoreDiscountAmount+"水分子");
                                      mTvCouponNum.setTextColor(Color.parseColor("#FF4C29"));
                                  }else if (Double.parseDouble(priceDiscountAmount)>0 && Double.parseDouble(scoreDiscountAmount)==0) {
                                      mTvCouponNum.setText("-￥"+priceDiscountAmount);
                                      mTvCouponNum.setTextColor(Color.parseColor("#FF4C29"));
                                  }
                                  mIvSelectDisount.setVisibility(View.VISIBLE);


                              }




                            }else {
                                // A non-zero result shows the server's message and leaves the
                                // screen as it was.
                                Toast.makeText(ConfirmOrderActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<OrderCouponBean> call, Throwable t) {
                        // A network failure only shows a toast. The totals and coupon state keep
                        // their earlier values.
                        Toast.makeText(ConfirmOrderActivity.this, R.string.request_err, Toast.LENGTH_SHORT).show();
                    }
                });

    }
    private RequseteCouponBean requseteCouponBean;//请求获取优惠券信息
    /**
     * These are the coupon ids that couponPay sends and the coupon screen opens with. getData sets
     * one element, and getCouponData replaces the list with the server's list, which may be null.
     */
    List<Integer> discountItemList = new ArrayList<>();//优惠券id集合

    /**
     * Built by init from the order lines and attached to requseteCouponBean.
     */
    List<RequseteCouponBean.ScoreListBean> discountscorelist = new ArrayList<>();
    List<RequseteCouponBean.CashListBean> discountcashlist = new ArrayList<>();
    /**
     * These are the coupon ids that gotoPay sends for non-group orders. Only getData fills them.
     */
    List<Integer> discountItemIdList = new ArrayList<>();

    /**
     * Reprices the original order lines with the coupon ids the user picked, posting them to
     * couponCalculation. The list may be null, empty or hold one id. The request carries no group
     * id and no source.
     */
    private void getCouponData(List<Integer> list) {
        OrderBean orderBean = new OrderBean();
        List<OrderBean.CashListBean> cashList = mMOrderBean.getCashList();
        List<OrderBean.ScoreListBean> scoreList = mMOrderBean.getScoreList();
        orderBean.setCashList(cashList);
        orderBean.setScoreList(scoreList);
        orderBean.setDiscountItemIdList(list);
        String json = new Gson().toJson(orderBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitUtils
                .getInstance(this)
                .couponCalculation(mUsertoken,body)
                .enqueue(new retrofit2.Callback<OrderCouponBean>() {
                    @Override
                    public void onResponse(Call<OrderCouponBean> call, Response<OrderCouponBean> response) {
                        if (response.body()!=null) {
                            // As in getData, a missing body is ignored and the loading dialog is
                            // closed only when a body arrives.
                            CustomDialogUtil.closeDialog(mLoadingDialog);
                            if (response.body().getResult()==0) {
                                // The server's id list becomes the one couponPay sends and the one
                                // the coupon screen reopens with.
                                discountItemList = response.body().getObject().getDiscountItemIdList();
                                //初始化数据
                                mScoreList = response.body().getObject().getScoreList();
                                List<OrderCouponBean.ObjectBean.CashListBean> cashList = response.body().getObject().getCashList();
                                // Same cash and score visibility rules as in getData. The
                                // total-price check further down can override the payment
                                // visibility set here.
                                if (cashList!=null && cashList.size()>0) {
                                    mLlPayStyle.setVisibility(View.VISIBLE);//支付方式显示
                                }else {
                                    paystyle = 0;
                                    mLlPayStyle.setVisibility(View.GONE);
                                }
                                if (cashList!=null && cashList.size()>0) {
                                    ll_confir_cash.setVisibility(View.VISIBLE);
                                }else {
                                    ll_confir_cash.setVisibility(View.GONE);
                                }
                                if (mScoreList!=null && mScoreList.size()>0) {
                                    ll_confir_score.setVisibility(View.VISIBLE);
                                }else {
                                    ll_confir_score.setVisibility(View.GONE);
                                }

                                // Rebuilds both lists from the repriced lines.
                                initData(mScoreList,cashList);


                                String totalPrice = response.body().getObject().getTotalPrice();
                                String originalTotalPrice = response.body().getObject().getOriginalTotalPrice();

                             String totalScore = response.body().getObject().getTotalScore();

                                // In this response the detail line shows originalTotalPrice and the
                                // total shows totalPrice.
                                if (TextUtils.isEmpty(totalPrice)) {
                                    tvConfirCash.setText("￥ 0.00");
                                    mTvCashDetail.setText("￥ 0.00");
                                    mTvCashTatal.setText("￥ 0.00");
                                }else {
                                    tvConfirCash.setText("￥" + totalPrice);
                                    mTvCashDetail.setText("￥" + originalTotalPrice);
                                    mTvCashTatal.setText("￥" + totalPrice);
                                }
                                // Unlike getData, the detail line and the total show
                                // originalTotalScore and only the top shows totalScore. For
                                // example, total "80" and original "100" show "80水分子" at the top
                                // and "100水分子" in the other two.
                                if (TextUtils.isEmpty(totalScore)) {
                                    mTvScroeDetail.setText("0.00水分子");
                                    mTvConfirScroe.setText("0.00水分子");
                                    mTvScoreTatal.setText("0.00水分子");
                                }else {
                                    mTotalScore = response.body().getObject().getTotalScore();
                                    String originalTotalScore = response.body().getObject().getOriginalTotalScore();
                                    mTvScroeDetail.setText(originalTotalScore + "水分子");
                                    mTvConfirScroe.setText(mTotalScore+"水分子");
                                    mTvScoreTatal.setText(originalTotalScore+"水分子");
                                }



                                //是否显示优惠券
                                String scoreDiscountAmount = response.body().getObject().getScoreDiscountAmount();
                                String priceDiscountAmount = response.body().getObject().getPriceDiscountAmount();
                                if (TextUtils.isEmpty(scoreDiscountAmount) || TextUtils.isEmpty(priceDiscountAmount)) {
                                    // When both amounts are empty and the request list was empty
                                    // rather than null, the row stays clickable with "暂不使用", so
                                    // the user can choose a coupon again. Any other empty case
                                    // disables the row with "暂无可用".
                                    if (TextUtils.isEmpty(scoreDiscountAmount) && TextUtils.isEmpty(priceDiscountAmount)) {
                                        if (list!=null &&list.size()<=0 ) {
                                            mTvCouponNum.setText("暂不使用");
                                            mTvCouponNum.setTextColor(Color.parseColor("#666666"));
                                            mIvSelectDisount.setVisibility(View.VISIBLE);
                                            mTvCouponNum.setEnabled(true);
                                        }else {
                                            mTvCouponNum.setEnabled(false);
                                            mTvCouponNum.setText("暂无可用");
                                            mTvCouponNum.setTextColor(Color.parseColor("#666666"));
                                            mIvSelectDisount.setVisibility(View.GONE);
                                        }
                                    }else {
                                        mTvCouponNum.setEnabled(false);
                                        mTvCouponNum.setText("暂无可用");
                                        mTvCouponNum.setTextColor(Color.parseColor("#666666"));
                                        mIvSelectDisount.setVisibility(View.GONE);
                                    }
                                }else {
                                    //点击
                                    mTvCouponNum.setEnabled(true);
                                    // Same label formatting as in getData. Non-numeric amounts
                                    // throw, and two zero amounts leave the old label in place.
                                    if (Double.parseDouble(scoreDiscountAmount)>0 && Double.parseDouble(priceDiscountAmount)>0) {
                                        mTvCouponNum.setText("-(￥"+priceDiscountAmount+"+"+scoreDiscountAmount+"水分子)");
                                        mTvCouponNum.setTextColor(Color.parseColor("#FF4C29"));
                                    }else if (Double.parseDouble(scoreDiscountAmount)>0 && Double.parseDouble(priceDiscountAmount)==0) {
                                        mTvCouponNum.setText("-"+scoreDiscountAmount+"水分子");
                                        mTvCouponNum.setTextColor(Color.parseColor("#FF4C29"));
                                    }else if (Double.parseDouble(priceDiscountAmount)>0 && Double.parseDouble(scoreDiscountAmount)==0) {
                                        mTvCouponNum.setText("-￥"+priceDiscountAmount);
                                        mTvCouponNum.setTextColor(Color.parseColor("#FF4C29"));
                                    }
                                    mIvSelectDisount.setVisibility(View.VISIBLE);


                                }


                                // This runs after the cash-list check above and wins over it: a
                                // total of zero or less forces paystyle 0 and hides the chooser
                                // even when cash items exist, and a positive total turns paystyle
                                // 0 back into WeChat (2). A non-numeric total makes
                                // Double.valueOf throw NumberFormatException.
                                if (!TextUtils.isEmpty(response.body().getObject().getTotalPrice())) {
                                    //金额为零时隐藏支付方式
                                    Double price = Double.valueOf(response.body().getObject().getTotalPrice());
                                    if (price<=0) {
                                        paystyle = 0;
                                        mLlPayStyle.setVisibility(View.GONE);
                                    }else {
                                        if (paystyle==0) {
                                            paystyle = 2;
                                            mIvWeixinPay.setImageResource(R.drawable.icon_pay_style);
                                            mIvZhifubaoPay.setImageResource(R.drawable.icon_unselect);
                                        }
                                        mLlPayStyle.setVisibility(View.VISIBLE);
                                    }
                                }



                            }else {
                                // A non-zero result shows the server's message. The previous
                                // prices and coupon ids stay in place.
                                Toast.makeText(ConfirmOrderActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    // A failed coupon recalculation shows an error and keeps the previous figures.
                    @Override
                    public void onFailure(Call<OrderCouponBean> call, Throwable t) {
                        Toast.makeText(ConfirmOrderActivity.this, R.string.request_err, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 未使用优惠券时提交支付
     */
    private void gotoPay() {
        // The remark is sent as typed, already limited to 200 characters by the input filters.
        String remark = mEtRemark.getText().toString();
        // The loading dialog appears only when no external payment follows. Alipay and WeChat show
        // their own screens.
        if (paystyle==0) {
            mLoadingDialog1 = CustomDialogUtil.createLoadingDialog(this, "支付中...");
            mLoadingDialog1.show();
        }
        List<Integer> couponsIdList = new ArrayList<>();
        couponsIdList.add(discountItemId);
        // A non-group order sends a PayBean with the source and the discountItemIdList set by
        // getData. A group order sends a GroupBean with source fixed at 2 and the group id, and
        // carries no coupon list.
        if (mActivityRecordId ==null) {
            PayBean bean = new PayBean();
            bean.setSource(mSource);
            bean.setAddressId(mAddressId);
            bean.setPayment(paystyle);
            bean.setRemark(remark);
            bean.setDiscountItemIdList(discountItemIdList);
            List<OrderBean.CashListBean> cashList = mMOrderBean.getCashList();
            List<OrderBean.ScoreListBean> scoreList = mMOrderBean.getScoreList();
            bean.setScoreList(scoreList);
            bean.setCashList(cashList);

            // payjson keeps whichever body was built, and the request below sends it.
            payjson = new Gson().toJson(bean);
        }else {
            GroupBean bean = new GroupBean();
            bean.setSource(2);
            bean.setAddressId(mAddressId);
            bean.setPayment(paystyle);
            bean.setRemark(remark);
            bean.setActivityRecordId(mActivityRecordId);
            List<OrderBean.CashListBean> cashList = mMOrderBean.getCashList();
            List<OrderBean.ScoreListBean> scoreList = mMOrderBean.getScoreList();
            bean.setScoreList(scoreList);
            bean.setCashList(cashList);
            payjson = new Gson().toJson(bean);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payjson);
        RetrofitUtils
                .getInstance(this)
                .orderpay(mUsertoken,body)
                .enqueue(new retrofit2.Callback<OrderPayBean>() {
                    @Override
                    public void onResponse(Call<OrderPayBean> call, Response<OrderPayBean> response) {
                        // The dialog is closed before the response is examined, so every outcome,
                        // error codes included, removes it.
                        CustomDialogUtil.closeDialog(mLoadingDialog1);
                        Intent intent = new Intent();
                        if (response.body()!=null) {
                            int result = response.body().getResult();

                            // The codes -1001, -1002 and -1003 map to messages for out of stock,
                            // purchase limit reached and not enough points. Any other non-zero
                            // code shows the server's msg.
                            if (result==-1001) {
                                Toast.makeText(ConfirmOrderActivity.this, "库存不足", Toast.LENGTH_SHORT).show();
                            }else if (result==-1002) {
                                Toast.makeText(ConfirmOrderActivity.this, "限购数量不足", Toast.LENGTH_SHORT).show();
                            }else if (result==-1003) {
                                Toast.makeText(ConfirmOrderActivity.this, "积分不足", Toast.LENGTH_SHORT).show();
                            }else if (result==0) {
                                // 1:支付宝, 2:微信
                                if (paystyle==0) {
                                    Toast.makeText(ConfirmOrderActivity.this, "支付成功！", Toast.LENGTH_SHORT).show();
                                    finish();
                                }else if (paystyle==1) {
                                    //支付宝
                                    mOrderId = response.body().getObject().getOrderId();
                                    String aliOrder = response.body().getObject().getAliOrder();
                                    if (aliOrder!=null && !TextUtils.isEmpty(aliOrder)) {
                                        zhifubaopay(aliOrder);
                                    }


                                }else if (paystyle==2) {
                                    //微信
                                    if (mIsweixinavilible) {
                                        String app = response.body().getObject().getWxOrder().getAppid();
                                        String noncestr = response.body().getObject().getWxOrder().getNoncestr();
                                        String aPackage = response.body().getObject().getWxOrder().getPackageX();
                                        String partnerid = response.body().getObject().getWxOrder().getPartnerid();
                                        String prepayid = response.body().getObject().getWxOrder().getPrepayid();
                                        String sign = response.body().getObject().getWxOrder().getSign();
                                        String timestamp = response.body().getObject().getWxOrder().getTimestamp();
                                        PayReq request = new PayReq();

                                        request.appId = Constant.wxAppid;
                                        request.partnerId = partnerid;
                                        request.prepayId= prepayid;
                                        request.nonceStr= noncestr;
                                        request.timeStamp= timestamp;
                                        request.packageValue = "Sign=WXPay";
                                        request.sign= sign;
                                        request.extData= "OrderPay";
                                        // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
                                        mWxapi.sendReq(request);
                                    } else {
                                        // Without WeChat installed, the order already created on
                                        // the server is left unpaid and only a toast is shown.
                                        Toast.makeText(ConfirmOrderActivity.this, R.string.uninstall_weixin, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }else {
                                // Other result codes show the server's message.
                                Toast.makeText(ConfirmOrderActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<OrderPayBean> call, Throwable throwable) {
                            // A failed request also closes the dialog and shows the generic error
                            // text.
                            CustomDialogUtil.closeDialog(mLoadingDialog1);
                            Toast.makeText(ConfirmOrderActivity.this, R.string.request_err, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Holds the body of the most recent payment request and is overwritten by each submission.
     */
    private String payjson;

    /**
     * Hands group orders to gotoPay; otherwise builds a PayBean with mSource and sends
     * discountItemList, which holds the coupon choice.
     */
    private void couponPay() {
        if (mActivityRecordId != null) {
            gotoPay();
            return;
        }
        String remark = mEtRemark.getText().toString();
        // As in gotoPay, the loading dialog is shown only when no external payment follows.
        if (paystyle==0) {
            mLoadingDialog1 = CustomDialogUtil.createLoadingDialog(this, "支付中...");
            mLoadingDialog1.show();
        }
            PayBean bean = new PayBean();
            bean.setSource(mSource);
            bean.setAddressId(mAddressId);
            bean.setPayment(paystyle);
            bean.setRemark(remark);
            List<OrderBean.CashListBean> cashList = mMOrderBean.getCashList();
            List<OrderBean.ScoreListBean> scoreList = mMOrderBean.getScoreList();

        // Sends discountItemList, the list that getData or getCouponData last set, and not
        // discountItemIdList.
        bean.setDiscountItemIdList(discountItemList);
            bean.setScoreList(scoreList);
            bean.setCashList(cashList);
        payjson = new Gson().toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payjson);
        RetrofitUtils
                .getInstance(this)
                .orderpay(mUsertoken,body)
                .enqueue(new retrofit2.Callback<OrderPayBean>() {
                    @Override
                    public void onResponse(Call<OrderPayBean> call, Response<OrderPayBean> response) {
                        // The response handling matches gotoPay's: the dialog closes first, then
                        // the error codes are mapped and the method is picked by paystyle.
                        CustomDialogUtil.closeDialog(mLoadingDialog1);
                        Intent intent = new Intent();
                        if (response.body()!=null) {
                            int result = response.body().getResult();
                            if (result==-1001) {
                                Toast.makeText(ConfirmOrderActivity.this, "库存不足", Toast.LENGTH_SHORT).show();
                            }else if (result==-1002) {
                                Toast.makeText(ConfirmOrderActivity.this, "限购数量不足", Toast.LENGTH_SHORT).show();
                            }else if (result==-1003) {
                                Toast.makeText(ConfirmOrderActivity.this, "积分不足", Toast.LENGTH_SHORT).show();
                            }else if (result==0) {
                                // 1:支付宝, 2:微信
                                if (paystyle==0) {
                                    Toast.makeText(ConfirmOrderActivity.this, "支付成功！", Toast.LENGTH_SHORT).show();
                                    finish();
                                }else if (paystyle==1) {
                                    //支付宝
                                    mOrderId = response.body().getObject().getOrderId();
                                    String aliOrder = response.body().getObject().getAliOrder();
                                    if (aliOrder!=null&&!TextUtils.isEmpty(aliOrder)) {
                                        zhifubaopay(aliOrder);
                                    }

                                }else if (paystyle==2) {
                                    //微信
                                    if (mIsweixinavilible) {
                                        String app = response.body().getObject().getWxOrder().getAppid();
                                        String noncestr = response.body().getObject().getWxOrder().getNoncestr();
                                        String aPackage = response.body().getObject().getWxOrder().getPackageX();
                                        String partnerid = response.body().getObject().getWxOrder().getPartnerid();
                                        String prepayid = response.body().getObject().getWxOrder().getPrepayid();
                                        String sign = response.body().getObject().getWxOrder().getSign();
                                        String timestamp = response.body().getObject().getWxOrder().getTimestamp();
                                        PayReq request = new PayReq();

                                        // The request fields are built the same way as in gotoPay.
                                        request.appId = Constant.wxAppid;
                                        request.partnerId = partnerid;
                                        request.prepayId= prepayid;
                                        request.nonceStr= noncestr;
                                        request.timeStamp= timestamp;
                                        request.packageValue = "Sign=WXPay";
                                        request.sign= sign;
                                        request.extData= "OrderPay";
                                        // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
                                        mWxapi.sendReq(request);
                                       // This path closes the screen as soon as the request has
                                       // been handed to WeChat, without waiting for the payment
                                       // result.
                                       finish();
                                    } else {
                                        // Without WeChat installed, only a toast is shown and the
                                        // screen stays open.
                                        Toast.makeText(ConfirmOrderActivity.this, R.string.uninstall_weixin, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }else {
                                Toast.makeText(ConfirmOrderActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<OrderPayBean> call, Throwable throwable) {
                        CustomDialogUtil.closeDialog(mLoadingDialog1);
                        Toast.makeText(ConfirmOrderActivity.this, R.string.request_err, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that returns no data changes nothing. That covers both the address and the
        // coupon result.
        if (data!=null) {
            if (requestCode==20001) {
                //地址
                mRlNoaddress.setVisibility(View.GONE);
                mLlHaveaddress.setVisibility(View.VISIBLE);
                String province = data.getStringExtra("province");
                String city = data.getStringExtra("city");
                String area = data.getStringExtra("area");
                String address = data.getStringExtra("address");
                String name = data.getStringExtra("name");
                String mobile = data.getStringExtra("mobile");
                // The address id defaults to 0 when the extra is absent, and 0 is what later
                // payment bodies would send.
                mAddressId = data.getIntExtra("addressid", 0);
                // The address picker's parts are joined with no separator, as in onSuccess.
                mAddress.setText(province + city + area + address);
                mMobile.setText(mobile);
                mName.setText(name);
            } else if (requestCode==6) {
                //优惠券
                String discountItemId = data.getStringExtra("discountItemId");
                // The extra is a JSON array of ids. Gson returns null for a null string, so
                // couponlist can be null here; every later use is guarded by the isEmpty
                // short-circuit below.
                couponlist  = new Gson().fromJson(discountItemId,new TypeToken<List<Integer>>() {}.getType());

                // discountItemList is left as it is until the recalculation succeeds, so a failed
                // one keeps paying with the coupon whose prices are shown.
                // Worked example: the extra "[3,7]" gives couponlist [3,7], and the recalculation
                // request is sent with [7] only. A null extra fails isEmpty, so size() is never
                // reached on a null list and getCouponData gets null. "[]" reaches the else branch
                // with an empty list, which is what lets getCouponData show "暂不使用".
                if (!TextUtils.isEmpty(discountItemId) && couponlist.size()>0) {
                    if (couponlist.size()>1) {
                        couponlist = couponlist.subList(couponlist.size()-1,couponlist.size());
                    }
                    getCouponData(couponlist);
                } else {
                    // Null and empty lists are also repriced, so clearing the coupon choice
                    // recalculates the order without a coupon.
                    getCouponData(couponlist);
                }
            }
        }
    }

}
