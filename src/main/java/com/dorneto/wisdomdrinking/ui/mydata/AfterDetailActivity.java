/*
 * Shows one after-sale record. onCreate reads the record id, opens a loading dialog and starts
 * AfterSaleModel's detail request, passing this activity as both context and view. The model can
 * read the token and id back through the IAfterSaleView getters. onSuccess(AfterSaleDetailBean) or
 * onError closes the dialog. A detail reply fills every bound view, picking the currency format by
 * coin type and the visible status panel by status code. The back text finishes the screen, and
 * both phone views dial Constant.customer_phone.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.dorneto.wisdomdrinking.ui.mydata.entity.AfterSaleDetailBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.SelectAfterSaleBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.WorkListBean;
import com.dorneto.wisdomdrinking.ui.mydata.model.AfterSaleModel;
import com.dorneto.wisdomdrinking.ui.mydata.presenter.IAfterSaleView;
import com.dorneto.wisdomdrinking.ui.shop.bean.OrderListBean;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;

/**
 * Shows one after-sale record, loaded by the id passed in the "afterSaleId" extra. A loading
 * dialog covers the screen until the detail reply arrives or the request fails.
 */
public class AfterDetailActivity extends BaseActivity implements IAfterSaleView, View.OnClickListener {

    /**
     * Kept in a field so the reply callbacks can close the same dialog instance that onCreate
     * opened.
     */
    private Dialog mLoadingDialog;

    @BindView(R.id.tv_back_titlebar)
    TextView mBackTv;

    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;

    @BindView(R.id.tv_reason_detail_only)
    TextView mReasonDetailTv;

    @BindView(R.id.tv_describe_detail_only)
    TextView mDescribeDetailTv;

    @BindView(R.id.tv_refund_price_detail_only)
    TextView mRefundPriceDetailTv;

    @BindView(R.id.tv_aftersale_num_detail_only)
    TextView mNumberDetailTv;

    @BindView(R.id.tv_money_refund_only)
    TextView mTvMoneyOnly;

    @BindView(R.id.tv_buy_num_detail_only)
    TextView mBuyNumberDetailTv;

    @BindView(R.id.tv_time_afterslae_apply_only)
    TextView mTimeApplyTv;

    @BindView(R.id.tv_time_afterslae_accept_only)
    TextView mTimeAcceptTv;

    @BindView(R.id.tv_time_afterslae_back_only)
    TextView mTimeBackTv;

    @BindView(R.id.iv_image_aftersale_detail_only)
    ImageView mImageAfterSaleDtailIv;

    @BindView(R.id.tv_goodname_aftersale_detail_only)
    TextView mGoodsNameDetailTv;

    @BindView(R.id.tv_style_aftersale_detail_only)
    TextView mStyleAfterSaleTv;

    @BindView(R.id.tv_price_aftersale_detail_only)
    TextView mPriceAfterSaleTv;

    @BindView(R.id.tv_count_aftersale_detail_only)
    TextView mCountAfterSaleTv;

    @BindView(R.id.tv_num_aftersale_detail_only)
    TextView mTotalNumAfterSaleTv;

    @BindView(R.id.tv_totalprice_aftersale_detail_only)
    TextView mTotalPriceAfterSaleDetailTv;

    @BindView(R.id.ll_passed_only_refund)
    LinearLayout mPassedOnlyRefundLl;

    @BindView(R.id.ll_unadopt_only)
    LinearLayout mUnadoptOnlyLl;

    @BindView(R.id.tv_wait_shenhe_only)
    TextView mWaitShenheOnlyTv;

    @BindView(R.id.tv_reason_unadopt_only)
    TextView mReasonUNadoptOnlyTv;

    @BindView(R.id.tv_phone_only_refund)
    TextView mPhoneOnlyRefundTv;

    @BindView(R.id.tv_aftersale_phone)
    TextView mPhoneNumTv;

    @BindView(R.id.iv_aftersale_refund_only)
    ImageView mRefundonlyIv;

    @BindView(R.id.tv_customer_accpet_time_only)
    TextView mCustomerTimeOnlyTv;

