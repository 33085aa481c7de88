/*
 * Shows one after-sale request in detail and lets the user submit a courier name and tracking
 * number for the returned goods. onCreate binds the views, opens a loading dialog and asks
 * AfterSaleModel for the detail. The activity is passed to both models as context and view, and it
 * supplies request inputs through getters such as getAfterSaleId, getToken, getExpressId,
 * getExpressName and getExpressNo. onSuccess(AfterSaleDetailBean) fills in prices, product data,
 * timestamps and a status-driven progress display. A successful courier submission, reported
 * through onSuccess(BaseInfoBean), requests the detail again so the screen refreshes.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.AfterSaleDetailBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.SelectAfterSaleBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.WorkListBean;
import com.dorneto.wisdomdrinking.ui.mydata.model.AfterSaleModel;
import com.dorneto.wisdomdrinking.ui.mydata.model.ExpressModel;
import com.dorneto.wisdomdrinking.ui.mydata.presenter.IAddExpressView;
import com.dorneto.wisdomdrinking.ui.mydata.presenter.IAfterSaleView;
import com.dorneto.wisdomdrinking.ui.shop.bean.OrderListBean;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;

public class AfterSaleDetailActivity extends BaseActivity implements IAfterSaleView, View.OnClickListener,IAddExpressView {

    @BindView(R.id.tv_back_titlebar)
    TextView mBackTv;
    @BindView(R.id.tv_reason_detail)
    TextView mReasonDetailTv;
    @BindView(R.id.tv_describe_detail)
    TextView mDescribeDetailTv;
    @BindView(R.id.tv_refund_price_detail)
    TextView mRefundPriceDetailTv;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;
    @BindView(R.id.tv_aftersale_num_detail)
    TextView mNumberDetailTv;
    @BindView(R.id.iv_image_aftersale_detail)
    ImageView mImageAfterSaleDtailIv;
    @BindView(R.id.tv_goodname_aftersale_detail)
    TextView mGoodsNameDetailTv;
    @BindView(R.id.tv_style_aftersale_detail)
    TextView mStyleAfterSaleTv;
    @BindView(R.id.tv_price_aftersale_detail)
    TextView mPriceAfterSaleTv;
    @BindView(R.id.tv_count_aftersale_detail)
    TextView mCountAfterSaleTv;
    @BindView(R.id.tv_num_aftersale_detail)
    TextView mTotalNumAfterSaleTv;
    @BindView(R.id.tv_totalprice_aftersale_detail)
    TextView mTotalPriceAfterSaleDetailTv;
    @BindView(R.id.tv_buy_number)
    TextView mBuyNumberTv;
    @BindView(R.id.tv_buy_num_detail)
    TextView mBuyNumberDetailTv;
    @BindView(R.id.tv_time_afterslae_apply)
    TextView mTimeApplyTv;
    @BindView(R.id.tv_time_afterslae_accept)
    TextView mTimeAcceptTv;
    @BindView(R.id.tv_time_afterslae_back)
    TextView mTimeBackTv;
    @BindView(R.id.iv_customer_accept)
    ImageView mCustomerAcceptIv;
    @BindView(R.id.iv_goods_return)
    ImageView mGoodsReturnIv;
    @BindView(R.id.iv_refund)
    ImageView mRefundIv;
    @BindView(R.id.tv_customer_accpet_time)
    TextView mCustomerTimeTv;
    @BindView(R.id.tv_goods_return_time)
    TextView GoodsReturnTimeTv;
    @BindView(R.id.tv_willbe_complete)
    TextView mWillBeCompleteTv;
    @BindView(R.id.ll_return_goods)
    LinearLayout mLlReturnGoods;
    @BindView(R.id.ll_examine_unadopt)
    LinearLayout mExamineUnadoptLl;
    @BindView(R.id.tv_reason_unadopt)
    TextView mReasonUnadopt;
    @BindView(R.id.tv_aftersale_phone)
    TextView mPhoneNumTv;
    @BindView(R.id.tv_aftersale_reason_close)
    TextView mAfterReasonTv;
    @BindView(R.id.tv_aftersale_num_close)
    TextView mExpressNumTv;
    @BindView(R.id.ll_aftersale_close)
    LinearLayout mAfterCloseLl;
    @BindView(R.id.ll_aftersale_complete)
    LinearLayout mAfterCompleteLl;
    @BindView(R.id.tv_money_refund)
            TextView mTvMoneyRefund;
    @BindView(R.id.tv_expressno_complete)
            TextView mExpressNoCompleteTv;
    @BindView(R.id.tv_aftersale_apply_price)
            TextView mTvAfterSaleApplyPrice;
    @BindView(R.id.tv_aftersale_coupon_price)
            TextView mTvAfterSaleCouponPrice;
    @BindView(R.id.rl_aftersale_coupon)
            RelativeLayout mRlAfterSaleCoupon;
    @BindView(R.id.tv_aftersale_price)
            TextView mTvAfterSalePrice;
    /**
     * After-sale id from the launching intent, or 0 when the "afterSaleId" extra is absent.
     * getAfterSaleId and getExpressId both return it as a string, so the detail request and the
     * courier submission refer to the same record.
     */
    private int mAfterSaleId;
    private AfterSaleModel mAfterSaleModel;
    private Dialog mLoadingDialog;

    @Override
    public int initLayout() {
        return R.layout.activity_after_sale_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before any @BindView field is used, including mTvTitle on the next
        // line and mEidtNumTv in initView; until then those fields are null.
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.afterslae_service);
        mLoadingDialog = CustomDialogUtil.createLoadingDialog(this, getResources().getString
                (R.string.for_loading));
        // The loading dialog is shown before the first detail request. It is closed at the top of
        // onSuccess(AfterSaleDetailBean) or in onError, so it stays open until detail data arrives
        // or the request fails.
        mLoadingDialog.show();
        // Read before getAfterSaleDetail is called, so getAfterSaleId already returns the right
        // value if the model asks for it during that call.
        mAfterSaleId = getIntent().getIntExtra("afterSaleId", 0);
        mAfterSaleModel = new AfterSaleModel(this, this);
        mAfterSaleModel.getAfterSaleDetail();
        // Only used when the commit button in the edit dialog is tapped, so it just has to exist
        // before the user can open that dialog.
        mExpressModel = new ExpressModel(this, this);
        initView();
    }

    /**
     * Routes the back title and the edit-number view to the shared onClick switch, which
     * dispatches on view id.
     */
    private void initView() {
        mEidtNumTv.setOnClickListener(this);
        mBackTv.setOnClickListener(this);
    }

    @Override
    public String getToken() {
        // Token stored under "usertoken" in the app's private preferences file; returns an empty
        // string, not null, when nothing is stored.
        SharedPreferences sharedPreferences = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE);
        String accessToken = sharedPreferences.getString("usertoken", "");
        return accessToken;
    }

    @Override
    public String getSaleType() {
        return null;
    }

    @Override
    public String getisSale() {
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
    public String getOrderId() {
        return null;
    }

    @Override
    public void onSuccess(WorkListBean workListBean) {

    }

    @Override
    public void onSuccess(OrderListBean orderListBean) {

    }

    @Override
    public void onSuccess(SelectAfterSaleBean selectAfterSaleBean) {

    }

    @Override
    public String getExpressId() {
        return String.valueOf(mAfterSaleId);
    }

    private ExpressModel mExpressModel;

    /**
     * Courier name and tracking number typed into the edit dialog; null until the first commit and
     * overwritten by each later commit.
     */
    private String mExpressName;

    private String mExpressNo;

    @Override
    public String getExpressName() {
        return mExpressName;
    }

    @Override
    public String getExpressNo() {
        return mExpressNo;
    }

    /**
     * Result of the courier submission. A result of 0 counts as success: it shows a toast and
     * re-requests the detail so the status panels and tracking number reflect the new shipment.
     * Any other result shows the server's message, and a null bean is ignored.
     */
    @Override
    public void onSuccess(BaseInfoBean baseInfoBean) {
        if (baseInfoBean != null) {
            if (baseInfoBean.getResult() == 0) {
                Toast.makeText(this, "提交成功！", Toast.LENGTH_SHORT).show();
                mAfterSaleModel.getAfterSaleDetail();
            } else {
                Toast.makeText(this, baseInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public String getAfterSaleId() {
        return String.valueOf(mAfterSaleId);
    }

    /**
     * The loading dialog is closed first so it also goes away when the bean is null or its result
     * is non-zero. Only result 0 fills the screen; otherwise the server message is shown as a
     * toast.
     */
    @Override
    public void onSuccess(AfterSaleDetailBean afterSaleDetailBean) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        if (afterSaleDetailBean != null) {
            if (afterSaleDetailBean.getResult() == 0) {
                mReasonDetailTv.setText(afterSaleDetailBean.getObject().getReasonType());
                mDescribeDetailTv.setText(afterSaleDetailBean.getObject().getReason());
                // coinType selects the currency format for every price line: 0 appends the unit
                // text after the amount, any other value prefixes ￥. For refundMoney "12.5" that
                // gives "12.5水分子" in this branch and "￥12.5" in the other.
                int coinType = afterSaleDetailBean.getObject().getOrderDetail().getCoinType();
                int status = afterSaleDetailBean.getObject().getStatus();
                String orderPrice = afterSaleDetailBean.getObject().getOrderDetail().getTotalPrice();
                String couponPrice = afterSaleDetailBean.getObject().getOrderDetail().getDiscountAmount();
                if (coinType == 0) {
                    mRefundPriceDetailTv.setText(afterSaleDetailBean.getObject().getRefundMoney() + "水分子");
                    mTvAfterSalePrice.setText(orderPrice+"水分子");
                    mTvAfterSaleApplyPrice.setText(afterSaleDetailBean.getObject().getOrderDetail().getTotalPrice() + "水分子");
                    // The coupon row appears only when discountAmount is non-empty; a discount of
                    // "3" renders as "-3水分子" here and "-￥3" in the ￥ branch.
                    if (!TextUtils.isEmpty(couponPrice)) {
                        mTvAfterSaleCouponPrice.setText("-" + couponPrice + "水分子");
                        mRlAfterSaleCoupon.setVisibility(View.VISIBLE);
                    } else {
                        mRlAfterSaleCoupon.setVisibility(View.GONE);
                    }

                } else {
                    mRefundPriceDetailTv.setText("￥" + afterSaleDetailBean.getObject().getRefundMoney());
                    mTvAfterSalePrice.setText("￥"+orderPrice);
                    mTvAfterSaleApplyPrice.setText("￥" + afterSaleDetailBean.getObject().getOrderDetail().getTotalPrice());
                    if (!TextUtils.isEmpty(couponPrice)) {
                        mTvAfterSaleCouponPrice.setText("-￥" + couponPrice);
                        mRlAfterSaleCoupon.setVisibility(View.VISIBLE);
                    } else {
                        mRlAfterSaleCoupon.setVisibility(View.GONE);
                    }
                }
                // The refund amount and its label are shown only when a refund amount exists and
                // status is 8. The amount text is set above for every status; only its visibility
                // depends on this check.
                if (TextUtils.isEmpty(afterSaleDetailBean.getObject().getRefundMoney()) || status != 8) {
                    mRefundPriceDetailTv.setVisibility(View.GONE);
                    mTvMoneyRefund.setVisibility(View.GONE);
                }else {
                    mRefundPriceDetailTv.setVisibility(View.VISIBLE);
                    mTvMoneyRefund.setVisibility(View.VISIBLE);
                }
                mNumberDetailTv.setText(afterSaleDetailBean.getObject().getWorkNo());
                mTimeApplyTv.setText(afterSaleDetailBean.getObject().getCreateTime());
                // The product image uses icon_default as both placeholder and error image and
                // caches the decoded resource on disk.
                Glide.with(this)
                        .load(afterSaleDetailBean.getObject().getOrderDetail().getPicUrl())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.icon_default)
                                .error(R.drawable.icon_default)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(mImageAfterSaleDtailIv);
                mGoodsNameDetailTv.setText(afterSaleDetailBean.getObject().getOrderDetail().getProductName());
                mStyleAfterSaleTv.setText(afterSaleDetailBean.getObject().getOrderDetail().getAttr());
                mPriceAfterSaleTv.setText(afterSaleDetailBean.getObject().getOrderDetail().getPrice());
                // A count of 2 appears as "x2" beside the price and as "共2件商品" in the total line.
                mCountAfterSaleTv.setText("x" + String.valueOf(afterSaleDetailBean.getObject().getOrderDetail().getCount()));
                mTotalNumAfterSaleTv.setText("共" + afterSaleDetailBean.getObject().getOrderDetail().getCount() + "件商品");
                mTotalPriceAfterSaleDetailTv.setText(afterSaleDetailBean.getObject().getOrderDetail().getOriginalTotalPrice());
                mBuyNumberDetailTv.setText(afterSaleDetailBean.getObject().getOrderDetail().getOrder().getOrderNo());

                // The audit time and its label are hidden together when no audit time is present
                // and shown together when one is.
                if ((afterSaleDetailBean.getObject().getAuditTime() == null) || (TextUtils.isEmpty(afterSaleDetailBean.getObject().getAuditTime()))) {
                    mTimeAcceptTv.setVisibility(View.GONE);
                    mCustomerTimeTv.setVisibility(View.GONE);
                } else {
                    mTimeAcceptTv.setVisibility(View.VISIBLE);
                    mCustomerTimeTv.setVisibility(View.VISIBLE);
                    mTimeAcceptTv.setText(afterSaleDetailBean.getObject().getAuditTime());
                }
                // The return time and its label follow the same show-or-hide rule, based on
                // getReturnTime.
                if ((afterSaleDetailBean.getObject().getReturnTime() == null) ||
                        (TextUtils.isEmpty(afterSaleDetailBean.getObject().getReturnTime()))) {
                    mTimeBackTv.setVisibility(View.GONE);
                    GoodsReturnTimeTv.setVisibility(View.GONE);
                } else {
                    mTimeBackTv.setVisibility(View.VISIBLE);
                    GoodsReturnTimeTv.setVisibility(View.VISIBLE);
                    mTimeBackTv.setText(afterSaleDetailBean.getObject().getReturnTime());
                }
                mReasonUnadopt.setText(afterSaleDetailBean.getObject().getAfterReason());
                // Tapping the customer-service number starts an ACTION_CALL intent to
                // Constant.customer_phone. The listener is attached again on each successful load
                // and replaces the previous one.
                mPhoneNumTv.setText(Constant.customer_phone);
                mPhoneNumTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Constant.customer_phone));
                        startActivity(intent);
                    }
                });
                mAfterReasonTv.setText(afterSaleDetailBean.getObject().getInspectReason());
                // The closed and complete panels both carry the same tracking-number line; the
                // status chain below decides which of them is visible.
                mExpressNumTv.setText("退货快递单号为："+afterSaleDetailBean.getObject().getExpressNo());
                mExpressNoCompleteTv.setText("退货快递单号为："+afterSaleDetailBean.getObject().getExpressNo());

                // Status sets three progress icons (customer accepted, goods returned, refund),
                // each lit or gray, and the visibility of five panels: return goods,
                // will-complete, examine-unadopted, closed and complete. Status 5 lights accept
                // and return, keeps the refund icon gray and shows the complete panel.
                if (status == 5) {
                    mCustomerAcceptIv.setImageResource(R.drawable.icon_customer_accpte);
                    mGoodsReturnIv.setImageResource(R.drawable.icon_goods_back);
                    mRefundIv.setImageResource(R.drawable.icon_after_refund_gray);
                    mLlReturnGoods.setVisibility(View.GONE);
                    mWillBeCompleteTv.setVisibility(View.GONE);
                    mExamineUnadoptLl.setVisibility(View.GONE);
                    mAfterCloseLl.setVisibility(View.GONE);
                    mAfterCompleteLl.setVisibility(View.VISIBLE);
                } else if (status == 0) {
                    // Status 0: all three icons are gray and only the will-be-complete text is
                    // visible.
                    mCustomerAcceptIv.setImageResource(R.drawable.icon_customer_accpte_gray);
                    mGoodsReturnIv.setImageResource(R.drawable.icon_goods_back_gray);
                    mRefundIv.setImageResource(R.drawable.icon_after_refund_gray);
                    mWillBeCompleteTv.setVisibility(View.VISIBLE);
                    mLlReturnGoods.setVisibility(View.GONE);
                    mExamineUnadoptLl.setVisibility(View.GONE);
                    mAfterCloseLl.setVisibility(View.GONE);
                    mAfterCompleteLl.setVisibility(View.GONE);
                } else if (status == 2) {
                    // Status 2: only the accept icon is lit, and the examine-unadopted panel is
                    // shown with the reason set from getAfterReason above.
                    mCustomerAcceptIv.setImageResource(R.drawable.icon_customer_accpte);
                    mGoodsReturnIv.setImageResource(R.drawable.icon_goods_back_gray);
                    mRefundIv.setImageResource(R.drawable.icon_after_refund_gray);
                    mExamineUnadoptLl.setVisibility(View.VISIBLE);
                    mWillBeCompleteTv.setVisibility(View.GONE);
                    mLlReturnGoods.setVisibility(View.GONE);
                    mAfterCloseLl.setVisibility(View.GONE);
                    mAfterCompleteLl.setVisibility(View.GONE);
                } else if (status == 9) {
                    // Status 9 depends on the tracking number. Without one it looks like status 2;
                    // with one it lights accept and return and shows the closed panel.
                    if (afterSaleDetailBean.getObject().getExpressNo() == null || TextUtils.isEmpty(afterSaleDetailBean.getObject().getExpressNo())) {
                        mExamineUnadoptLl.setVisibility(View.VISIBLE);
                        mWillBeCompleteTv.setVisibility(View.GONE);
                        mLlReturnGoods.setVisibility(View.GONE);
                        mAfterCloseLl.setVisibility(View.GONE);
                        mAfterCompleteLl.setVisibility(View.GONE);
                        mCustomerAcceptIv.setImageResource(R.drawable.icon_customer_accpte);
                        mGoodsReturnIv.setImageResource(R.drawable.icon_goods_back_gray);
                        mRefundIv.setImageResource(R.drawable.icon_after_refund_gray);
                    } else {
                        mExamineUnadoptLl.setVisibility(View.GONE);
                        mWillBeCompleteTv.setVisibility(View.GONE);
                        mLlReturnGoods.setVisibility(View.GONE);
                        mAfterCloseLl.setVisibility(View.VISIBLE);
                        mAfterCompleteLl.setVisibility(View.GONE);
                        mCustomerAcceptIv.setImageResource(R.drawable.icon_customer_accpte);
                        mGoodsReturnIv.setImageResource(R.drawable.icon_goods_back);
                        mRefundIv.setImageResource(R.drawable.icon_after_refund_gray);
                    }
                } else if (status == 8) {
                    // Status 8 is the only branch that lights all three icons. Together with the
                    // refund-visibility check above, it is the only status that shows the refund
                    // amount.
                    mCustomerAcceptIv.setImageResource(R.drawable.icon_customer_accpte);
                    mGoodsReturnIv.setImageResource(R.drawable.icon_goods_back);
                    mRefundIv.setImageResource(R.drawable.icon_after_refund);
                    mExamineUnadoptLl.setVisibility(View.GONE);
                    mWillBeCompleteTv.setVisibility(View.GONE);
                    mLlReturnGoods.setVisibility(View.GONE);
                    mAfterCloseLl.setVisibility(View.GONE);
                    mAfterCompleteLl.setVisibility(View.VISIBLE);
                } else if (status == 1) {
                    // Status 1: accept is lit and the return-goods panel is shown; this is the
                    // only status that makes that panel visible.
                    mCustomerAcceptIv.setImageResource(R.drawable.icon_customer_accpte);
                    mGoodsReturnIv.setImageResource(R.drawable.icon_goods_back_gray);
                    mRefundIv.setImageResource(R.drawable.icon_after_refund_gray);
                    mExamineUnadoptLl.setVisibility(View.GONE);
                    mWillBeCompleteTv.setVisibility(View.GONE);
                    mLlReturnGoods.setVisibility(View.VISIBLE);
                    mAfterCloseLl.setVisibility(View.GONE);
                    mAfterCompleteLl.setVisibility(View.GONE);
                } else if (status == 3) {
                    // Statuses 3 and 4 set the icons as status 1 does but only hide the
                    // return-goods panel. The other panels keep whatever visibility they had from
                    // the layout or an earlier load.
                    mCustomerAcceptIv.setImageResource(R.drawable.icon_customer_accpte);
                    mGoodsReturnIv.setImageResource(R.drawable.icon_goods_back_gray);
                    mRefundIv.setImageResource(R.drawable.icon_after_refund_gray);
                    mLlReturnGoods.setVisibility(View.GONE);
                } else if (status == 4) {
                    mCustomerAcceptIv.setImageResource(R.drawable.icon_customer_accpte);
                    mGoodsReturnIv.setImageResource(R.drawable.icon_goods_back_gray);
                    mRefundIv.setImageResource(R.drawable.icon_after_refund_gray);
                    mLlReturnGoods.setVisibility(View.GONE);
                } else if (status == 6) {
                    // Status 6: accept is lit and the closed panel is shown. A status not listed
                    // in this chain leaves all icons and panels unchanged.
                    mCustomerAcceptIv.setImageResource(R.drawable.icon_customer_accpte);
                    mGoodsReturnIv.setImageResource(R.drawable.icon_goods_back_gray);
                    mRefundIv.setImageResource(R.drawable.icon_after_refund_gray);
                    mExamineUnadoptLl.setVisibility(View.GONE);
                    mWillBeCompleteTv.setVisibility(View.GONE);
                    mLlReturnGoods.setVisibility(View.GONE);
                    mAfterCloseLl.setVisibility(View.VISIBLE);
                    mAfterCompleteLl.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(this, afterSaleDetailBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Any request failure closes the loading dialog and shows a generic error toast; no retry
     * follows.
     */
    @Override
    public void onError(Throwable throwable) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    /**
     * The back title finishes the activity and the edit-number view opens the courier dialog;
     * clicks from other ids do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_titlebar:
                finish();
                break;
            case R.id.tv_edit_num:
                editNum();
                break;
            default:
                break;
        }
    }

    /**
     * Although declared down here, ButterKnife.bind in onCreate fills this field like the others,
     * before initView attaches its listener.
     */
    @BindView(R.id.tv_edit_num)
    TextView mEidtNumTv;

    private void editNum() {
        WindowManager wm1 = getWindowManager();
        int screenWidth = wm1.getDefaultDisplay().getWidth();
        int screenHeight = wm1.getDefaultDisplay().getHeight();
        // The dialog is three quarters of the screen width and the full screen height, for example
        // 810 px wide on a 1080-px-wide display. A new dialog is created and shown on every tap.
        final Dialog dialog = CustomDialogUtil.showDialog(this, R.layout.item_eidt_num, screenWidth * 3 / 4, screenHeight);
        dialog.show();
        ImageButton commitClose = (ImageButton) dialog.findViewById(R.id.ib_commit_close);
        final EditText inputCompany = (EditText) dialog.findViewById(R.id.et_input_company);
        final EditText inputNum = (EditText) dialog.findViewById(R.id.et_input_num);
        TextView commitBt = (TextView) dialog.findViewById(R.id.tv_commit_aftersale);
        // Closing the dialog leaves mExpressName and mExpressNo unchanged, so values from an
        // earlier commit remain.
        commitClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        commitBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The typed text is stored before addExpress is called, so getExpressName and
                // getExpressNo return it during the submission. The dialog is dismissed right
                // away; the outcome arrives later through onSuccess(BaseInfoBean) or onError.
                mExpressName = inputCompany.getText().toString();
                mExpressNo = inputNum.getText().toString();
                mExpressModel.addExpress();
                dialog.dismiss();
            }
        });
    }
}
