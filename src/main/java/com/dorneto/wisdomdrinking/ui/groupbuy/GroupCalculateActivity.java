/*
 * Shows the confirmation screen for a group-buy order, lets the user pick an address and a payment
 * method, and then starts the payment. onCreate takes a JSON calculate request from the launching
 * intent and asks GroupCalculateModel to price it. The first Success overload fills in the totals
 * and item lists and sets `payment`. onResume reloads addresses, and onSuccess or onActivityResult
 * fills in `mAddressId`. The pay button either opens the score confirmation dialog or calls
 * groupOrderPay. The second Success overload then branches on `payment`: it opens the success
 * screen directly, runs an Alipay task whose result comes back through mHandler, or sends a WeChat
 * PayReq.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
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
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupCalcuateBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupCalculateBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupPayRequestBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupPayResultBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.model.GroupCalculateModel;
import com.dorneto.wisdomdrinking.ui.groupbuy.presenter.IGroupCalcuateView;
import com.dorneto.wisdomdrinking.ui.shop.activity.AddressListActivity;
import com.dorneto.wisdomdrinking.ui.shop.bean.AddressListBean;
import com.dorneto.wisdomdrinking.ui.shop.model.AddressModel;
import com.dorneto.wisdomdrinking.ui.shop.model.AddressView;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.dorneto.wisdomdrinking.util.InputFilterUtil;
import com.dorneto.wisdomdrinking.util.ScreenUtil;
import com.dorneto.wisdomdrinking.util.WxUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 确认团购订单信息
 */
