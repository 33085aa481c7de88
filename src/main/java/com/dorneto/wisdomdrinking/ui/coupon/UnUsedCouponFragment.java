/*
 * Shows the user's unused coupons in a paged list and lets them redeem an exchange code for a
 * coupon. initData creates a CouponModel bound to this fragment as its CouponView, requests the
 * first page and builds the adapter over conponListBean; replies come back through onSuccess and
 * onError. The getters below supply the token, page number, page size, use type and exchange code
 * that the view interface asks for. Paging uses the shared static Constant.pageNum together with
 * isLoadingMore and isLastPage: a load-more advances the page, each successful page is appended,
 * and a failed load-more steps the page back. findviewId must run before initData and
 * setClickEvent, because both use the views and the dialog it looks up.
 */
package com.dorneto.wisdomdrinking.ui.coupon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseFragment;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;
import com.dorneto.wisdomdrinking.ui.mydata.CouponGoodsActivity;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UnUsedCouponFragment extends BaseFragment implements CouponView {
    private EditText etCoupon;
    private TextView tvExchange;
    private RecyclerView recyclerview_unusedcoupon;;
    /**
     * Backing list shared with the adapter. Pages are only ever appended with addAll and never
     * cleared here, so it holds every page loaded so far.
     */
    List<DiscountItemBean.ObjectBean.ListBean> conponListBean = new ArrayList<>();
    private CommonAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Taken from the latest successful page. Once it is true, a load-more gesture ends in the
     * no-more-data state instead of sending a request.
     */
    private boolean isLastPage;
    /**
     * True only between a load-more request and its reply, so onError and onSuccess know whether
     * Constant.pageNum was advanced and must be stepped back.
     */
    private boolean isLoadingMore;
    private CouponModel couponModel;
    private TextView tvNoCoupon;
    private ImageView ivNoCoupon;
    private Activity mContext;
    private Dialog loadingDialog;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment can only be attached to an Activity; any other Context
        // throws ClassCastException here.
        mContext = (Activity) context;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and attachToRoot false, so the returned view is handed back to
        // the caller to be attached.
        return inflater.inflate(R.layout.unusedcoupon_fragment, null, false);
    }

    @Override
    protected void findviewId(View view) {
        // Views are looked up through getView() rather than the parameter, so this needs the
        // fragment's root view to exist already.
        tvExchange = getView().findViewById(R.id.tv_exchange_coupon);//兑换优惠券
        etCoupon = getView().findViewById(R.id.et_coupon);
        tvNoCoupon = getView().findViewById(R.id.tv_no_coupon);
        ivNoCoupon = getView().findViewById(R.id.iv_no_coupon);
        recyclerview_unusedcoupon = getView().findViewById(R.id.recycler_unusedcoupon);
        refreshLayout = getView().findViewById(R.id.smartrefreshlayout_coupon_unused);
        // One loading dialog is created here and reused for both the list request and the exchange
        // request.
        loadingDialog = CustomDialogUtil.createLoadingDialog(mContext,
                getResources().getString(R.string.for_loading));
    }

    @Override
    protected void setClickEvent(View view) {
        tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty code is sent; an empty field just shows a toast asking for the
                // code.
                if(!TextUtils.isEmpty(etCoupon.getText().toString())){
                    //首先隐藏键盘
                    InputMethodManager imm = (InputMethodManager) mContext.
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is closed using the window token of the currently focused view
                    // before the request starts.
                    imm.
                            hideSoftInputFromWindow(mContext.
                                    getCurrentFocus().
                                    getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // onSuccess(BaseInfoBean) closes this dialog and shows either the success
                    // toast or the server's message.
                    couponModel.exchangeCoupon();//兑换优惠券
                    loadingDialog.show();
                }else
                    Toast.makeText(mContext,"请输入优惠券兑换码",Toast.LENGTH_SHORT).show();

            }
        });
        setRefresh(refreshLayout);
    }
    @Override
    protected void initData() {
        // The model is bound to this fragment as its view, so it must exist before any click or
        // load-more handler calls it.
        couponModel = new CouponModel(mContext, this);
        couponModel.getCouponList();//获取优惠券
        loadingDialog.show();
        // The adapter renders conponListBean directly, so changes to that list show up only after
        // notifyDataSetChanged.
        adapter = new CommonAdapter<DiscountItemBean.ObjectBean.ListBean>(mContext, R.layout.item_coupon, conponListBean) {
            @Override
            protected void convert(ViewHolder holder, DiscountItemBean.ObjectBean.ListBean bean, int position) {
                TextView tvcouponzhe = (TextView)holder.getView(R.id.tv_fracture);//折
                TextView tvcouponyuan = (TextView)holder.getView(R.id.tv_dollar);//元
                LinearLayout llUnusedCoupon = (LinearLayout)holder.getView(R.id.ll_unusecoupon_bg);//优惠券背景
                TextView tvCouponValue = (TextView)holder.getView(R.id.tv_coupon_value);//优惠券数额
                TextView tvCouponType = (TextView)holder.getView(R.id.tv_coupon_type);//优惠券类型（折扣券2，现金券1，满减券3）
                // couponType is captured here and reused by the expand toggle below to pick the
                // matching background.
                int couponType = bean.getCouponType();
                switch (couponType){
                    case 2://折扣券
                        llUnusedCoupon.setBackgroundResource(R.drawable.icon_discount_coupon);
                        tvCouponType.setText("折扣券");
                        // Discount coupons show the value divided by ten with the discount label
                        // visible, so a value of 85 shows as 8.5.
                        tvCouponValue.setText(bean.getValue()/10.0+"");
                        tvcouponzhe.setVisibility(View.VISIBLE);
                        tvcouponyuan.setVisibility(View.GONE);
                        break;
                    case 1://现金券
                        llUnusedCoupon.setBackgroundResource(R.drawable.icon_decrement_coupon);
                        tvCouponType.setText("现金劵");
                        tvCouponValue.setText(bean.getValue()+"");
                        tvcouponzhe.setVisibility(View.GONE);
                        tvcouponyuan.setVisibility(View.VISIBLE);
                        break;
                    case 3://满减券
                        llUnusedCoupon.setBackgroundResource(R.drawable.icon_cash_coupon);
                        tvCouponValue.setText(bean.getValue()+"");
                        // Full-reduction coupons show the threshold in the type label, so a
                        // standard of 100 reads 满100元可用, with the yuan label visible.
                        tvCouponType.setText("满"+bean.getStandard()+"元可用");
                        tvcouponzhe.setVisibility(View.GONE);
                        tvcouponyuan.setVisibility(View.VISIBLE);
                        break;
                }

                TextView tvcouponTime = (TextView)holder.getView(R.id.tv_coupon_time);
                ImageView ivCouponDeadlinestatus = (ImageView)holder.getView(R.id.iv_coupon_deadlinestatus);
                // Deadline status picks the badge: null shows no badge, 2 shows the near-expiry
                // badge, 1 shows the not-started badge, and 3 shows the near-expiry badge with red
                // time text. Any other value hides the badge and leaves the time colour unchanged.
                if (bean.getDeadlineStatus()==null){
                    ivCouponDeadlinestatus.setVisibility(View.GONE);
                    tvcouponTime.setTextColor(Color.parseColor("#9A9A9A"));

                }else if (bean.getDeadlineStatus().intValue()==2){//快到期
                    ivCouponDeadlinestatus.setVisibility(View.VISIBLE);
                    ivCouponDeadlinestatus.setImageResource(R.drawable.icon_fast_expiration);
                    tvcouponTime.setTextColor(Color.parseColor("#9A9A9A"));

                }else if (bean.getDeadlineStatus().intValue()==1){//未开始
                    ivCouponDeadlinestatus.setVisibility(View.VISIBLE);
                    ivCouponDeadlinestatus.setImageResource(R.drawable.icon_not_start);
                    tvcouponTime.setTextColor(Color.parseColor("#9A9A9A"));


                }else if (bean.getDeadlineStatus().intValue()==3){//已到期
                    ivCouponDeadlinestatus.setVisibility(View.VISIBLE);
                    ivCouponDeadlinestatus.setImageResource(R.drawable.icon_fast_expiration);
                    tvcouponTime.setTextColor(Color.parseColor("#F60202"));
                }else
                    ivCouponDeadlinestatus.setVisibility(View.GONE);



                holder.setText(R.id.tv_coupon_name, bean.getDiscountName());//优惠券名称
                tvcouponTime.setText(bean.getDeadlineStr());//优惠券使用的截至时间
                holder.setText(R.id.tv_coupon_user_explain, bean.getDiscountRange());//优惠券使用范围
                RelativeLayout rlcouponright = (RelativeLayout) holder.getView(R.id.rl_coupon_right);
                ImageButton ibuseexplain = (ImageButton) holder.getView(R.id.ib_use_explain);
                TextView tvUseExplain = (TextView) holder.getView(R.id.tv_coupon_user_explain);
                View view = holder.getView(R.id.view_line_coupon);
                // Every bind resets the row to collapsed, because recycled views may still show
                // another coupon's expanded state. The tag holds that state as "0" or "1".
                ibuseexplain.setTag("0");
                tvUseExplain.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                rlcouponright.setBackgroundResource(R.drawable.coupon_right_bg);
                ibuseexplain.setImageResource(R.drawable.icon_arrow_down);
                ibuseexplain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on a collapsed row sets the tag to "1", shows the usage text and
                        // divider, and swaps both backgrounds to their expanded variants for this
                        // coupon type. The next tap reverses every step.
                        if (ibuseexplain.getTag().equals("0")) {
                            ibuseexplain.setTag("1");
                            tvUseExplain.setVisibility(View.VISIBLE);
                            view.setVisibility(View.VISIBLE);
                            rlcouponright.setBackgroundResource(R.drawable.coupon_right_bg_show);
                            ibuseexplain.setImageResource(R.drawable.icon_arrow_up);
                            switch (couponType){
                                case 2://折扣券
                                    llUnusedCoupon.setBackgroundResource(R.drawable.icon_discount_coupon_show);
                                    break;
                                case 1://现金券
                                    llUnusedCoupon.setBackgroundResource(R.drawable.icon_decrement_coupon_show);
                                    break;
                                case 3://满减券
                                    llUnusedCoupon.setBackgroundResource(R.drawable.icon_cash_coupon_show);
                                    break;
                            }
                        } else if (ibuseexplain.getTag().equals("1")) {
                            ibuseexplain.setTag("0");
                            tvUseExplain.setVisibility(View.GONE);
                            view.setVisibility(View.GONE);
                            rlcouponright.setBackgroundResource(R.drawable.coupon_right_bg);
                            ibuseexplain.setImageResource(R.drawable.icon_arrow_down);
                            switch (couponType){
                                case 2://折扣券
                                    llUnusedCoupon.setBackgroundResource(R.drawable.icon_discount_coupon);
                                    break;
                                case 1://现金券
                                    llUnusedCoupon.setBackgroundResource(R.drawable.icon_decrement_coupon);
                                    break;
                                case 3://满减券
                                    llUnusedCoupon.setBackgroundResource(R.drawable.icon_cash_coupon);
                                    break;
                            }

                        }

                    }
                });

                holder.getView(R.id.tv_touse_coupon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent couponIntent= new Intent(mContext, CouponGoodsActivity.class);
                        // The coupon id is passed as the "couponId" extra so the goods screen
                        // knows which coupon is being used.
                        couponIntent.putExtra("couponId", bean.getId());
                        startActivity(couponIntent);

                    }
                });
            }
        };

        recyclerview_unusedcoupon.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview_unusedcoupon.setAdapter(adapter);

    }

    private void setRefresh(SmartRefreshLayout refreshLayout){
        // 上拉加载
        refreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        // Only pull-up loading is enabled; pull-down refresh stays off.
        refreshLayout.setEnableLoadmore(true);//是否启用加载更多功能
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // A page already marked as last ends loading with no-more-data and sends no
                // request.
                if (isLastPage) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                }else{
                    // Constant.pageNum is a static that other lists use too. It is advanced here
                    // and reset to 1 in onDestroy.
                    Constant.pageNum++;
                    isLoadingMore = true;
                    couponModel.getCouponList();//获取优惠券
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Returns the shared page counter to its first page so the next list that uses it starts
        // from page 1.
        Constant.pageNum = 1;
    }

    @Override
    public String getToken() {
        SharedPreferences preferencess = mContext.getSharedPreferences(Constant.SP_FILE_NAME,Context.MODE_PRIVATE);
        // Reads the saved token from the app's private preferences; if no token is stored it
        // returns an empty string.
        return preferencess.getString(Constant.SP_TOKEN,"");
    }

    @Override
    public String getPageSize() {
        return String.valueOf(Constant.pageSize);
    }

    @Override
    public String getUseType() {
        // Marks this list as use type 1 for the model; the used-coupon list answers 2.
        return "1";
    }

    @Override
    public String getExchangeCode() {
        // Trimmed, so surrounding spaces are not sent with the code.
        return etCoupon.getText().toString().trim();
    }

    @Override
    public String getPageNum() {
        return String.valueOf(Constant.pageNum);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onError(Throwable throwable) {
        // Failures close the loading dialog, roll back a pending load-more and show a toast.
        CustomDialogUtil.closeDialog(loadingDialog);
        // The page is stepped back only when a load-more was pending, so a failed first load
        // leaves the counter at 1. For example, load-more moves it from 2 to 3 and a failure
        // returns it to 2.
        if (isLoadingMore) {
            isLoadingMore = false;
            Constant.pageNum--;
            refreshLayout.finishLoadmore();
        }
        Toast.makeText(mContext, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(DiscountItemBean discountItemBean) {
        // The flag is copied and then cleared before the reply is handled, so an error result
        // further down can still tell whether to roll the page back.
        boolean loadingMore = isLoadingMore;
        isLoadingMore = false;
        if (discountItemBean != null){
            CustomDialogUtil.closeDialog(loadingDialog);
            if (discountItemBean.getResult() == 0){
                refreshLayout.finishLoadmore();//结束加载更多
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

                // isLastPage is refreshed from every successful page before that page's items are
                // appended.
                isLastPage = discountItemBean.getObject().isIsLastPage();
                conponListBean.addAll(discountItemBean.getObject().getList());
                adapter.notifyDataSetChanged();
            }else{
                // When the server returns a non-zero result for a load-more, the page advanced in
                // onLoadmore is undone so the same page can be requested again.
                if (loadingMore) {
                    Constant.pageNum--;
                    refreshLayout.finishLoadmore();
                }
                Toast.makeText(mContext, discountItemBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onSuccess(BaseInfoBean baseInfoBean) {
        if (baseInfoBean != null){
            CustomDialogUtil.closeDialog(loadingDialog);
            if (baseInfoBean.getResult() == 0){
                Toast.makeText(mContext, "兑换成功", Toast.LENGTH_SHORT).show();
                etCoupon.setText("");
                // Clears the input and redraws the current list; no new page is requested here.
                adapter.notifyDataSetChanged();
            }else{
                Toast.makeText(mContext, baseInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
