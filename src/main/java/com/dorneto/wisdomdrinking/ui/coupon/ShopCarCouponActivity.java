/*
 * Shows the coupons the user can claim and lets them claim one or all of them.
 * DiscountReceiveModel is built with this activity as its callback target. The activity feeds it
 * the token, the source and the shared receiveDiscountBean, and gets results back through the two
 * onSuccess overloads and onOnceReceiveSuccess. The rows are bound from discountlist, which the
 * callbacks refill in place. A result of 0 on a single claim refetches the list directly with
 * RetrofitUtils. A result of 0 on the other result callback clears the list and asks the model to
 * reload it.
 */
package com.dorneto.wisdomdrinking.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.login.view.AgreementActivity;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.dorneto.wisdomdrinking.util.ShowToast;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the title bar buttons and as the DiscountReceiveView target that
 * receives the model's request parameters and results.
 */
public class ShopCarCouponActivity extends BaseActivity implements View.OnClickListener, DiscountReceiveView {

    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;
    @BindView(R.id.tv_right_titlebar)
    TextView mTvRight;
    @BindView(R.id.rv_shopcar_coupon)
    RecyclerView mRvShopcarCoupon;
    @BindView(R.id.tv_confirm_available)
    TextView mTvConfirm;
    @BindView(R.id.tv_receive_all)
    TextView mTvReceiveAll;

    /**
     * Adapter over discountlist; the callbacks change that list and then call notifyDataSetChanged
     * on it.
     */
    private CommonAdapter adapter;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place rather
     * than replaced.
     */
    List<DiscountReceiveListBean.ObjectBean> discountlist = new ArrayList<>();
    private DiscountReceiveModel receiveModel;
    /**
     * One request object reused for every claim; each click overwrites its source and id list
     * before calling the model.
     */
    private ReceiveDiscountBean receiveDiscountBean = new ReceiveDiscountBean();
    /**
     * The same instance is set into receiveDiscountBean on each claim, so clearing it here also
     * empties the bean's id list.
     */
    private List<Integer> receiveDiscountlist = new ArrayList<>();
    /**
     * Reassigned on every row bind, so it ends up pointing at the button of the last row bound.
     */
    private TextView tvToUsedCoupon;
    /**
     * Set from the tapped coupon's remaining count only when that count is non-null; otherwise it
     * keeps its previous value.
     */
    private int restCount;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Looks up the annotated views, so it must run before any m-prefixed field is used below.
        ButterKnife.bind(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.coupon);
        mTvRight.setText(R.string.rule);

        mTvBack.setOnClickListener(ShopCarCouponActivity.this);
        mTvRight.setOnClickListener(ShopCarCouponActivity.this);
        mTvConfirm.setOnClickListener(ShopCarCouponActivity.this);
        mTvReceiveAll.setOnClickListener(ShopCarCouponActivity.this);

