/*
 * Shows the user's used coupons in a paged list. It is bound to a CouponModel the same way as the
 * unused-coupon list, but it keeps its own pageNum instead of the shared counter and reports use
 * type 2. pageNum advances only after a successful page, so a failed request needs no rollback.
 * Rows use a fixed used-coupon background and a used stamp, with the same expand and collapse
 * toggle for the usage text. findviewId must run before initData and setClickEvent, which use the
 * views and dialog it looks up.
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

public class UsedCouponFragment extends BaseFragment implements CouponView{
    private RecyclerView recyclerview_unusedcoupon;
    /**
     * Backing list shared with the adapter; each successful page is appended to it and it is never
     * cleared here.
     */
    List<DiscountItemBean.ObjectBean.ListBean> conponListBean = new ArrayList<>();
    private CommonAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Taken from the latest successful page; once it is true, load-more ends without sending a
     * request.
     */
    private boolean isLastPage;
    /**
     * Page counter local to this fragment. It starts at 1 and goes up by one after each successful
     * page, so it always points at the next page to fetch.
     */
    private int pageNum = 1;
    private CouponModel couponModel;
    private TextView tvNoCoupon;
    private ImageView ivNoCoupon;
    private Activity mContext;
    private Dialog loadingDialog;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment can only be attached to an Activity.
        mContext = (Activity) context;
    }

    @Override
    protected void findviewId(View view) {
        tvNoCoupon = getView().findViewById(R.id.tv_no_coupon);
        ivNoCoupon = getView().findViewById(R.id.iv_no_coupon);
        refreshLayout = getView().findViewById(R.id.smartrefreshlayout_coupon_invalid);
        recyclerview_unusedcoupon = getView().findViewById(R.id.recycler_unusedcoupon);
        // One loading dialog, shown for the first request and closed by onSuccess or onError.
        loadingDialog = CustomDialogUtil.createLoadingDialog(mContext,
                getResources().getString(R.string.for_loading));
    }

    @Override
    protected void setClickEvent(View view) {
        setRefresh(refreshLayout);
    }

    @Override
    protected void initData() {
        couponModel = new CouponModel(mContext, this);
        // The first page is requested with pageNum 1; the reply arrives in
        // onSuccess(DiscountItemBean).
        couponModel.getCouponList();//获取优惠券
        loadingDialog.show();

        adapter = new CommonAdapter<DiscountItemBean.ObjectBean.ListBean>(getActivity(), R.layout.item_coupon_used, conponListBean) {
            @Override
            protected void convert(ViewHolder holder, DiscountItemBean.ObjectBean.ListBean bean, int position) { TextView tvcouponzhe = (TextView)holder.getView(R.id.tv_fracture);//折
                TextView tvcouponyuan = (TextView)holder.getView(R.id.tv_dollar);//元
                TextView tvCouponValue = (TextView)holder.getView(R.id.tv_coupon_value);//优惠券数额
                TextView tvCouponType = (TextView)holder.getView(R.id.tv_coupon_type);//优惠券类型
                int couponType = bean.getCouponType();
                switch (couponType){
                    case 2://折扣券
                        tvCouponType.setText("折扣券");
                        // Discount coupons show the value divided by ten, so a value of 85 shows
                        // as 8.5 with the discount label visible.
                        tvCouponValue.setText(bean.getValue()/10.0+"");
                        tvcouponzhe.setVisibility(View.VISIBLE);
                        tvcouponyuan.setVisibility(View.GONE);
                        break;
                    case 1://现金券
                        tvCouponType.setText("现金劵");
                        tvCouponValue.setText(bean.getValue()+"");
                        tvcouponzhe.setVisibility(View.GONE);
                        tvcouponyuan.setVisibility(View.VISIBLE);
                        break;
                    case 3://满减券
                        tvCouponValue.setText(bean.getValue()+"");
                        // Full-reduction coupons show the threshold in the type label, so a
                        // standard of 100 reads 满100元可用.
                        tvCouponType.setText("满"+bean.getStandard()+"元可用");
                        tvcouponzhe.setVisibility(View.GONE);
                        tvcouponyuan.setVisibility(View.VISIBLE);
                        break;
                }
                holder.setText(R.id.tv_coupon_name, bean.getDiscountName());//优惠券名称
                holder.setText(R.id.tv_coupon_time, bean.getDeadlineStr());//优惠券使用的截至时间
                holder.setText(R.id.tv_coupon_user_explain, bean.getDiscountRange());//优惠券使用范围
                ImageView ivCouponStatus = (ImageView)holder.getView(R.id.iv_coupon_status);//优惠券使用状态
                // Every row gets the used stamp image, whatever the coupon type.
                Glide.with(mContext).load(R.drawable.used_coupon).into(ivCouponStatus);
                LinearLayout llUnusedCoupon = (LinearLayout)holder.getView(R.id.ll_unusecoupon_bg);//优惠券背景
                RelativeLayout rlcouponright = (RelativeLayout) holder.getView(R.id.rl_coupon_right);
                ImageButton ibuseexplain = (ImageButton) holder.getView(R.id.ib_use_explain);
                TextView tvUseExplain = (TextView) holder.getView(R.id.tv_coupon_user_explain);
                View view = holder.getView(R.id.view_line_coupon);
                // Each bind resets the row to collapsed, because recycled views may still show
                // another coupon's expanded state. The tag holds that state as "0" or "1".
                ibuseexplain.setTag("0");
                tvUseExplain.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                rlcouponright.setBackgroundResource(R.drawable.coupon_right_bg);
                ibuseexplain.setImageResource(R.drawable.icon_arrow_down);
                llUnusedCoupon.setBackgroundResource(R.drawable.icon_used_coupon_bg);
                ibuseexplain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on a collapsed row sets the tag to "1", shows the usage text and
                        // divider and switches to the expanded backgrounds. The next tap restores
                        // the collapsed state. Unlike the unused list, the background does not
                        // depend on the coupon type.
                        if (ibuseexplain.getTag().equals("0")) {
                            ibuseexplain.setTag("1");
                            tvUseExplain.setVisibility(View.VISIBLE);
                            view.setVisibility(View.VISIBLE);
                            rlcouponright.setBackgroundResource(R.drawable.coupon_right_bg_show);
                            ibuseexplain.setImageResource(R.drawable.icon_arrow_up);
                            llUnusedCoupon.setBackgroundResource(R.drawable.icon_used_coupon_show_bg);
                        } else if (ibuseexplain.getTag().equals("1")) {
                            ibuseexplain.setTag("0");
                            tvUseExplain.setVisibility(View.GONE);
                            view.setVisibility(View.GONE);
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
        // Inflated with no parent, so the returned view is handed back to the caller to be
        // attached.
        return inflater.inflate(R.layout.invalidcoupon_fragment, null, false);
    }
    private void setRefresh(SmartRefreshLayout refreshLayout){
        // 上拉加载
        refreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadmore(true);//是否启用加载更多功能
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // A page already marked as last ends loading with no-more-data and sends no
                // request.
                if (isLastPage) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                }else{
                    // This fragment keeps its own page counter. It advances once a page has loaded.
                    couponModel.getCouponList();//获取优惠券
                }
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Constant.pageNum = 1;
    }

    @Override
    public String getToken() {
        SharedPreferences preferencess = mContext.getSharedPreferences(Constant.SP_FILE_NAME,Context.MODE_PRIVATE);
        return preferencess.getString(Constant.SP_TOKEN,"");
    }

    @Override
    public String getPageSize() {
        return String.valueOf(Constant.pageSize);
    }

    @Override
    public String getUseType() {
        // Marks this list as use type 2 for the model; the unused-coupon list answers 1.
        return "2";
    }

    @Override
    public String getExchangeCode() {
        // This list has no exchange input, so it has no code to report.
        return null;
    }

    @Override
    public String getPageNum() {
        // Sends this fragment's own counter, not Constant.pageNum.
        return String.valueOf(pageNum);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onError(Throwable throwable) {
        CustomDialogUtil.closeDialog(loadingDialog);
        // Load-more is always finished here; pageNum was never advanced for the failed request, so
        // nothing is rolled back.
        refreshLayout.finishLoadmore();
        Toast.makeText(mContext, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(DiscountItemBean discountItemBean) {
        if (discountItemBean != null){
            CustomDialogUtil.closeDialog(loadingDialog);
            if (discountItemBean.getResult() == 0){
                refreshLayout.finishLoadmore();//结束加载更多
                isLastPage = discountItemBean.getObject().isIsLastPage();
                // A page with no items, when nothing is loaded yet, shows the placeholder, hides
                // the list and turns load-more off.
                if (discountItemBean.getObject().getList().size()<=0 && conponListBean.isEmpty()){
                    tvNoCoupon.setVisibility(View.VISIBLE);
                    ivNoCoupon.setVisibility(View.VISIBLE);
                    recyclerview_unusedcoupon.setVisibility(View.GONE);
                    refreshLayout.setEnableLoadmore(false);
                    refreshLayout.setEnableRefresh(false);
                }else{
                    tvNoCoupon.setVisibility(View.GONE);
                    ivNoCoupon.setVisibility(View.GONE);
                    recyclerview_unusedcoupon.setVisibility(View.VISIBLE);
                    refreshLayout.setEnableLoadmore(true);
                    refreshLayout.setEnableRefresh(false);
                }

                conponListBean.addAll(discountItemBean.getObject().getList());
                // Advancing only after the page is appended means a failed request simply retries
                // the same page. For example, after pages 1 and 2 load, pageNum is 3.
                pageNum++;
                adapter.notifyDataSetChanged();
            }else{
                // A non-zero result ends the load-more spinner and shows the server's message,
                // leaving pageNum unchanged.
                refreshLayout.finishLoadmore();
                Toast.makeText(getActivity(), discountItemBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onSuccess(BaseInfoBean baseInfoBean) {

    }


}
