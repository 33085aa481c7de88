/*
 * Shows the coupons that cannot be used for the current order in a list, drawn in a disabled
 * style, with an empty-state image and text when there are none. Data reaches the single
 * unAvailableList in two ways: from the fragment's own request through OrderDiscountModel, which
 * calls back onSuccess, and from a sticky OrderDiscountItemListBean event on EventBus. Whichever
 * of the two arrives later decides what is shown. Both paths clear and refill the list in place,
 * then notify the adapter built in initData. Each row has an arrow that expands or collapses its
 * range text.
 */
package com.dorneto.wisdomdrinking.ui.coupon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotAvailableCouponFragment extends Fragment implements OrderDiscountView {

    /**
     * Set in onAttach by casting the context, so the host must be an Activity. It is used for the
     * model, the adapter, the layout manager and preferences.
     */
    private Activity mContext;

    private ImageView mIvNoCoupon;
    private TextView mTvNoCoupon;
    private RecyclerView rv_select_coupon;
    /**
     * The backing list is shared with commonAdapter, which keeps this reference. It is only
     * cleared and refilled, never reassigned.
     */
    private List<OrderDiscountItemListBean.ObjectBean.UnAvailableListBean> unAvailableList = new ArrayList<>();

    /**
     * Stays null until initData runs. Both result paths call notifyDataSetChanged on it.
     */
    private CommonAdapter commonAdapter;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // One layout holds the list and the empty-state views. The three views are cached here so
        // the result handlers can switch between them.
        View view = inflater.inflate(R.layout.item_coupon_available, container, false);
        mIvNoCoupon = view.findViewById(R.id.iv_no_coupon);
        mTvNoCoupon = view.findViewById(R.id.tv_no_coupon);
        rv_select_coupon = view.findViewById(R.id.rv_select_coupon);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request result is delivered on the main thread after this method returns, so
        // initData below has already built the adapter by the time onSuccess runs.
        OrderDiscountModel orderDiscountModel = new OrderDiscountModel(mContext, this);
        orderDiscountModel.getOrderDiscountList();

        initData();
        // Registered once the views and adapter exist, because the sticky event is delivered during
        // registration. Unregistered in onDestroy, so events arrive from then until the fragment
        // is destroyed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onViewCreated. After this, neither sticky nor newly posted
        // events reach the fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderDiscountItemListBean couponname) {
        if (couponname != null) {
            if (couponname.getObject().getUnAvailableList() != null) {
                unAvailableList.clear();
                unAvailableList.addAll(couponname.getObject().getUnAvailableList());
                commonAdapter.notifyDataSetChanged();
                if (unAvailableList.size() > 0) {
                    rv_select_coupon.setVisibility(View.VISIBLE);
                    mIvNoCoupon.setVisibility(View.GONE);
                    mTvNoCoupon.setVisibility(View.GONE);
                } else {
                    rv_select_coupon.setVisibility(View.GONE);
                    mIvNoCoupon.setVisibility(View.VISIBLE);
                    mTvNoCoupon.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    protected void initData() {
        // Rows reuse item_select_coupon in a disabled style: the selection mark is hidden and
        // every text view gets one fixed color.
        commonAdapter = new CommonAdapter<OrderDiscountItemListBean.ObjectBean.UnAvailableListBean>(mContext, R.layout.item_select_coupon, unAvailableList) {
            @SuppressLint("ResourceAsColor")
            @Override
            protected void convert(ViewHolder holder, OrderDiscountItemListBean.ObjectBean.UnAvailableListBean unAvailableListBean, int position) {
                TextView tvFracture = (TextView) holder.getView(R.id.tv_fracture);
                TextView tvDollar = (TextView) holder.getView(R.id.tv_dollar);
                View ivCouponSelect = holder.getView(R.id.iv_coupon_select);
                ivCouponSelect.setVisibility(View.GONE);
                LinearLayout llUnusedCoupon = (LinearLayout) holder.getView(R.id.ll_unusecoupon_bg);
                RelativeLayout rlcouponright = (RelativeLayout) holder.getView(R.id.rl_coupon_right);
                ImageButton ibuseexplain = (ImageButton) holder.getView(R.id.ib_use_explain);
                TextView tvUseExplain = (TextView) holder.getView(R.id.tv_coupon_user_explain);
                TextView tvCouponName = (TextView) holder.getView(R.id.tv_coupon_name);
                TextView tvCouponTime = (TextView) holder.getView(R.id.tv_coupon_time);
                TextView tvCouponExplain = (TextView) holder.getView(R.id.tv_coupon_explain);
                TextView tvCouponValue = (TextView) holder.getView(R.id.tv_coupon_value);
                TextView tvCouponType = (TextView) holder.getView(R.id.tv_coupon_type);
                llUnusedCoupon.setBackgroundResource(R.drawable.icon_used_coupon_show_bg);
                tvCouponName.setText(unAvailableListBean.getDiscountName());
                tvCouponName.setTextColor(Color.parseColor("#BCBCBC"));
                tvCouponTime.setTextColor(Color.parseColor("#BCBCBC"));
                tvCouponExplain.setTextColor(Color.parseColor("#BCBCBC"));
                tvCouponValue.setTextColor(Color.parseColor("#BCBCBC"));
                tvCouponType.setTextColor(Color.parseColor("#BCBCBC"));
                tvUseExplain.setTextColor(Color.parseColor("#BCBCBC"));
                tvUseExplain.setText(unAvailableListBean.getDiscountRange());
                //折扣类型（1：现金,2: 折扣,3: 满额可用）
                int couponType = unAvailableListBean.getCouponType();
                View viewLine = (View) holder.getView(R.id.view_line_coupon);
                // Rows are recycled, so each bind resets the collapsed state: tag "0", range text
                // and divider hidden, down arrow and collapsed backgrounds. Without this reset, an
                // expanded row could reappear expanded for another coupon.
                ibuseexplain.setTag("0");
                tvUseExplain.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
                rlcouponright.setBackgroundResource(R.drawable.coupon_right_bg);
                ibuseexplain.setImageResource(R.drawable.icon_arrow_down);
                llUnusedCoupon.setBackgroundResource(R.drawable.icon_used_coupon_bg);
                // Discount coupons show the stored value divided by ten with the fracture label,
                // so a stored 80 becomes 8. Cash and threshold coupons show the value unchanged
                // with the currency label. Any other type sets none of these views.
                if (couponType == 2) {
                    tvCouponType.setText("折扣券");
                    tvCouponValue.setText(unAvailableListBean.getValue() / 10 + "");
                    tvFracture.setVisibility(View.VISIBLE);
                    tvDollar.setVisibility(View.GONE);
                } else if (couponType == 1) {
                    tvCouponType.setText("现金劵");
                    tvCouponValue.setText(unAvailableListBean.getValue() + "");
                    tvFracture.setVisibility(View.GONE);
                    tvDollar.setVisibility(View.VISIBLE);
                } else if (couponType == 3) {
                    tvCouponValue.setText(unAvailableListBean.getValue() + "");
                    // For threshold coupons, the type text embeds getStandard(), the amount the
                    // type comment above refers to.
                    tvCouponType.setText("满" + unAvailableListBean.getStandard() + "可用");
                    tvFracture.setVisibility(View.GONE);
                    tvDollar.setVisibility(View.VISIBLE);
                }

                // The button's tag is the row's expand flag. On "0" the click shows the range text
                // and divider, switches to the up arrow and expanded backgrounds, and sets "1"; on
                // "1" it reverses each step. The listener captures this row's views and is
                // replaced on every bind.
                ibuseexplain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ibuseexplain.getTag().equals("0")) {
                            ibuseexplain.setTag("1");
                            tvUseExplain.setVisibility(View.VISIBLE);
                            viewLine.setVisibility(View.VISIBLE);
                            rlcouponright.setBackgroundResource(R.drawable.coupon_right_bg_show);
                            ibuseexplain.setImageResource(R.drawable.icon_arrow_up);
                            llUnusedCoupon.setBackgroundResource(R.drawable.icon_used_coupon_show_bg);
                        } else if (ibuseexplain.getTag().equals("1")) {
                            ibuseexplain.setTag("0");
                            tvUseExplain.setVisibility(View.GONE);
                            viewLine.setVisibility(View.GONE);
                            rlcouponright.setBackgroundResource(R.drawable.coupon_right_bg);
                            ibuseexplain.setImageResource(R.drawable.icon_arrow_down);
                            llUnusedCoupon.setBackgroundResource(R.drawable.icon_used_coupon_bg);

                        }

                    }
                });
            }
        };
        // The list uses a vertical LinearLayoutManager.
        rv_select_coupon.setLayoutManager(new LinearLayoutManager(mContext));
        rv_select_coupon.setAdapter(commonAdapter);
    }

    @Override
    public String getToken() {
        // Returns the stored token, or an empty string when none is saved.
        return mContext.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE)
                .getString(Constant.SP_TOKEN, "");
    }

    @Override
    public String requseteConpon() {
        // The request JSON comes from the "couponbean" preference, not from an intent. With
        // nothing saved, the request body is an empty string.
        return mContext.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE)
                .getString("couponbean", "");
    }

    @Override
    public void onSuccess(OrderDiscountItemListBean orderDiscountItemListBean) {
        // Only result 0 updates the list; other results and null responses keep the current rows.
        // A null or empty unavailable list shows the empty state, otherwise the rows are copied
        // in. The adapter is notified in each path that reaches the clear, so removed rows
        // disappear.
        if (orderDiscountItemListBean != null) {
            if (orderDiscountItemListBean.getResult() == 0) {
                List<OrderDiscountItemListBean.ObjectBean.UnAvailableListBean> unAvailableList1 = orderDiscountItemListBean.getObject().getUnAvailableList();
                if (unAvailableList != null) {
                    unAvailableList.clear();
                    if (unAvailableList1 != null) {
                        if (unAvailableList1.size() > 0) {
                            mIvNoCoupon.setVisibility(View.GONE);
                            mTvNoCoupon.setVisibility(View.GONE);
                            rv_select_coupon.setVisibility(View.VISIBLE);
                            unAvailableList.addAll(unAvailableList1);

                        } else {
                            mIvNoCoupon.setVisibility(View.VISIBLE);
                            mTvNoCoupon.setVisibility(View.VISIBLE);
                            rv_select_coupon.setVisibility(View.GONE);
                        }
                    } else {
                        mIvNoCoupon.setVisibility(View.VISIBLE);
                        mTvNoCoupon.setVisibility(View.VISIBLE);
                        rv_select_coupon.setVisibility(View.GONE);
                    }
                    commonAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {

    }
}