        //优惠券请求
        receiveModel = new DiscountReceiveModel(this, ShopCarCouponActivity.this);
        receiveModel.getDiscontList();
        // Builds the adapter over the still-empty discountlist; rows appear once onSuccess fills
        // the list and notifies.
        initData();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_shop_car_coupon;
    }

    /**
     * Creates a new adapter and sets it on the RecyclerView; freshData calls it again after a
     * refetch, replacing the previous adapter.
     */
    private void initData() {
        adapter = new CommonAdapter<DiscountReceiveListBean.ObjectBean>(ShopCarCouponActivity.this, R.layout.item_shopcar_coupon, discountlist) {
            @Override
            protected void convert(ViewHolder holder, DiscountReceiveListBean.ObjectBean bean, int i) {
                TextView tvFracture = holder.getView(R.id.tv_fracture);
                TextView tvDollar = holder.getView(R.id.tv_dollar);
                LinearLayout llUnusedCoupon = holder.getView(R.id.ll_unusecoupon_bg);
                RelativeLayout rlcouponright = holder.getView(R.id.rl_coupon_right);
                ImageButton ibuseexplain = holder.getView(R.id.ib_use_explain);
                TextView tvUseExplain = holder.getView(R.id.tv_coupon_user_explain);
                View viewLine = holder.getView(R.id.view_line_coupon);
                TextView tvCouponValue = holder.getView(R.id.tv_coupon_value);
                TextView tvCouponType = holder.getView(R.id.tv_coupon_type);
                // The coupon type picks the background, label, value text and unit views; any
                // other type leaves them as the reused holder last showed them.
                int couponType = bean.getCouponType();
                if (couponType == 2) {
                    llUnusedCoupon.setBackgroundResource(R.drawable.icon_discount_coupon);
                    tvCouponType.setText("折扣券");
                    // Type 2 shows the value divided by ten, e.g. a value of 85 is shown as "8.5".
                    tvCouponValue.setText(bean.getValue()/10.0+"");
                    tvFracture.setVisibility(View.VISIBLE);
                    tvDollar.setVisibility(View.GONE);
                } else if (couponType == 1) {
                    llUnusedCoupon.setBackgroundResource(R.drawable.icon_decrement_coupon);
                    tvCouponType.setText("现金劵");
                    tvCouponValue.setText(bean.getValue() + "");
                    tvFracture.setVisibility(View.GONE);
                    tvDollar.setVisibility(View.VISIBLE);
                } else if (couponType == 3) {
                    llUnusedCoupon.setBackgroundResource(R.drawable.icon_cash_coupon);
                    tvCouponValue.setText(bean.getValue() + "");
                    // Type 3 puts the threshold from getStandard into the label, e.g. a standard
                    // of 100 gives "满100元可用".
                    tvCouponType.setText("满" + bean.getStandard() + "元可用");
                    tvFracture.setVisibility(View.GONE);
                    tvDollar.setVisibility(View.VISIBLE);
                }
                // Holders are reused, so each bind resets the explanation to collapsed; tag "0"
                // means collapsed and "1" means expanded.
                ibuseexplain.setTag("0");
                tvUseExplain.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
                rlcouponright.setBackgroundResource(R.drawable.coupon_right_bg);
                ibuseexplain.setImageResource(R.drawable.icon_arrow_down);
                // Toggles the explanation between its two states; couponType is captured per row
                // so the expanded background matches that row's type.
                ibuseexplain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ibuseexplain.getTag().equals("0")) {
                            ibuseexplain.setTag("1");
                            tvUseExplain.setVisibility(View.VISIBLE);
                            viewLine.setVisibility(View.VISIBLE);
                            rlcouponright.setBackgroundResource(R.drawable.coupon_right_bg_show);
                            ibuseexplain.setImageResource(R.drawable.icon_arrow_up);
                            if (couponType == 2) {
                                llUnusedCoupon.setBackgroundResource(R.drawable.icon_discount_coupon_show);
                            } else if (couponType == 1) {
                                llUnusedCoupon.setBackgroundResource(R.drawable.icon_decrement_coupon_show);
                            } else if (couponType == 3) {
                                llUnusedCoupon.setBackgroundResource(R.drawable.icon_cash_coupon_show);
                            }
                        } else if (ibuseexplain.getTag().equals("1")) {
                            ibuseexplain.setTag("0");
                            tvUseExplain.setVisibility(View.GONE);
                            viewLine.setVisibility(View.GONE);
                            rlcouponright.setBackgroundResource(R.drawable.coupon_right_bg);
                            ibuseexplain.setImageResource(R.drawable.icon_arrow_down);
                            if (couponType == 2) {
                                llUnusedCoupon.setBackgroundResource(R.drawable.icon_discount_coupon);
                            } else if (couponType == 1) {
                                llUnusedCoupon.setBackgroundResource(R.drawable.icon_decrement_coupon);
                            } else if (couponType == 3) {
                                llUnusedCoupon.setBackgroundResource(R.drawable.icon_cash_coupon);
                            }
                        }
                    }
                });

                holder.setText(R.id.tv_coupon_name, bean.getName());
                holder.setText(R.id.tv_coupon_time, bean.getDeadlineStr());
                holder.setText(R.id.tv_coupon_user_explain, bean.getDiscountRange());
                ImageView ivReceived = holder.getView(R.id.iv_discount_received);
                tvToUsedCoupon = holder.getView(R.id.tv_touse_coupon);
                // Status 0 shows the claim button without the received mark, 1 shows both, 2 shows
                // only the mark.
                Integer getStatus = bean.getGetStatus();
                if (getStatus == 0) {
                    ivReceived.setVisibility(View.GONE);
                    tvToUsedCoupon.setVisibility(View.VISIBLE);
                    tvToUsedCoupon.setText("立即领取");
                }else if (getStatus == 1){
                    ivReceived.setVisibility(View.VISIBLE);
                    tvToUsedCoupon.setVisibility(View.VISIBLE);
                    tvToUsedCoupon.setText("继续领取");
                } else if (getStatus == 2){
                    ivReceived.setVisibility(View.VISIBLE);
                    tvToUsedCoupon.setVisibility(View.GONE);
                }
                // Claims just this coupon: the id list is reduced to its id, the source is set to
                // 1, and the model is asked for a single claim.
                tvToUsedCoupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (receiveDiscountlist != null){
                            receiveDiscountlist.clear();
                        }
                        receiveDiscountlist.add(bean.getId());
                        receiveDiscountBean.setScoure(1);
                        receiveDiscountBean.setDiscountIdList(receiveDiscountlist);
                        // Stores the coupon's remaining claim count only when the server sent one.
                        if (bean.getRestGetCount() != null){
                            restCount=bean.getRestGetCount();
                        }
                        receiveModel.receiveSingleDiscount();
                    }
                });
            }
        };
        mRvShopcarCoupon.setLayoutManager(new LinearLayoutManager(this));
        mRvShopcarCoupon.setAdapter(adapter);
    }

    @Override
    public String getExternalParams() {
        // No extra parameters are supplied.
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back_titlebar:
                finish();
                break;
            case R.id.tv_right_titlebar:
                Intent intent = new Intent(ShopCarCouponActivity.this, AgreementActivity.class);
                // Opens the coupon rules page, passing Constant.baseweb plus the rule path in the
                // "publicurl" extra.
                intent.putExtra("publicurl", Constant.baseweb+"/index.html#/couponRule");
                startActivity(intent);
                break;
            case R.id.tv_confirm_available:
                // Confirm closes the screen just like the back button.
                finish();
                break;
            case R.id.tv_receive_all:
                // Cleared first so the request carries every listed id exactly once.
                receiveDiscountlist.clear();
                // Adds the id of every listed coupon, whatever its getStatus.
                for (int i = 0; i <discountlist.size() ; i++) {
                    int id = discountlist.get(i).getId();
                receiveDiscountlist.add(id);
                }
                receiveDiscountBean.setScoure(1);
                receiveDiscountBean.setDiscountIdList(receiveDiscountlist);
                receiveModel.receiveAllDiscount();
                break;
            default:
                break;
        }
    }

    @Override
    public String getToken() {
        // Reads the saved token, giving an empty string when none is stored.
        return getSharedPreferences(Constant.SP_FILE_NAME,Context.MODE_PRIVATE).getString(Constant.SP_TOKEN,"");
    }

    @Override
    public String getSource() {
        // Same source value that freshData sends with its list request.
        return "1";
    }

    @Override
    public ReceiveDiscountBean receiveDiscount() {
        // Hands out the shared request bean, carrying whatever the last click put in it.
        return receiveDiscountBean;
    }

    @Override
    public void onSuccess(DiscountReceiveListBean bean) {
        if (bean != null){
            if (bean.getResult() == 0){
                List<DiscountReceiveListBean.ObjectBean> object = bean.getObject();
                if (discountlist != null){
                    discountlist.clear();
                    if (object != null){
                        discountlist.addAll(object);
                        adapter.notifyDataSetChanged();
                    }
                }
            }else {
                ShowToast.getInstance(ShopCarCouponActivity.this,bean.getMsg(),1);
            }

        }
    }

    @Override
    public void onOnceReceiveSuccess(DiscountReceiveResultBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.getResult() == 0){
            ShowToast.getInstance(ShopCarCouponActivity.this, "领取成功！", 1);
            freshData();
        }else {
            ShowToast.getInstance(ShopCarCouponActivity.this, bean.getMsg(), 1);
        }
    }

    /**
     * Refetches the claimable list with the stored token and source "1". A non-null list replaces
     * discountlist and rebuilds the adapter, while failures and empty bodies change nothing.
     */
    private void freshData() {
        String token = getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).getString(Constant.SP_TOKEN, "");
        RetrofitUtils.getInstance(this).discountreceiveList(token, "1","").enqueue(new Callback<DiscountReceiveListBean>() {
            @Override
            public void onResponse(Call<DiscountReceiveListBean> call, Response<DiscountReceiveListBean> response) {
                DiscountReceiveListBean body = response.body();
                // Retrofit gives a null body for unsuccessful responses, so that case is treated
                // like a missing list.
                List<DiscountReceiveListBean.ObjectBean> object = body == null ? null : body.getObject();
                if (object != null) {
                    discountlist.clear();
                    discountlist.addAll(object);
                    initData();
                }
            }
            @Override
            public void onFailure(Call<DiscountReceiveListBean> call, Throwable t) {

            }
        });
    }


    @Override
    public void onNewUserSuccess(DiscountReceiveListBean bean) {
    }

    @Override
    public void onSuccess(DiscountReceiveResultBean bean) {
        if (bean !=null){
            if (bean.getResult() == 0){
                if (discountlist != null){
                    discountlist.clear();
                }
                receiveModel.getDiscontList();
                adapter.notifyDataSetChanged();
            }
            ShowToast.getInstance(ShopCarCouponActivity.this,bean.getMsg(),1);

        }
    }

    @Override
    public void onError(Throwable throwable) {

    }
}
