/*
 * Lists the coupons that can be applied to the current order and lets the user pick at most one,
 * reporting each tap through the onItemClick listener. One availableList, wrapped by the adapter,
 * is refilled in place from two sources: onSuccess, which serves as the OrderDiscountModel view
 * for the request started in onViewCreated, and sticky EventBus events handled by onMessageEvent.
 * getToken and requseteConpon answer from the shared preferences file. The views and adapter are
 * built in onCreateView. Tapping a row toggles its selection, rewrites the order discount total
 * and sends a CheckDiscountBean to the listener.
 */
package com.dorneto.wisdomdrinking.ui.coupon;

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
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AvailableCouponFragment extends Fragment implements OrderDiscountView {
    /**
     * Set in onAttach by casting the context, so the host must be an Activity or the cast throws
     * ClassCastException.
     */
    private Activity mContext;
    private CommonAdapter commonAdapter;
    private RecyclerView rv_select_coupon;
    /**
     * Never reassigned: the adapter keeps this reference, and onSuccess, onMessageEvent and the
     * click handler all change the same list and beans.
     */
    private List<OrderDiscountItemListBean.ObjectBean.AvailableListBean> availableList = new ArrayList<>();//默认数据
    private ImageView mIvNoCoupon;
    private TextView mTvNoCoupon;
    /**
     * Both amounts are copied from the tapped coupon on each item click and then parsed with
     * Double.parseDouble, so they must be numeric strings.
     */
    private String scoreDiscountAmount;
    private String priceDiscountAmount;
    /**
     * Read from the preferences key "couponbean" in onCreateView, or the empty string if it is
     * missing, and returned unchanged by requseteConpon.
     */
    private String couponbean;
    private TextView tvOrderDiscountNumber;
    /**
     * The click handler calls this without a null check, so setOnItemClick must be called before
     * the first tap.
     */
    public onItemClick onItemClick;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
        // Registering delivers any sticky OrderDiscountItemListBean at once, before onCreateView
        // has built the adapter. That is why onMessageEvent checks commonAdapter for null;
        // initData later builds the adapter on the already filled list.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onAttach; without it EventBus would keep this fragment and keep
        // calling onMessageEvent after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Started here, after onCreateView, so the views and adapter that onSuccess updates
        // already exist; this fragment is passed as the model's view.
        OrderDiscountModel orderDiscountModel = new OrderDiscountModel(mContext, this);
        orderDiscountModel.getOrderDiscountList();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_coupon_available, container, false);
        mIvNoCoupon = view.findViewById(R.id.iv_no_coupon);
        mTvNoCoupon = view.findViewById(R.id.tv_no_coupon);
        rv_select_coupon = view.findViewById(R.id.rv_select_coupon);
        tvOrderDiscountNumber = view.findViewById(R.id.tv_order_discount_number);
        // Read before onViewCreated starts the request, so requseteConpon already has a value by
        // then.
        couponbean = mContext.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE)
                .getString("couponbean", "");
        // Needs rv_select_coupon, found above; it creates commonAdapter over availableList.
        initData();
        return view;
    }

    /**
     * Sticky with MAIN mode: the last posted bean arrives even if it was posted before
     * registration, and it runs on the UI thread, so it may touch the adapter. Assumes getObject()
     * is non-null. A null available list leaves the current rows as they are, and unlike onSuccess
     * this never switches the empty-state views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderDiscountItemListBean data) {
        if (data != null) {
            if (data.getObject().getAvailableList() != null) {
                // Refilled in place, because the adapter holds this list.
                availableList.clear();
                availableList.addAll(data.getObject().getAvailableList());
                if (commonAdapter != null) {
                    commonAdapter.notifyDataSetChanged();
                }
                int size = availableList.size();
            }
        }
    }

    private void initData() {
        // Rows are rebound from the beans each time. The only per-row UI state kept outside the
        // beans is the expanded flag of the explanation, stored as the button's tag.
        commonAdapter = new CommonAdapter<OrderDiscountItemListBean.ObjectBean.AvailableListBean>(mContext, R.layout.item_select_coupon, availableList) {
            @Override
            protected void convert(ViewHolder holder, OrderDiscountItemListBean.ObjectBean.AvailableListBean availableListBean, final int position) {
                //选中标志
                if (!availableListBean.isChecked() && availableListBean.getIsSelected() != 1) {
                    // The row shows as selected when either the local checked flag or the server's
                    // isSelected value of 1 is set; only with both off does it get the empty icon.
                    holder.<ImageView>getView(R.id.iv_coupon_select).setImageResource(R.drawable.icon_unselect);
                } else {
                    holder.<ImageView>getView(R.id.iv_coupon_select).setImageResource(R.drawable.icon_discount_select);
                }
                LinearLayout llUnusedCoupon = holder.getView(R.id.ll_unusecoupon_bg);
                RelativeLayout rlcouponright = holder.getView(R.id.rl_coupon_right);
                ImageButton ibuseexplain = holder.getView(R.id.ib_use_explain);
                final TextView tvCouponValue = holder.getView(R.id.tv_coupon_value);
                final TextView tvCouponType = holder.getView(R.id.tv_coupon_type);
                final TextView tvUseExplain = holder.getView(R.id.tv_coupon_user_explain);
                tvUseExplain.setTextColor(Color.parseColor("#BCBCBC"));
                tvUseExplain.setText(availableListBean.getDiscountRange());
                TextView tvCouponName = holder.getView(R.id.tv_coupon_name);
                final TextView tvFracture = holder.getView(R.id.tv_fracture);
                final TextView tvDollar = holder.getView(R.id.tv_dollar);
                tvCouponName.setText(availableListBean.getDiscountName());
                final int couponType = availableListBean.getCouponType();
                final View lineView = holder.getView(R.id.view_line_coupon);
                // Reset to collapsed on every bind because holders are recycled. Otherwise a
                // holder reused from an expanded row would show its explanation and _show
                // backgrounds for another coupon. As a result, scrolling or notifyDataSetChanged
                // collapses every row.
                ibuseexplain.setTag("0");
                tvUseExplain.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                rlcouponright.setBackgroundResource(R.drawable.coupon_right_bg);
                ibuseexplain.setImageResource(R.drawable.icon_arrow_down);

                if (couponType == 2) { //折扣券
                    llUnusedCoupon.setBackgroundResource(R.drawable.icon_discount_coupon);
                    tvCouponType.setText("折扣券");
                    // Divided by 10.0, so a value of 85 displays as "8.5". Double concatenation
                    // always keeps a decimal, so 80 gives "8.0". tvFracture carries the suffix and
                    // the currency view is hidden.
                    tvCouponValue.setText("" + availableListBean.getValue() / 10.0);
                    tvFracture.setVisibility(View.VISIBLE);
                    tvDollar.setVisibility(View.GONE);
                } else if (couponType == 1) { //现金券
                    llUnusedCoupon.setBackgroundResource(R.drawable.icon_decrement_coupon);
                    tvCouponType.setText("现金劵");
                    tvCouponValue.setText("" + availableListBean.getValue());
                    tvFracture.setVisibility(View.GONE);
                    tvDollar.setVisibility(View.VISIBLE);
                } else if (couponType == 3) { //代金券
                    llUnusedCoupon.setBackgroundResource(R.drawable.icon_cash_coupon);
                    tvCouponValue.setText("" + availableListBean.getValue());
                    // Threshold label: a standard of 100 reads "满100可用".
                    tvCouponType.setText("满" + availableListBean.getStandard() + "可用");
                    tvFracture.setVisibility(View.GONE);
                    tvDollar.setVisibility(View.VISIBLE);
                }

                ibuseexplain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag was set to "0" at bind. Each branch flips it and swaps the
                        // arrow, divider line, explanation text and the couponType background
                        // together, so they stay in step.
                        if (ibuseexplain.getTag().equals("0")) {
                            //标记 0：使用说明未展开，点击展开
                            ibuseexplain.setTag("1");
                            tvUseExplain.setVisibility(View.VISIBLE);
                            lineView.setVisibility(View.VISIBLE);
                            rlcouponright.setBackgroundResource(R.drawable.coupon_right_bg_show);
                            ibuseexplain.setImageResource(R.drawable.icon_arrow_up);
                            if (couponType == 2) { //折扣券
                                llUnusedCoupon.setBackgroundResource(R.drawable.icon_discount_coupon_show);
                            } else if (couponType == 1) { //现金券
                                llUnusedCoupon.setBackgroundResource(R.drawable.icon_decrement_coupon_show);
                            } else if (couponType == 3) { //代金券
                                llUnusedCoupon.setBackgroundResource(R.drawable.icon_cash_coupon_show);
                            }
                        } else if (ibuseexplain.getTag().equals("1")) {
                            //标记 1：使用说明已展开，点击收起
                            ibuseexplain.setTag("0");
                            tvUseExplain.setVisibility(View.GONE);
                            lineView.setVisibility(View.GONE);
                            rlcouponright.setBackgroundResource(R.drawable.coupon_right_bg);
                            ibuseexplain.setImageResource(R.drawable.icon_arrow_down);
                            if (couponType == 2) { //折扣券
                                llUnusedCoupon.setBackgroundResource(R.drawable.icon_discount_coupon);
                            } else if (couponType == 1) { //现金券
                                llUnusedCoupon.setBackgroundResource(R.drawable.icon_decrement_coupon);
                            } else if (couponType == 3) { //代金券
                                llUnusedCoupon.setBackgroundResource(R.drawable.icon_cash_coupon);
                            }
                        }
                    }
                });
            }
        };

        rv_select_coupon.setLayoutManager(new LinearLayoutManager(mContext));
        rv_select_coupon.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            // Index of the row this listener treats as selected, or -1 for none. It lives in the
            // listener, not in the beans, and persists across clicks for the adapter's lifetime.
            int currentNum = -1;

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // On the first tap, a row that arrived already selected (checked, or isSelected 1
                // from the server) is adopted as current, so tapping it deselects it. Example: the
                // server marks row 2; tapping row 2 sets currentNum to 2, the equal branch clears
                // everything and currentNum returns to -1.
                if (currentNum == -1 && (availableList.get(position).isChecked()
                        || (availableList.get(position).getIsSelected() != null && availableList.get(position).getIsSelected() == 1))) {
                    currentNum = position;
                }
                // 每次点击之后，先设置全部item为选中状态未选中
                for (OrderDiscountItemListBean.ObjectBean.AvailableListBean availableListBean : availableList) {
                    availableListBean.setChecked(false);
                    availableListBean.setIsSelected(0);
                }
                // 逻辑判断去除单选
                if (currentNum == -1) {
                    availableList.get(position).setChecked(true);
                    availableList.get(position).setIsSelected(1);
                    currentNum = position;
                } else if (currentNum == position) {
                    for (OrderDiscountItemListBean.ObjectBean.AvailableListBean availableListBean : availableList) {
                        availableListBean.setChecked(false);
                        availableListBean.setIsSelected(0);
                    }
                    currentNum = -1;
                } else if (currentNum != position) {
                    for (OrderDiscountItemListBean.ObjectBean.AvailableListBean availableListBean : availableList) {
                        availableListBean.setChecked(false);
                        availableListBean.setIsSelected(0);
                    }
                    availableList.get(position).setChecked(true);
                    availableList.get(position).setIsSelected(1);
                    currentNum = position;
                }

                priceDiscountAmount = availableList.get(position).getPriceDiscountAmount();//使用本张折扣券，订单折扣的金额（折扣劵）
                scoreDiscountAmount = availableList.get(position).getScoreDiscountAmount();//使用本张折扣券，订单折扣的积分（积分）
                CheckDiscountBean checkDiscountBean = new CheckDiscountBean();

                // Branches on the state just set above: the selected path runs when the tapped row
                // is now the chosen one, the deselected path otherwise.
                if (availableList.get(position).getIsSelected() != null && availableList.get(position).getIsSelected() == 1) {
                    String string = null;
                    // The label names only the positive parts. Price "5.00" with score "0" gives
                    // "优惠￥5.00", and both positive give the combined form. When both are zero or
                    // less, the label stays null.
                    if (Double.parseDouble(priceDiscountAmount) > 0 && Double.parseDouble(scoreDiscountAmount) > 0) {
                        string = "优惠￥" + priceDiscountAmount + " + " + scoreDiscountAmount + "水分子";
                    } else if (Double.parseDouble(priceDiscountAmount) > 0 && Double.parseDouble(scoreDiscountAmount) <= 0) {
                        string = "优惠￥" + priceDiscountAmount;
                    } else if (Double.parseDouble(priceDiscountAmount) <= 0 && Double.parseDouble(scoreDiscountAmount) > 0) {
                        string = "优惠" + scoreDiscountAmount + "水分子";
                    }
                    // The on-screen total always shows both amounts, whichever label was built
                    // above.
                    tvOrderDiscountNumber.setText("优惠￥" + priceDiscountAmount + " + " + scoreDiscountAmount + "水分子");
                    checkDiscountBean.setStr(string);
                    checkDiscountBean.setDiscountId(availableList.get(position).getId());
                    checkDiscountBean.setChecked(true);
                    availableList.get(position).setIsSelected(1);
                    // The listener receives the label, this coupon's id and checked true.
                    onItemClick.onItemClick(checkDiscountBean);
                    commonAdapter.notifyDataSetChanged();
                } else {
                    String string = null;
                    if (Double.parseDouble(priceDiscountAmount) > 0 && Double.parseDouble(scoreDiscountAmount) > 0) {
                        string = "优惠￥" + priceDiscountAmount + " + " + scoreDiscountAmount + "水分子";
                    } else if (Double.parseDouble(priceDiscountAmount) > 0 && Double.parseDouble(scoreDiscountAmount) <= 0) {
                        string = "优惠￥" + priceDiscountAmount;
                    } else if (Double.parseDouble(priceDiscountAmount) <= 0 && Double.parseDouble(scoreDiscountAmount) > 0) {
                        string = "优惠" + scoreDiscountAmount + "水分子";
                    }
                    // Deselecting resets the total to zero but still sends this coupon's id and
                    // label, with checked false.
                    tvOrderDiscountNumber.setText("优惠￥0.00 + 0.00水分子");
                    checkDiscountBean.setStr(string);
                    checkDiscountBean.setDiscountId(availableList.get(position).getId());
                    checkDiscountBean.setChecked(false);
                    availableList.get(position).setIsSelected(0);
                    onItemClick.onItemClick(checkDiscountBean);
                    commonAdapter.notifyDataSetChanged();

                }
                commonAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

    }

    public void setOnItemClick(AvailableCouponFragment.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Single-method listener through which the host receives a CheckDiscountBean for each tap.
     */
    public interface onItemClick {
        void onItemClick(CheckDiscountBean checkDiscountBean);
    }

    @Override
    public String getToken() {
        // Token from the same preferences file as couponbean, or the empty string if none is
        // stored.
        return mContext.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE)
                .getString(Constant.SP_TOKEN, "");
    }

    @Override
    public String requseteConpon() {
        return couponbean;
    }

    @Override
    public void onSuccess(OrderDiscountItemListBean orderDiscountItemListBean) {
        if (orderDiscountItemListBean != null) {
            int result = orderDiscountItemListBean.getResult();
            // Only result 0 updates the list; any other result, or a null bean, leaves rows and
            // empty-state views unchanged.
            if (0 == result) {
                //成功
                List<OrderDiscountItemListBean.ObjectBean.AvailableListBean> availableListAllBeans = orderDiscountItemListBean.getObject().getAvailableList();
                if (availableList != null) {
                    // Cleared first, so an empty or null response both removes the old rows and
                    // shows the empty state.
                    availableList.clear();
                    if (availableListAllBeans != null && availableListAllBeans.size() > 0) {
                        // For a non-empty list, the no-coupon icon and text are hidden and the
                        // recycler is shown; the else branch does the reverse.
                        mIvNoCoupon.setVisibility(View.GONE);
                        mTvNoCoupon.setVisibility(View.GONE);
                        rv_select_coupon.setVisibility(View.VISIBLE);
                        availableList.addAll(availableListAllBeans);
                    } else {
                        mIvNoCoupon.setVisibility(View.VISIBLE);
                        mTvNoCoupon.setVisibility(View.VISIBLE);
                        rv_select_coupon.setVisibility(View.GONE);
                    }
                    // commonAdapter exists here because onCreateView built it before onViewCreated
                    // started the request.
                    commonAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * A failed request changes nothing on screen; the list keeps its previous rows.
     */
    @Override
    public void onError(Throwable e) {

    }

}
