/*
 * Lets the user pick one coupon for an order. It sends the request JSON from the intent through
 * OrderDiscountModel; only a successful response builds the available and unavailable tabs, with
 * counts in their titles. It then pre-selects items the server flags as selected. Checks and
 * unchecks reported by the available-coupon fragment update discountItemId and the discount
 * summary text. Confirming returns the last chosen id as a JSON array with result code 6 and
 * closes the screen.
 */
package com.dorneto.wisdomdrinking.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.shop.OrderViewPagerAdapter;
import com.dorneto.wisdomdrinking.util.ShowToast;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Describe: 选择优惠券
 */
public class SelectCouponActivity extends BaseActivity implements OrderDiscountView, View.OnClickListener {

    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;
    @BindView(R.id.tablayout_coupon_select)
    TabLayout mTabCouponSelect;
    @BindView(R.id.viewpager_coupon_select)
    ViewPager mVpCouponSelect;
    @BindView(R.id.tv_confirm_coupon)
    TextView mTvConfirm;
    @BindView(R.id.tv_order_discount_number)
    TextView mTvDiscountNumber;

    private int unAvailableListSize;
    private int availableListSize;
    private String couponbean;
    private List<OrderDiscountItemListBean.ObjectBean.AvailableListBean> availableList;
    /**
     * Ids in the order they were chosen; the confirm button keeps only the last one.
     */
    List<Integer> discountItemId = new ArrayList<>();
    private String priceDiscountAmount;
    private String scoreDiscountAmount;
    List<String> title = new ArrayList<>();
    List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy. The sticky CheckDiscountBean handler it enables
        // has an empty body.
        EventBus.getDefault().register(this);
        mTvTitle.setText(R.string.coupon);
        mTvBack.setOnClickListener(this);
        Intent intent = getIntent();
        // The model reads this through requseteConpon, so it must be set before
        // getOrderDiscountList is called.
        couponbean = intent.getStringExtra("couponbean");
        OrderDiscountModel orderDiscountModel = new OrderDiscountModel(this, this);
        orderDiscountModel.getOrderDiscountList();

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (discountItemId.size() > 1) {
                    // Keeps only the most recent id, so [3, 7, 9] becomes [9]. An empty list is
                    // sent as [].
                    discountItemId = discountItemId.subList(discountItemId.size() - 1, discountItemId.size());
                }
                Intent intent = new Intent();
                intent.putExtra("discountItemId", new Gson().toJson(discountItemId));
                // The caller receives result code 6 together with the discountItemId extra.
                setResult(6, intent);
                finish();

            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_select_coupon;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CheckDiscountBean checkDiscountBean) {

    }

    @Override
    public void onClick(View v) {
        // Only the back button is wired to this listener.
        finish();
    }

    /**
     * Called from onSuccess after availableList and both sizes are set. availableList must be
     * non-null for the loop below.
     */
    private void initView() {

        title.add("可用优惠券(" + availableListSize + ")");
        title.add("不可用优惠券(" + unAvailableListSize + ")");

        AvailableCouponFragment fragment_available = new AvailableCouponFragment();
        NotAvailableCouponFragment fragment_not_available = new NotAvailableCouponFragment();

        mFragments.add(fragment_available);
        mFragments.add(fragment_not_available);
        mTabCouponSelect.addTab(mTabCouponSelect.newTab().setText(title.get(0)));
        mTabCouponSelect.addTab(mTabCouponSelect.newTab().setText(title.get(1)));
        mVpCouponSelect.setAdapter(new OrderViewPagerAdapter(getSupportFragmentManager(), title, mFragments));
        // setupWithViewPager rebuilds the tabs from the pager adapter, replacing the two tabs
        // added just above.
        mTabCouponSelect.setupWithViewPager(mVpCouponSelect);
        // Keeps both pages' fragments alive while switching tabs.
        mVpCouponSelect.setOffscreenPageLimit(2);
        for (int i = 0; i < availableList.size(); i++) {
            // Each item flagged 1 adds its id and overwrites the summary text, so when several are
            // flagged the last one's text shows.
            if (availableList.get(i).getIsSelected() == 1) {
                priceDiscountAmount = availableList.get(i).getPriceDiscountAmount();
                scoreDiscountAmount = availableList.get(i).getScoreDiscountAmount();
                discountItemId.add(availableList.get(i).getId());
                //更改textview显示文字
                String discountStr = null;
                // Both amounts must parse as numbers. Price "5" with score "10" gives a text with
                // both amounts; "5" with "0" gives only the price; "0" with "10" gives only the
                // score amount. When both are zero or below, discountStr stays null and the view
                // is hidden.
                if (Double.parseDouble(priceDiscountAmount) > 0 && Double.parseDouble(scoreDiscountAmount) > 0) {
                    discountStr = "优惠￥" + priceDiscountAmount + "" + " + " + scoreDiscountAmount + "水分子";
                } else if (Double.parseDouble(priceDiscountAmount) > 0 && Double.parseDouble(scoreDiscountAmount) <= 0) {
                    discountStr = "优惠￥" + priceDiscountAmount + "";
                } else if (Double.parseDouble(priceDiscountAmount) <= 0 && Double.parseDouble(scoreDiscountAmount) > 0) {
                    discountStr = "优惠" + scoreDiscountAmount + "水分子";

                } else if (TextUtils.isEmpty(scoreDiscountAmount) && TextUtils.isEmpty(priceDiscountAmount)) {
                    mTvDiscountNumber.setVisibility(View.GONE);
                }
                mTvDiscountNumber.setVisibility(discountStr != null ? View.VISIBLE : View.GONE);
                mTvDiscountNumber.setText(discountStr);
            }

        }
        //接收fragment传递过来的优惠券选中状态
        fragment_available.setOnItemClick(new AvailableCouponFragment.onItemClick() {
            @Override
            public void onItemClick(CheckDiscountBean checkDiscountBean) {
                // A check appends the id and shows the fragment's text. An uncheck clears every
                // id, including pre-selected ones, and hides the summary.
                if (checkDiscountBean.isChecked()) {
                    discountItemId.add(checkDiscountBean.getDiscountId());
                    mTvDiscountNumber.setText(checkDiscountBean.getStr());
                    mTvDiscountNumber.setVisibility(View.VISIBLE);

                } else {
                    discountItemId.clear();
                    mTvDiscountNumber.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public String getToken() {
        return getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE)
                .getString(Constant.SP_TOKEN, "");
    }

    @Override
    public String requseteConpon() {
        return couponbean;
    }

    @Override
    public void onSuccess(OrderDiscountItemListBean orderDiscountItemListBean) {
        if (orderDiscountItemListBean != null) {
            if (orderDiscountItemListBean.getResult() == 0) {
                // In a result 0 response, both lists must be non-null, because size() is called on
                // each.
                unAvailableListSize = orderDiscountItemListBean.getObject().getUnAvailableList().size();
                availableListSize = orderDiscountItemListBean.getObject().getAvailableList().size();
                availableList = orderDiscountItemListBean.getObject().getAvailableList();
                initView();
            } else {
                // Non-zero results show the server message and build no tabs.
                ShowToast.getInstance(this, orderDiscountItemListBean.getMsg(), 1);
            }

        }
    }

    @Override
    public void onError(Throwable throwable) {

    }

}
