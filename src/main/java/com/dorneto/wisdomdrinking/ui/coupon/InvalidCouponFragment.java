/*
 * Shows the user's invalid coupons as a list that grows one page at a time through load-more.
 * initData creates a CouponModel with this fragment as its CouponView and requests the first page.
 * The getters below expose the token, page size, page number and filter values for that model.
 * Each successful page is appended to conponListBean, pageNum is advanced and the adapter is
 * refreshed. The reply's isLastPage flag decides whether the next load-more requests another page
 * or ends loading. Pull-to-refresh stays disabled in every path.
 */
package com.dorneto.wisdomdrinking.ui.coupon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseFragment;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 已失效优惠券
 */

public class InvalidCouponFragment extends BaseFragment implements CouponView {
    /**
     * Backing list shared with the adapter; pages are appended to it and never cleared.
     */
    List<DiscountItemBean.ObjectBean.ListBean> conponListBean = new ArrayList<>();
    private TextView tvNoCoupon;
    private ImageView ivNoCoupon;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerview_unusedcoupon;
    /**
     * Set from each successful reply and read by the next load-more.
     */
    private boolean isLastPage;
    private int pageNum = 1;
    private Dialog loadingDialog;
    private Activity mContext;
    private CouponModel couponModel;
    private CommonAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host is an Activity; a non-Activity context throws ClassCastException here.
        mContext = (Activity) context;
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void findviewId(View v) {
        tvNoCoupon = (TextView) getView().findViewById(R.id.tv_no_coupon);
        ivNoCoupon = (ImageView) getView().findViewById(R.id.iv_no_coupon);
        refreshLayout = (SmartRefreshLayout) getView().findViewById(R.id.smartrefreshlayout_coupon_invalid);
        recyclerview_unusedcoupon = (RecyclerView) getView().findViewById((R.id.recycler_unusedcoupon));
        // Created here but shown only in initData; onSuccess and onError close it.
        loadingDialog = CustomDialogUtil.createLoadingDialog(mContext, getResources().getString(R.string.for_loading));
    }

    @Override
    protected void setClickEvent(View v) {
        // refreshLayout must already be set by findviewId before this runs.
        setRefresh(refreshLayout);

    }