public class GroupCalculateActivity extends BaseActivity implements IGroupCalcuateView, View.OnClickListener, AddressView {
    @BindView(R.id.tv_score_tatal)
    TextView mTvScoreTatal;
    @BindView(R.id.tv_cash_tatal)
    TextView mTvCashTatal;
    @BindView(R.id.iv_zhifubao_pay)
    ImageView mIvZhifubaoPay;
    @BindView(R.id.iv_weixin_pay)
    ImageView mIvWeixinPay;
    @BindView(R.id.ll_payfor_style_confir)
    LinearLayout mLlPayStyle;
    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.tv_mobile)
    TextView mMobile;
    @BindView(R.id.tv_address)
    TextView mAddress;
    @BindView(R.id.rl_noaddress)
    RelativeLayout mRlNoaddress;
    @BindView(R.id.ll_haveaddress)
    LinearLayout mLlHaveaddress;
    @BindView(R.id.iv_change_address)
    ImageButton mIvChangeAddress;
    @BindView(R.id.tv_goods_capitalization)
    TextView mTvGoodsCountScore;
    @BindView(R.id.et_remark)
    EditText mEtRemark;
    @BindView(R.id.rl_coupon_disamount_over)
    RelativeLayout mRlCouponDisamountOver;
    @BindView(R.id.tv_goods_capital)
    TextView mTvGoodsCountCash;
    @BindView(R.id.tv_pay_rightnow)
    TextView mTvPayNow;
    @BindView(R.id.rl_zhifubao_pay)
    RelativeLayout mRlZhifubaoPay;
    @BindView(R.id.rl_wexin_pay)
    RelativeLayout mRlWeixinPay;
    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;
    @BindView(R.id.tv_confir_scroe_detail)
    TextView mTvScroeDetail;
    @BindView(R.id.tv_confir_scroe)
    TextView mTvConfirScroe;
    @BindView(R.id.tv_confir_cash)
    TextView mTvConfirCash;
    @BindView(R.id.tv_confir_cash_detail)
    TextView mTvCashDetail;
    @BindView(R.id.ll_confir_cash)
    LinearLayout ll_confir_cash;
    @BindView(R.id.ll_confir_score)
    LinearLayout ll_confir_score;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;
    @BindView(R.id.lv_money_pay)
    RecyclerView mLvMoneyPay;
    @BindView(R.id.lv_jifen_pay)
    RecyclerView mRvJinfenPay;
    /**
     * Raw JSON from the "calculatebean" extra. getCalcuateInfo hands it out unchanged, and
     * setPayInfo parses it again on every call.
     */
    private String mCalculate;
    private GroupCalculateModel mGroupCalculateModel;
    /**
     * Payment route. 0 sends the user to the score confirmation dialog and then straight to the
     * success screen, 1 starts the Alipay task, and 2 sends a WeChat request. It is set by the
     * calculate result and changed by taps on the Alipay or WeChat rows.
     */
    private int payment;
    /**
     * Total score from the calculate response. It is shown in the summary views and in the score
     * confirmation dialog text.
     */
    private String mTotalScore;
    //商品列表
    private List<GroupCalcuateBean.ObjectBean.ScoreListBean> mScorelist = new ArrayList<>();
    /**
     * The calculate Success callback calls notifyDataSetChanged on both adapters. They must
     * therefore exist before that result arrives; onCreate builds them right after starting the
     * request.
     */
    private CommonAdapter mScoreAdapter;
    private CommonAdapter mCashAdapter;
    private List<GroupCalcuateBean.ObjectBean.CashListBean> mCashlist = new ArrayList<>();
    private IWXAPI mWxapi;
    /**
     * Order id returned by the pay call. It is passed as the "groupOrderId" extra to
     * GroupPaySuccessActivity and is stored in preferences before a WeChat payment.
     */
    private Long mOrderId;
    /**
     * Values for Message.what that mHandler switches on. The Alipay thread sends SDK_PAY_FLAG with
     * the result map in msg.obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Selected address id. It starts at 0, which onSuccess treats as "use the first address".
     * setPayInfo sends it unchanged.
     */
    private int mAddressId;
    private AddressModel mAddressModel;
    /**
     * Built once in init and reused by every showScoreTip call. onDestroy cancels it.
     */
    private Dialog mScorePaydialog;
    /**
     * A nonzero value is added to the pay request. The pay result overwrites it with the server's
     * group order id.
     */
    private Long mGroupOrderId;//团购id，如果是第一次则为零
    /**
     * Checked once in onCreate. A WeChat payment is refused with a toast when it is false.
     */
    private boolean mIsweixinavilible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before any use of the @BindView fields, starting with the title text
        // on the next line.
        ButterKnife.bind(this);
        mTvTitle.setText("确认订单");
        // The API object built here with the configured app id is the one that later sends the
        // WeChat PayReq.
        mWxapi = WXAPIFactory.createWXAPI(this, Constant.wxAppid);
        mIsweixinavilible = WxUtil.isweixinavilible(this);
        mCalculate = getIntent().getStringExtra("calculatebean");
        // A missing extra gives 0. setPayInfo then leaves groupOrderId out of the request, so a
        // new group order is started.
        mGroupOrderId = getIntent().getLongExtra("groupOrderId", 0);
        mGroupCalculateModel = new GroupCalculateModel(this, this);
        mAddressModel = new AddressModel(this, this);
        // The pricing request starts here. Its result comes back through
        // Success(GroupCalcuateBean), which fills the lists and sets the default payment.
        mGroupCalculateModel.groupCalculate();
        init();
        initCashAdapter();
        initScoreAdapter();
    }

    /**
     * 组装提交支付的请求参数：groupOrderId、payment、addressId、remark，
     * 以及cashList/scoreList中的购买数量count和团购商品id groupProductEntityId
     */
    public String setPayInfo() {
        // Builds the pay request JSON. For example, if cashList holds [{count 2,
        // groupProductEntityId 15}], the request gets cashList [{count 2, groupProductEntityId
        // 15}] plus the current address, payment and remark.
        Gson gson = new Gson();
        GroupCalculateBean groupCalculateBean = gson.fromJson(mCalculate, GroupCalculateBean.class);
        List<GroupCalculateBean.CashListBean> cashList = groupCalculateBean.getCashList();
        List<GroupCalculateBean.ScoreListBean> scoreList = groupCalculateBean.getScoreList();
        GroupPayRequestBean groupPayRequestBean = new GroupPayRequestBean();
        GroupPayRequestBean.CashListBean cashListBean = new GroupPayRequestBean.CashListBean();
        GroupPayRequestBean.ScoreListBean scoreListBean = new GroupPayRequestBean.ScoreListBean();
        List<GroupPayRequestBean.CashListBean> cashList1 = new ArrayList<>();
        List<GroupPayRequestBean.ScoreListBean> scoreList1 = new ArrayList<>();
        // This may still be 0. onClick blocks the pay call while the no-address row is visible.
        groupPayRequestBean.setAddressId(mAddressId);
        groupPayRequestBean.setPayment(payment);
        // Read at call time, so whatever the user typed before tapping pay is sent. init limits it
        // to 200 characters.
        groupPayRequestBean.setRemark(mEtRemark.getText().toString().trim());
        // The null check comes first because the != 0 test unboxes the Long. The pay result can
        // put any server value into this field.
        if (mGroupOrderId != null && mGroupOrderId != 0) {
            groupPayRequestBean.setGroupOrderId(mGroupOrderId);
        }
        // Only the first entry of each list is copied. Any further entries in the calculate
        // request are not sent.
        if (cashList != null && cashList.size() > 0) {
            int count = cashList.get(0).getCount();
            Long groupProductEntityId = cashList.get(0).getGroupProductEntityId();
            cashListBean.setCount(count);
            cashListBean.setGroupProductEntityId(groupProductEntityId);
            cashList1.add(cashListBean);
            groupPayRequestBean.setCashList(cashList1);
        }
        if (scoreList != null && scoreList.size() > 0) {
            int count = scoreList.get(0).getCount();
            Long groupProductEntityId = scoreList.get(0).getGroupProductEntityId();
            scoreListBean.setCount(count);
            scoreListBean.setGroupProductEntityId(groupProductEntityId);
            scoreList1.add(scoreListBean);
            groupPayRequestBean.setScoreList(scoreList1);
        }
        // Gson skips null fields by default. If a list was never set, the key is left out of the
        // JSON instead of being sent as null.
        return gson.toJson(groupPayRequestBean);
    }

    private void init() {
        // The dialog is 4/5 of the screen width, for example 864 px on a 1080 px screen, and its
        // height wraps the content.
        mScorePaydialog = CustomDialogUtil.showDialog(this, R.layout.item_score_pay, ScreenUtil.getScreenWidth(this) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The utility filter and a 200-character cap both apply to the remark field.
        mEtRemark.setFilters(new InputFilter[]{InputFilterUtil.setFilter(this), new InputFilter.LengthFilter(200)});
        // The coupon row in the shared layout is hidden because this screen never fills it.
        mRlCouponDisamountOver.setVisibility(View.GONE);
        mTvBack.setOnClickListener(this);
        mRlWeixinPay.setOnClickListener(this);
        mRlZhifubaoPay.setOnClickListener(this);
        mTvPayNow.setOnClickListener(this);
        mRlNoaddress.setOnClickListener(this);
        mIvChangeAddress.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from AddressListActivity. onSuccess keeps the
        // current mAddressId if that id is still in the list.
        mAddressModel.getAddressList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the dialog here stops it from outliving the activity's window.
        mScorePaydialog.cancel();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public String getToken() {
        // The token is read from the app's private preferences. An empty string is returned when
        // none is stored.
        SharedPreferences spToken = this.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE);
        String token = spToken.getString(Constant.SP_TOKEN, "");
        return token;
    }

    @Override
    public String getCalcuateInfo() {
        return mCalculate;
    }

    @Override
    public String getPayOrderInfo() {
        // The request is rebuilt on each call, so the latest payment choice, address and remark
        // are used.
        return setPayInfo();
    }

    @Override
    public void Success(GroupCalcuateBean result) {
        // A null result is ignored. A nonzero result code shows the server message and leaves the
        // screen unchanged.
        if (result != null) {
            if (result.getResult() == 0) {
                List<GroupCalcuateBean.ObjectBean.ScoreListBean> scoreList = result.getObject().getScoreList();
                List<GroupCalcuateBean.ObjectBean.CashListBean> cashList = result.getObject().getCashList();
                String totalPrice = result.getObject().getTotalPrice();//结算时商品的总价格
                mTotalScore = result.getObject().getTotalScore();
                int cashTotalCount = result.getObject().getCashTotalCount();//商品总数
                int scoreTotalCount = result.getObject().getScoreTotalCount();//商品总数
                // The same totals fill three pairs of views: the detail line, the confirm line and
                // the bottom total.
                mTvScroeDetail.setText(mTotalScore + "水分子");
                mTvCashDetail.setText("￥" + totalPrice);
                mTvConfirScroe.setText(mTotalScore + "水分子");
                mTvConfirCash.setText("￥" + totalPrice);
                mTvScoreTatal.setText(mTotalScore + "水分子");
                mTvCashTatal.setText("￥" + totalPrice);
                mTvGoodsCountCash.setText("共" + cashTotalCount + "件商品" + "  小计：");
                mTvGoodsCountScore.setText("共" + scoreTotalCount + "件商品" + "  小计：");
                //商品购买-区分积分和现金
                if (cashList != null && cashList.size() > 0) {
                    // With cash items present, WeChat (2) is preselected until the user taps the
                    // Alipay row.
                    payment = 2;
                    mLlPayStyle.setVisibility(View.VISIBLE);
                    ll_confir_cash.setVisibility(View.VISIBLE);
                    // Items are appended, not replaced. A second calculate response would add its
                    // items after the existing ones.
                    mCashlist.addAll(cashList);
                    mCashAdapter.notifyDataSetChanged();
                } else {
                    // No cash items means the order is paid in score, so the pay button goes to
                    // the confirmation dialog.
                    payment = 0;
                    ll_confir_cash.setVisibility(View.GONE);
                }

                if (scoreList != null && scoreList.size() > 0) {
                    // This runs after the cash branch. If both lists have items, the pay-method
                    // panel ends up hidden while payment stays 2.
                    mLlPayStyle.setVisibility(View.GONE);
                    ll_confir_score.setVisibility(View.VISIBLE);
                    mScorelist.addAll(scoreList);
                    mScoreAdapter.notifyDataSetChanged();
                } else {
                    ll_confir_score.setVisibility(View.GONE);
                }


            } else {
                Toast.makeText(this, result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void Success(GroupPayResultBean result) {
        if (result != null) {
            if (result.getResult() == 0) {
                mGroupOrderId = result.getObject().getGroupOrderId();
                mOrderId = result.getObject().getOrderId();
                // The score payment finishes on the server. The user goes straight to the success
                // screen and this activity closes.
                if (payment == 0) {
                    Intent intent = new Intent(this, GroupPaySuccessActivity.class);
                    intent.putExtra("groupOrderId", mOrderId);
                    startActivity(intent);
                    this.finish();
                } else if (payment == 1) {
                    // If the server returns no Alipay order string, nothing happens after the tap.
                    if (!TextUtils.isEmpty(result.getObject().getAliOrder())) {
                        final String orderInfo = result.getObject().getAliOrder();   // 订单信息
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                // payV2 blocks until the Alipay flow ends, so it runs on a new
                                // thread. Its result map is posted to mHandler to be handled on
                                // the main thread.
                                PayTask alipay = new PayTask(GroupCalculateActivity.this);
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
                } else if (payment == 2) {
                    //微信支付
                    if (mIsweixinavilible) {
                        //提交成功之后，将订单Id保存到sp中
                        SharedPreferences spToken = this.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = spToken.edit();//生成编辑
                        editor.putLong("groupOrderId", mOrderId);
                        editor.commit();
                        // If the server sends no WeChat order, no request is sent and no message
                        // is shown.
                        if (result.getObject().getWxOrder() != null) {
                            String appId = result.getObject().getWxOrder().getAppid();
                            String nonceStr = result.getObject().getWxOrder().getNoncestr();
                            String packageValue = result.getObject().getWxOrder().getPackageX();
                            String partnerId = result.getObject().getWxOrder().getPartnerid();
                            String prepayId = result.getObject().getWxOrder().getPrepayid();
                            String sign = result.getObject().getWxOrder().getSign();
                            String timeStamp = result.getObject().getWxOrder().getTimestamp();

                            // Partner id, prepay id, nonce, timestamp and sign come from the
                            // server. The app id comes from Constant and the package value is the
                            // fixed string shown.
                            PayReq request = new PayReq();
                            request.appId = Constant.wxAppid;
                            request.partnerId = partnerId;
                            request.prepayId = prepayId;
                            request.nonceStr = nonceStr;
                            request.timeStamp = timeStamp;
                            request.packageValue = "Sign=WXPay";
                            request.sign = sign;
                            // extData comes back in the WeChat response, so the receiver of that
                            // response can tell that it belongs to a group-order payment.
                            request.extData = "GroupOrderPay";
                            mWxapi.sendReq(request);
                        }
                    } else {
                        Toast.makeText(this, "请安装手机微信。", Toast.LENGTH_SHORT).show();
                    }
                }


            } else {
                Toast.makeText(this, result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onSuccess(List<AddressListBean.ResultBean> list) {
        //初始化地址列表
        if (list != null) {
            if (list.size() > 0) {
                mRlNoaddress.setVisibility(View.GONE);
                mLlHaveaddress.setVisibility(View.VISIBLE);
                int index = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId() == mAddressId) {
                        index = i;
                    }
                }
                // The address parts are joined with no separator, in the order province, city,
                // area, detail.
                mAddress.setText(list.get(index).getProvince() + list.get(index).getCity() + list.get(index).getArea() + list.get(index).getAddress());
                mMobile.setText(list.get(index).getMobile());
                mName.setText(list.get(index).getName());
                mAddressId = list.get(index).getId();

            } else {
                // An empty list shows the no-address row. onClick uses the visibility of that row
                // to block payment.
                mRlNoaddress.setVisibility(View.VISIBLE);
                mLlHaveaddress.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Any failure reported through this callback shows the same generic request-error string.
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(GroupCalculateActivity.this, "支付成功！", Toast.LENGTH_SHORT).show();

                        // On success the order id saved from the pay result goes to the success
                        // screen. Any other status closes this screen without a message.
                        Intent intent = new Intent(GroupCalculateActivity.this, GroupPaySuccessActivity.class); //页面跳转
                        intent.putExtra("groupOrderId",mOrderId);
                        startActivity(intent);
                        finish();

                    } else {
                        finish();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(GroupCalculateActivity.this,
                                "授权成功", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(GroupCalculateActivity.this,
                                "授权失败", Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    @Override
    public void onClick(View v) {
        // Handles taps on the views registered in init. Any other view id does nothing.
        switch (v.getId()) {
            case R.id.tv_back_titlebar:
                GroupCalculateActivity.this.finish();
                break;
            case R.id.rl_zhifubao_pay:
                // Choosing Alipay sets payment to 1 and swaps the two selection icons. The WeChat
                // case below does the reverse with 2.
                payment = 1;
                mIvWeixinPay.setImageResource(R.drawable.icon_unselect);
                mIvZhifubaoPay.setImageResource(R.drawable.icon_pay_style);
                break;
            case R.id.rl_wexin_pay:
                payment = 2;
                mIvWeixinPay.setImageResource(R.drawable.icon_pay_style);
                mIvZhifubaoPay.setImageResource(R.drawable.icon_unselect);
                break;
            case R.id.tv_pay_rightnow:
                // The visibility of the no-address row is used as the "address chosen" flag.
                // onSuccess and onActivityResult both hide it once an address is known.
                if (mRlNoaddress.getVisibility() == View.VISIBLE) {  //地址为空的话，需要添加
                    Toast.makeText(this, "请选择收货地址", Toast.LENGTH_SHORT).show();
                } else {
                    // Score orders need confirmation in the dialog first. Cash orders go to the
                    // pay call right away.
                    if (payment == 0) {
                        showScoreTip();
                    } else {
                        mGroupCalculateModel.groupOrderPay();
                    }

                }
                break;
            case R.id.rl_noaddress:
            case R.id.iv_change_address:
                Intent intent = new Intent();
                intent.setClass(this, AddressListActivity.class);
                intent.putExtra("changeaddress", "changeaddress");
                // 22222 is the request code that onActivityResult checks. The "changeaddress"
                // extra is passed to the address list.
                startActivityForResult(intent, 22222);
                break;
            default:
                break;
        }
    }

    private void showScoreTip() {
        // The dialog is shown first, and then its views are looked up and its listeners attached.
        // Each call replaces the listeners from the previous call.
        mScorePaydialog.show();
        ImageView imageView = (ImageView) mScorePaydialog.findViewById(R.id.iv_close_scorepay);
        TextView tv_content = mScorePaydialog.findViewById(R.id.tv_socrepay_des);
        TextView tv_ok = mScorePaydialog.findViewById(R.id.tv_scorepay_ok);
        TextView tv_no = mScorePaydialog.findViewById(R.id.tv_scorepay_no);
        // For example, a total of "300" gives: 本次订单将消费 300水分子，请确认是否支付!
        tv_content.setText("本次订单将消费 " + mTotalScore + "水分子，请确认是否支付!");
        //取消
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScorePaydialog.dismiss();
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScorePaydialog.dismiss();
            }
        });
        // Confirming starts the pay call. Its result comes back through
        // Success(GroupPayResultBean), where payment 0 opens the success screen and finishes.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGroupCalculateModel.groupOrderPay();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 22222) {
                mRlNoaddress.setVisibility(View.GONE);
                mLlHaveaddress.setVisibility(View.VISIBLE);
                String province = data.getStringExtra("province");
                String city = data.getStringExtra("city");
                String area = data.getStringExtra("area");
                String address = data.getStringExtra("address");
                String name = data.getStringExtra("name");
                String mobile = data.getStringExtra("mobile");
                mAddressId = data.getIntExtra("addressid", 0);
                mAddress.setText(province + city + area + address);
                mMobile.setText(mobile);
                mName.setText(name);
            }
        }

    }

    private void initScoreAdapter() {
        // Binds score items into item_calculate. The price is shown with the score unit as a
        // suffix, and the spec line is built from getAttr().
        mScoreAdapter = new CommonAdapter<GroupCalcuateBean.ObjectBean.ScoreListBean>(this, R.layout.item_calculate, mScorelist) {
            @Override
            protected void convert(ViewHolder holder, GroupCalcuateBean.ObjectBean.ScoreListBean listBean, int position) {
                Glide.with(GroupCalculateActivity.this)
                        .load(listBean.getPicUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.icon_default)
                                .error(R.drawable.icon_default)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into((ImageView) holder.getView(R.id.iv_confir_pic));
                // The quantity is shown with an "x" prefix, for example "x2".
                holder.setText(R.id.tv_num_confir, "x" + listBean.getCount());
                holder.setText(R.id.tv_goodname_confir, listBean.getProductName());
                holder.setText(R.id.tv_price_confir, listBean.getPrice() + "水分子");
                String attrText = "";
                List<List<String>> attrList = listBean.getAttrList();
                for (int i = 0; i < attrList.size(); i++) {
                    List<String> attrBeanList = attrList.get(i);
                    String attrnameStr = "";
                    for (String s : attrBeanList) {
                        attrnameStr += s + "：";
                    }
                    attrText += attrnameStr.substring(0, attrnameStr.length() - 1) + "   ";
                }
                // The spec label shows the item's getAttr() value after the "规格：" prefix.
                holder.setText(R.id.tv_guige_detail, "规格：" + listBean.getAttr());
            }
        };
        // The score list is a vertical linear list backed by the same mScorelist that Success
        // appends to.
        mRvJinfenPay.setLayoutManager(new LinearLayoutManager(this));
        mRvJinfenPay.setAdapter(mScoreAdapter);
    }

    private void initCashAdapter() {
        // The cash adapter uses the same item layout as the score adapter. It differs only in
        // showing the price with a "￥" prefix.
        mCashAdapter = new CommonAdapter<GroupCalcuateBean.ObjectBean.CashListBean>(this, R.layout.item_calculate, mCashlist) {
            @Override
            protected void convert(ViewHolder holder, GroupCalcuateBean.ObjectBean.CashListBean listBean, int position) {
                Glide.with(GroupCalculateActivity.this)
                        .load(listBean.getPicUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.icon_default)
                                .error(R.drawable.icon_default)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into((ImageView) holder.getView(R.id.iv_confir_pic));
                holder.setText(R.id.tv_num_confir, "x" + listBean.getCount());
                holder.setText(R.id.tv_goodname_confir, listBean.getProductName());
                // The price is shown as "￥" followed by the value, for example "￥19.9".
                holder.setText(R.id.tv_price_confir, "￥" + listBean.getPrice());
                String attrText = "";
                List<List<String>> attrList = listBean.getAttrList();
                for (int i = 0; i < attrList.size(); i++) {
                    List<String> attrBeanList = attrList.get(i);
                    String attrnameStr = "";
                    for (String s : attrBeanList) {
                        attrnameStr += s + "：";
                    }
                    attrText += attrnameStr.substring(0, attrnameStr.length() - 1) + "   ";
                }
                // As in the score adapter, the spec label shows getAttr() after the "规格：" prefix.
                holder.setText(R.id.tv_guige_detail, "规格：" + listBean.getAttr());
            }
        };
        // The cash list is set up the same way, backed by mCashlist.
        mLvMoneyPay.setLayoutManager(new LinearLayoutManager(this));
        mLvMoneyPay.setAdapter(mCashAdapter);
    }
}