    @BindView(R.id.tv_goods_return_time_only)
    TextView mFinishRefundTimeOnlyTv;

    @BindView(R.id.tv_aftersale_price)
    TextView mTvAfterSalePrice;

    @BindView(R.id.tv_aftersale_coupon_price)
    TextView mTvAfterSaleCouponPrice;

    @BindView(R.id.tv_aftersale_apply_price)
    TextView mTvAfterSaleApplyPrice;

    @BindView(R.id.rl_aftersale_coupon)
    RelativeLayout mRlAfterSaleCoupon;

    /**
     * Id taken from the "afterSaleId" extra, or 0 when the extra is absent; getAfterSaleId turns
     * it into a string, so a missing extra becomes "0".
     */
    private int mAfterSaleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; they stay null until this call, so it must come before the
        // title is set and before listeners are attached.
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.afterslae_service);
        // The dialog stays up until onSuccess(AfterSaleDetailBean) or onError closes it.
        mLoadingDialog = CustomDialogUtil.createLoadingDialog(this, getResources().getString(R.string.for_loading));
        mLoadingDialog.show();
        // Read before getAfterSaleDetail is called, so getAfterSaleId already returns the passed
        // id rather than the default 0 once the request begins.
        mAfterSaleId = getIntent().getIntExtra("afterSaleId",0);
        // The activity is passed twice: once as the context and once as the IAfterSaleView that
        // receives the reply.
        AfterSaleModel afterSaleModel = new AfterSaleModel(this,this);
        afterSaleModel.getAfterSaleDetail();
        initView();
    }

    private void initView() {
        // Only these two views are wired here; mPhoneNumTv gets its own dial listener once a
        // detail reply fills it.
        mBackTv.setOnClickListener(this);
        mPhoneOnlyRefundTv.setOnClickListener(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_after_detail;
    }

    @Override
    public String getToken() {
        // The "usertoken" value from the app's private preferences file, or the empty string when
        // none has been stored.
        return getSharedPreferences(Constant.SP_FILE_NAME,MODE_PRIVATE).getString("usertoken","");
    }

    /**
     * This screen fetches one record by id, so the type, paging, sale-flag and order parameters of
     * the view interface all return null; only the token and after-sale id carry values.
     */
    @Override
    public String getSaleType() {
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
    public String getisSale() {
        return null;
    }

    @Override
    public String getOrderId() {
        return null;
    }

    @Override
    public String getAfterSaleId() {
        return String.valueOf(mAfterSaleId);
    }

    /**
     * Replies of this type are ignored here; only the AfterSaleDetailBean overload updates the
     * views.
     */
    @Override
    public void onSuccess(SelectAfterSaleBean selectAfterSaleBean) {

    }

    @Override
    public void onSuccess(OrderListBean orderListBean) {

    }

    /**
     * Closes the dialog first, so it goes away for null, failed and successful replies alike. A
     * null bean leaves the screen as laid out, and a result other than 0 shows the bean's msg in a
     * toast. A result of 0 fills the text, times, image, prices, refund amount and status panels
     * from getObject() and its order detail.
     */
    @Override
    public void onSuccess(AfterSaleDetailBean bean) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        if (bean != null) {
            if (bean.getResult() == 0){
                mReasonDetailTv.setText(bean.getObject().getReasonType());
                mDescribeDetailTv.setText(bean.getObject().getReason());
                mNumberDetailTv.setText(bean.getObject().getWorkNo());
                mBuyNumberDetailTv.setText(bean.getObject().getOrderDetail().getOrder().getPayNo());
                mTimeApplyTv.setText(bean.getObject().getCreateTime());
                // The audit-time label and value are shown together only when the time is
                // non-empty. TextUtils.isEmpty also treats null as empty, so either null or ""
                // hides both.
                if (bean.getObject().getAuditTime() != null && !TextUtils.isEmpty(bean.getObject().getAuditTime())){
                    mCustomerTimeOnlyTv.setVisibility(View.VISIBLE);
                    mTimeAcceptTv.setVisibility(View.VISIBLE);
                    mTimeAcceptTv.setText(bean.getObject().getAuditTime());
                }else {
                    mCustomerTimeOnlyTv.setVisibility(View.GONE);
                    mTimeAcceptTv.setVisibility(View.GONE);
                }
                // Same rule for the refund time: its label and its value both disappear when the
                // time is null or empty.
                if (bean.getObject().getRefundTime() != null && !TextUtils.isEmpty(bean.getObject().getRefundTime())){
                    mTimeBackTv.setVisibility(View.VISIBLE);
                    mFinishRefundTimeOnlyTv.setVisibility(View.VISIBLE);
                    mTimeBackTv.setText(bean.getObject().getRefundTime());
                }else {
                    mFinishRefundTimeOnlyTv.setVisibility(View.GONE);
                    mTimeBackTv.setVisibility(View.GONE);
                }
                // RESOURCE stores the decoded image on disk rather than the original download.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.icon_default)//图片加载出来前，显示的图片
                        .error(R.drawable.icon_default)//图片加载失败后，显示的图片
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(this).load(bean.getObject().getOrderDetail().getPicUrl()).apply(options).into(mImageAfterSaleDtailIv);
                mGoodsNameDetailTv.setText(bean.getObject().getOrderDetail().getProductName());
                mStyleAfterSaleTv.setText(bean.getObject().getOrderDetail().getAttr());
                // coinType picks the price format: 0 appends "水分子" to each amount and 1 prefixes
                // "￥". Any other value leaves the four price views and the coupon row as they
                // were. Example: totalPrice "30" shows as "30水分子" for 0 and as "￥30" for 1.
                int coinType = bean.getObject().getOrderDetail().getCoinType();
                String totalPrice = bean.getObject().getOrderDetail().getTotalPrice();
                String discountAmount = bean.getObject().getOrderDetail().getDiscountAmount();
                if (coinType == 0) {
                    mPriceAfterSaleTv.setText(bean.getObject().getOrderDetail().getPrice() + "水分子");
                    mTotalPriceAfterSaleDetailTv.setText(bean.getObject().getOrderDetail().getOriginalTotalPrice() + "水分子");
                    mTvAfterSalePrice.setText(totalPrice + "水分子");
                    mTvAfterSaleApplyPrice.setText(bean.getObject().getOrderDetail().getTotalPrice() + "水分子");
                    // The coupon row appears only when discountAmount is non-empty, written as a
                    // negative amount; "5" becomes "-5水分子".
                    if (!TextUtils.isEmpty(discountAmount)) {

                        mTvAfterSaleCouponPrice.setText("-" + discountAmount + "水分子");
                        mRlAfterSaleCoupon.setVisibility(View.VISIBLE);
                    } else {
                        mRlAfterSaleCoupon.setVisibility(View.GONE);
                    }

                } else if (coinType == 1) {
                    mPriceAfterSaleTv.setText("￥" + bean.getObject().getOrderDetail().getPrice());
                    mTotalPriceAfterSaleDetailTv.setText("￥" + bean.getObject().getOrderDetail().getOriginalTotalPrice());
                    mTvAfterSalePrice.setText("￥" + totalPrice);
                    mTvAfterSaleApplyPrice.setText("￥" + bean.getObject().getOrderDetail().getTotalPrice());
                    if (!TextUtils.isEmpty(discountAmount)) {

                        // Same coupon rule with the yuan sign: "5" becomes "-￥5".
                        mTvAfterSaleCouponPrice.setText("-￥" + discountAmount);
                        mRlAfterSaleCoupon.setVisibility(View.VISIBLE);
                    } else {
                        mRlAfterSaleCoupon.setVisibility(View.GONE);
                    }
                }

                int status = bean.getObject().getStatus();
                // The refund amount and its label appear only when refundMoney is non-empty and
                // status is 8, the same status that shows mPassedOnlyRefundLl below.
                if (!TextUtils.isEmpty(bean.getObject().getRefundMoney()) && status == 8){
                    mRefundPriceDetailTv.setVisibility(View.VISIBLE);
                    mTvMoneyOnly.setVisibility(View.VISIBLE);
                }else {
                    mRefundPriceDetailTv.setVisibility(View.GONE);
                    mTvMoneyOnly.setVisibility(View.GONE);
                }

                // The text is set even while the row is hidden. This test sends every coin type
                // other than 0 to the "￥" form, whereas the price block above handles only 0 and
                // 1.
                if (bean.getObject().getOrderDetail().getCoinType() == 0){
                    mRefundPriceDetailTv.setText(bean.getObject().getRefundMoney() + "水分子");
                }else {
                    mRefundPriceDetailTv.setText("￥" + bean.getObject().getRefundMoney());
                }

                // A count of 3 gives "x3" here and "共3件商品" on the total line.
                mCountAfterSaleTv.setText("x" + bean.getObject().getOrderDetail().getCount());
                mTotalNumAfterSaleTv.setText("共" + bean.getObject().getOrderDetail().getCount() + "件商品");

                // Overwrites the pay number written earlier into the same view, so the order
                // number is what stays on screen.
                mBuyNumberDetailTv.setText(bean.getObject().getOrderDetail().getOrder().getOrderNo());

                mReasonUNadoptOnlyTv.setText(bean.getObject().getAfterReason());
                mReasonUNadoptOnlyTv.setText(bean.getObject().getAfterReason());
                mPhoneNumTv.setText(Constant.customer_phone);
                // The listener is set again on each detail reply. ACTION_CALL with a "tel:" Uri
                // places the call directly instead of opening the dialer.
                mPhoneNumTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Constant.customer_phone));
                        startActivity(intent);
                    }
                });

                // Status picks the panel: 0 shows mWaitShenheOnlyTv alone, 2 and 9 show
                // mUnadoptOnlyLl, and 8 shows mPassedOnlyRefundLl. Only 8 uses icon_after_refund;
                // the others use the gray icon. Any other status leaves the panels and the icon as
                // the layout defined them.
                if (status == 0){
                    mWaitShenheOnlyTv.setVisibility(View.VISIBLE);
                    mUnadoptOnlyLl.setVisibility(View.GONE);
                    mPassedOnlyRefundLl.setVisibility(View.GONE);
                    mRefundonlyIv.setImageResource(R.drawable.icon_after_refund_gray);
                }else if (status == 2){
                    mUnadoptOnlyLl.setVisibility(View.VISIBLE);
                    mPassedOnlyRefundLl.setVisibility(View.GONE);
                    mWaitShenheOnlyTv.setVisibility(View.GONE);
                    mRefundonlyIv.setImageResource(R.drawable.icon_after_refund_gray);
                }else if (status == 8){
                    mPassedOnlyRefundLl.setVisibility(View.VISIBLE);
                    mWaitShenheOnlyTv.setVisibility(View.GONE);
                    mUnadoptOnlyLl.setVisibility(View.GONE);
                    mRefundonlyIv.setImageResource(R.drawable.icon_after_refund);
                }else if (status == 9) {
                    mUnadoptOnlyLl.setVisibility(View.VISIBLE);
                    mPassedOnlyRefundLl.setVisibility(View.GONE);
                    mWaitShenheOnlyTv.setVisibility(View.GONE);
                    mRefundonlyIv.setImageResource(R.drawable.icon_after_refund_gray);
                }
            }else {
                Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onSuccess(WorkListBean workListBean) {

    }

    /**
     * A failed request closes the dialog and shows the generic request_err toast, and the views
     * keep their layout defaults.
     */
    @Override
    public void onError(Throwable e) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    /**
     * Dispatches on view id; mPhoneNumTv has its own listener and never reaches this method.
     */
    @Override
    public void onClick(View v) {
        Intent phoneIntent;
        switch (v.getId()) {
            case R.id.tv_back_titlebar:
                finish();
                break;

            case R.id.tv_phone_only_refund:
                // Places the same direct call as the mPhoneNumTv listener, triggered here from
                // mPhoneOnlyRefundTv.
                phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Constant.customer_phone));
                startActivity(phoneIntent);
                break;
        }
    }
}