    @Override
    protected void initData() {
        // Passing this fragment makes it the CouponView that the model reads request values from
        // and reports results to.
        couponModel = new CouponModel(mContext, InvalidCouponFragment.this);
        couponModel.getCouponList();
        loadingDialog.show();
        // adapter must be assigned before onSuccess calls notifyDataSetChanged on it.
        adapter = new CommonAdapter<DiscountItemBean.ObjectBean.ListBean>(getActivity(), R.layout.item_coupon_used, conponListBean) {
            @Override
            protected void convert(ViewHolder holder, DiscountItemBean.ObjectBean.ListBean listBean, int position) {
                TextView tvFracture = holder.getView(R.id.tv_fracture);
                TextView tvDollar = holder.getView(R.id.tv_dollar);
                TextView tvCouponValue = holder.getView(R.id.tv_coupon_value);
                TextView tvCouponType = holder.getView(R.id.tv_coupon_type);
                // Type 2 shows value/10.0 with the fracture label, e.g. 85 becomes "8.5"; type 1
                // shows the value with the dollar sign; type 3 shows the value plus a threshold
                // text, e.g. standard 100 gives "满100元可用". Any other type runs no branch, so these
                // views keep whatever a recycled holder last showed.
                int couponType = listBean.getCouponType();
                if (couponType == 2) {
                    tvCouponType.setText("折扣券");
                    tvCouponValue.setText("" + listBean.getValue() / 10.0);
                    tvFracture.setVisibility(View.VISIBLE);
                    tvDollar.setVisibility(View.GONE);
                } else if (couponType == 1) {
                    tvCouponType.setText("现金劵");
                    tvCouponValue.setText("" + listBean.getValue());
                    tvFracture.setVisibility(View.GONE);
                    tvDollar.setVisibility(View.VISIBLE);
                } else if (couponType == 3) {
                    tvCouponValue.setText("" + listBean.getValue());
                    tvCouponType.setText("满" + listBean.getStandard() + "元可用");
                    tvFracture.setVisibility(View.GONE);
                    tvDollar.setVisibility(View.VISIBLE);
                }
                holder.setText(R.id.tv_coupon_name, listBean.getDiscountName());
                holder.setText(R.id.tv_coupon_time, listBean.getDeadlineStr());
                holder.setText(R.id.tv_coupon_user_explain, listBean.getDiscountRange());
                ImageView iv_coupon_status = holder.getView(R.id.iv_coupon_status);
                // Every row gets the same invalid-coupon status icon.
                Glide.with(mContext).load(R.drawable.icon_invalid_coupon).into(iv_coupon_status);
                //实例化UI对象
                LinearLayout llUnusedCoupon = holder.getView(R.id.ll_unusecoupon_bg);
                RelativeLayout rlcouponright = holder.getView(R.id.rl_coupon_right);
                ImageButton ibuseexplain = holder.getView(R.id.ib_use_explain);
                TextView tvUseExplain = holder.getView(R.id.tv_coupon_user_explain);
                View viewLineCoupon = holder.getView(R.id.view_line_coupon);
                // Rows are recycled, so each bind resets to the collapsed state. The tag records
                // expansion per view, not per coupon, so an expanded row reopens collapsed after
                // scrolling.
                ibuseexplain.setTag("0");
                tvUseExplain.setVisibility(View.GONE);
                viewLineCoupon.setVisibility(View.GONE);
                rlcouponright.setBackgroundResource(R.drawable.coupon_right_bg);
                ibuseexplain.setImageResource(R.drawable.icon_arrow_down);
                llUnusedCoupon.setBackgroundResource(R.drawable.icon_used_coupon_bg);
                ibuseexplain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tag "0" means collapsed and "1" expanded; each click flips it and swaps
                        // the line, explanation text, backgrounds and arrow to match.
                        if (ibuseexplain.getTag().equals("0")) {
                            ibuseexplain.setTag("1");
                            tvUseExplain.setVisibility(View.VISIBLE);
                            viewLineCoupon.setVisibility(View.VISIBLE);
                            rlcouponright.setBackgroundResource(R.drawable.coupon_right_bg_show);
                            ibuseexplain.setImageResource(R.drawable.icon_arrow_up);
                            llUnusedCoupon.setBackgroundResource(R.drawable.icon_used_coupon_show_bg);
                        } else if (ibuseexplain.getTag().equals("1")) {
                            ibuseexplain.setTag("0");
                            tvUseExplain.setVisibility(View.GONE);
                            viewLineCoupon.setVisibility(View.GONE);
                            rlcouponright.setBackgroundResource(R.drawable.coupon_right_bg);
                            ibuseexplain.setImageResource(R.drawable.icon_arrow_down);
                            llUnusedCoupon.setBackgroundResource(R.drawable.icon_used_coupon_bg);
                        }
                    }
                });
            }
        };
        recyclerview_unusedcoupon.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview_unusedcoupon.setAdapter(adapter);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and not attached; BaseFragment's caller is left to place the
        // returned view.
        View view = inflater.inflate(R.layout.invalidcoupon_fragment, null, false);

        return view;
    }

    private void setRefresh(final SmartRefreshLayout refreshLayout) {
        // Only loading more is offered; the list never refreshes from page 1.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // isLastPage comes from the most recent successful reply. Before any reply it is
                // false, so load-more still requests.
                if (isLastPage) {
                    // 如果已经是最后一页
                    refreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    // This fragment keeps its own page counter. It advances once a page has loaded.
                    couponModel.getCouponList();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This list pages with its own counter. The shared one is still reset here, so the next
        // screen that uses it starts at page 1.
        Constant.pageNum = 1;
    }


    /**
     * Returns "" when no token has been saved.
     */
    @Override
    public String getToken() {
        SharedPreferences prefrence = mContext.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE);
        return prefrence.getString(Constant.SP_TOKEN, "");
    }

    @Override
    public String getPageSize() {
        // The page size is the app-wide shared constant, while the page number is this fragment's
        // own.
        return String.valueOf(Constant.pageSize);
    }

    @Override
    public String getPageNum() {
        // Starts at 1 and advances only after a successful page, so a failed request asks for the
        // same page again.
        return String.valueOf(pageNum);
    }

    @Override
    public String getUseType() {
        // A fixed use-type value this list always sends.
        return "3";
    }

    @Override
    public String getExchangeCode() {
        return null;
    }

    @Override
    public void onError(Throwable t) {
        // Ends both the initial loading dialog and any running load-more, so the list can be
        // retried by loading more.
        CustomDialogUtil.closeDialog(loadingDialog);
        refreshLayout.finishLoadmore();
        Toast.makeText(mContext, R.string.request_err, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onSuccess(BaseInfoBean baseInfoBean) {

    }

    @Override
    public void onSuccess(DiscountItemBean discountItemBean) {
        // A null bean is ignored, leaving the dialog and the load-more indicator as they are.
        if (discountItemBean != null) {
            CustomDialogUtil.closeDialog(loadingDialog);
            // Result 0 takes the page path; any other value shows the server's msg and leaves
            // pageNum unchanged.
            if (discountItemBean.getResult() == 0) {
                refreshLayout.finishLoadmore();
                isLastPage = discountItemBean.getObject().isIsLastPage();
                // An empty page with no coupons loaded before shows the empty-state views and turns
                // off load-more.
                if (discountItemBean.getObject().getList().size() <= 0 && conponListBean.isEmpty()) {
                    tvNoCoupon.setVisibility(View.VISIBLE);
                    ivNoCoupon.setVisibility(View.VISIBLE);
                    recyclerview_unusedcoupon.setVisibility(View.GONE);
                    refreshLayout.setEnableLoadmore(false);
                    refreshLayout.setEnableRefresh(false);
                } else {
                    tvNoCoupon.setVisibility(View.GONE);
                    ivNoCoupon.setVisibility(View.GONE);
                    recyclerview_unusedcoupon.setVisibility(View.VISIBLE);
                    refreshLayout.setEnableLoadmore(true);
                    refreshLayout.setEnableRefresh(false);
                }
                // Appending before pageNum++ means that after page 1 loads, pageNum is 2 and the
                // next load-more asks for page 2.
                conponListBean.addAll(discountItemBean.getObject().getList());
                pageNum++;
                adapter.notifyDataSetChanged();
            } else {
                // Stops the load-more spinner so the user can try again for the same page.
                refreshLayout.finishLoadmore();
                Toast.makeText(getActivity(), discountItemBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
