/*
 * Shows the user's orders for after-sale handling. onCreate shows a loading dialog and asks
 * AfterSaleModel for the order list, and the result comes back to onSuccess or onError, which
 * close the dialog. onSuccess refills the shared mlist and refreshes the outer adapter built in
 * initData. Each order row then builds two nested lists, one for score goods and one for cash
 * goods. Tapping a row opens OrderDetailActivity, while the row's bottom button opens
 * AfterSaleSelectActivity with the order id and the sale type taken from the intent. onResume asks
 * for the list again, so returning from those screens shows fresh data.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.dorneto.wisdomdrinking.ui.shop.activity.OrderDetailActivity;
import com.dorneto.wisdomdrinking.ui.shop.bean.OrderListBean;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:售后服务界面
 */
public class AfterSaleServiceActivity extends BaseActivity implements IAfterSaleView {

    @BindView(R.id.recyclerview_aftersale_service_list)
    RecyclerView mAfterSaleServicelistRv;
    private Dialog mLoadingDialog;
    @BindView(R.id.tv_back_titlebar)
    TextView mBackTv;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTilte;
    /**
     * Backing list of mAdapter. onSuccess clears and refills it in place, so the adapter keeps the
     * same reference and only needs notifyDataSetChanged.
     */
    private List<OrderListBean.ObjectBean.ListBean> mlist;
    private CommonAdapter mAdapter;
    @BindView(R.id.ll_no_aftersale_data)
    LinearLayout mNoAftersaleDataLl;
    private AfterSaleModel mModel;
    /**
     * Sale type from the "aftersaletype" extra, 0 when absent. It is exposed through getSaleType
     * and forwarded to AfterSaleSelectActivity.
     */
    private int mAftersaletype;

    @Override
    public int initLayout() {
        return R.layout.activity_after_sale_service;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mTvTilte.setText(R.string.afterslae_service);
        mLoadingDialog = CustomDialogUtil.createLoadingDialog(this, getResources().getString(R.string.for_loading));
        // Closed in onSuccess or onError.
        mLoadingDialog.show();
        Intent intent = getIntent();
        mAftersaletype = intent.getIntExtra("aftersaletype", 0);
        // The model is given this activity for both constructor arguments, and it reports back
        // through the IAfterSaleView callbacks below.
        mModel = new AfterSaleModel(this, this);
        mlist = new ArrayList<>();
        mModel.getAfterSaleOrderList();
        initData();
    }

    /**
     *  set up the order list adapter and the click listeners
     */
    private void initData() {
        // Outer adapter with one row per order, bound to mlist. convert runs on every bind, so
        // each visibility is set in both branches to reset recycled rows.
        mAdapter = new CommonAdapter<OrderListBean.ObjectBean.ListBean>(this, R.layout.item_order_aftersale, mlist) {
            @Override
            protected void convert(ViewHolder holder, final OrderListBean.ObjectBean.ListBean listBean, int position) {
                holder.setText(R.id.tv_orderid_aftersale,"订单编号"+listBean.getOrderNo());
                // the order state
                if(listBean.getStatus()==0) {
                    holder.setText(R.id.tv_orderstate_aftersale,"待付款");
                }else if(listBean.getStatus()==1){
                    holder.setText(R.id.tv_orderstate_aftersale,"待发货");
                }else if(listBean.getStatus()==2){
                    holder.setText(R.id.tv_orderstate_aftersale,"待收货");
                }else if(listBean.getStatus()==3){
                    holder.setText(R.id.tv_orderstate_aftersale,"取消订单");
                }else if(listBean.getStatus()==4){
                    holder.setText(R.id.tv_orderstate_aftersale,"已完成");
                }
                // the goods count and the order totals
                holder.setText(R.id.tv_goods_capital_list_aftersale,"共"+listBean.getTotalCount()+"件商品  总计：");
                // The score total is shown only when it is non-null and non-empty. The text below
                // is set either way, so a null total only ends up in a view that is already
                // hidden.
                if(listBean.getTotalScore()==null){
                    holder.getView(R.id.tv_score_order_aftersale).setVisibility(View.GONE);
                }else {
                    if(TextUtils.isEmpty(listBean.getTotalScore())){
                        holder.getView(R.id.tv_score_order_aftersale).setVisibility(View.GONE);
                    }else {
                        holder.getView(R.id.tv_score_order_aftersale).setVisibility(View.VISIBLE);
                    }
                }
                holder.setText(R.id.tv_score_order_aftersale,listBean.getTotalScore()+"水分子");
                // Same rule for the cash total: it is shown only when non-null and non-empty, with
                // the text prefixed by the currency sign.
                if(listBean.getTotalPrice()==null){
                    holder.getView(R.id.tv_cash_order_aftersale).setVisibility(View.GONE);
                }else {
                    if(TextUtils.isEmpty(listBean.getTotalPrice())){
                        holder.getView(R.id.tv_cash_order_aftersale).setVisibility(View.GONE);
                    }else {
                        holder.getView(R.id.tv_cash_order_aftersale).setVisibility(View.VISIBLE);
                    }
                }
                holder.setText(R.id.tv_cash_order_aftersale,"￥"+listBean.getTotalPrice());
                // the goods lists of the order
                LinearLayout scorell=(LinearLayout) holder.getView(R.id.ll_order_score_aftersale);
                LinearLayout cashll=(LinearLayout) holder.getView(R.id.ll_order_cash_aftersale);
                RecyclerView scorelistRv=(RecyclerView) holder.getView(R.id.lv_score_order_aftersale);
                RecyclerView cashlistRv=(RecyclerView) holder.getView(R.id.lv_cash_order_afterslae);
                List<OrderListBean.ObjectBean.ListBean.ScoreListBean> scorelist = listBean.getScoreList();
                // A goods section is hidden when its list is null or empty, but the nested
                // RecyclerView still gets a new adapter in both cases.
                if(scorelist!=null&&scorelist.size()>0){
                    scorell.setVisibility(View.VISIBLE);
                }else {
                    scorell.setVisibility(View.GONE);
                }
                setScorelist(scorelistRv,scorelist);
                List<OrderListBean.ObjectBean.ListBean.CashListBean> cashList = listBean.getCashList();
                if(cashList!=null&&cashList.size()>0){
                    cashll.setVisibility(View.VISIBLE);
                }else {
                    cashll.setVisibility(View.GONE);
                }
                setCashLit(cashlistRv,cashList);
                // The listener captures this row's listBean, so each bind replaces it with one
                // that carries the current order's id.
                holder.getView(R.id.tv_bottom_state_aftersale).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(AfterSaleServiceActivity.this,AfterSaleSelectActivity.class);
                        intent.putExtra("orderId",listBean.getId());
                        intent.putExtra("aftersaletype",mAftersaletype);
                        startActivity(intent);
                    }
                });
            }
        };
        mAfterSaleServicelistRv.setLayoutManager(new LinearLayoutManager(this));
        mAfterSaleServicelistRv.setAdapter(mAdapter);
        mBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Reads the order at the clicked position. The address is the plain concatenation
                // of province, city, area and street, so "A", "B", "C" and "D" give "ABCD" with no
                // separators.
                int orderId = mlist.get(position).getId();
                String name = mlist.get(position).getName();
                String mobile = mlist.get(position).getMobile();
                String alladdress = mlist.get(position).getProvince()+mlist.get(position).getCity()+mlist.get(position).getArea()+mlist.get(position).getAddress();
                String isSale =mlist.get(position).getIsSale();
                //详情页面
                Intent intent = new Intent(AfterSaleServiceActivity.this, OrderDetailActivity.class);
                intent.putExtra("orderId",orderId);
                intent.putExtra("name",name);
                intent.putExtra("mobile",mobile);
                intent.putExtra("alladdress",alladdress);
                intent.putExtra("alladdress",alladdress);
                intent.putExtra("isSale",isSale);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to this screen, reloading the list. The loading
        // dialog is shown only in onCreate.
        mModel.getAfterSaleOrderList();
    }

    /**
     * cash adapter
     * @param listRv
     * @param cashlist
     */
    private void setCashLit(RecyclerView listRv, List<OrderListBean.ObjectBean.ListBean.CashListBean> cashlist) {
        // Binds cash goods with image, name, price prefixed by the currency sign and count
        // prefixed by "x". The waybill and after-sale status views of the shared item layout are
        // hidden.
        CommonAdapter mAdapter=new CommonAdapter<OrderListBean.ObjectBean.ListBean.CashListBean>(this,R.layout.item_order_all_list,cashlist) {
            @Override
            protected void convert(ViewHolder holder, OrderListBean.ObjectBean.ListBean.CashListBean cashListBean, int position) {
                // Glide shows icon_default while loading and on failure, and keeps only the
                // decoded resource in its disk cache.
                Glide.with(AfterSaleServiceActivity.this).load(cashListBean.getPicUrl()).apply(new RequestOptions()
                        .placeholder(R.drawable.icon_default)
                        .error(R.drawable.icon_default)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                ).into((ImageView) holder.getView(R.id.iv_image_orderall));
                holder.setText(R.id.tv_goodname_orderall,cashListBean.getProductName());
                holder.setText(R.id.tv_price_orderall,"￥"+cashListBean.getPrice());
                holder.setText(R.id.tv_count_orderall,"x"+cashListBean.getCount());
                holder.getView(R.id.tv_waybill_number).setVisibility(View.GONE);
                holder.getView(R.id.tv_status_aftersale).setVisibility(View.GONE);
            }
        };
        listRv.setLayoutManager(new LinearLayoutManager(this));
        listRv.setAdapter(mAdapter);
    }

    /**
     * score adapter
     * @param listRv
     * @param scorelist
     */
    private void setScorelist(RecyclerView listRv, List<OrderListBean.ObjectBean.ListBean.ScoreListBean> scorelist) {
        // Works like setCashLit but for score goods, whose price is shown as a bare number without
        // the currency sign.
        CommonAdapter mAdapter=new CommonAdapter<OrderListBean.ObjectBean.ListBean.ScoreListBean>(this,R.layout.item_order_all_list,scorelist) {
            @Override
            protected void convert(ViewHolder holder, OrderListBean.ObjectBean.ListBean.ScoreListBean scoreListBean, int position) {
                Glide.with(AfterSaleServiceActivity.this).load(scoreListBean.getPicUrl()).apply(new RequestOptions()
                        .placeholder(R.drawable.icon_default)
                        .error(R.drawable.icon_default)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                ).into((ImageView) holder.getView(R.id.iv_image_orderall));
                holder.setText(R.id.tv_goodname_orderall,scoreListBean.getProductName());
                holder.setText(R.id.tv_price_orderall,scoreListBean.getPrice()+"");
                holder.setText(R.id.tv_count_orderall,"x"+scoreListBean.getCount());
                holder.getView(R.id.tv_waybill_number).setVisibility(View.GONE);
                holder.getView(R.id.tv_status_aftersale).setVisibility(View.GONE);
            }
        };
        listRv.setLayoutManager(new LinearLayoutManager(this));
        listRv.setAdapter(mAdapter);
    }


    @Override
    public void onSuccess(OrderListBean orderList) {
        // The dialog is closed first on every response, even when orderList is null.
        CustomDialogUtil.closeDialog(mLoadingDialog);
        if (orderList != null) {
            // A result of 0 replaces the rows. Any other result only shows the server message and
            // keeps the current rows.
            if (orderList.getResult() == 0) {
                mlist.clear();
                // An empty list swaps the RecyclerView for the no-data layout; otherwise the
                // RecyclerView is shown and the no-data layout is hidden.
                if(orderList.getObject().getList().size()>0){
                    mAfterSaleServicelistRv.setVisibility(View.VISIBLE);
                    mNoAftersaleDataLl.setVisibility(View.GONE);
                }else {
                    mNoAftersaleDataLl.setVisibility(View.VISIBLE);
                    mAfterSaleServicelistRv.setVisibility(View.GONE);
                }
                mlist.addAll(orderList.getObject().getList());
                mAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this, orderList.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public void onError(Throwable e) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        // A failed request only shows a toast, and the list keeps its previous contents.
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }
    @Override
    public String getToken() {
        // Token for the request, or an empty string when none is stored.
        SharedPreferences sp = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE);
        String token = sp.getString(Constant.SP_TOKEN,"");
        return token;
    }
    @Override
    public String getOrderId() {
        return null;
    }
    /**
     * Always asks for page 1 with a size of Integer.MAX_VALUE ("2147483647"), so one request
     * covers every order.
     */
    @Override
    public String getPageNo() {
        return "1";
    }
    @Override
    public String getPageSize() {
        return String.valueOf(Integer.MAX_VALUE);
    }
    @Override
    public String getSaleType() {
        // Sale type as text, for example 0 becomes "0".
        return String.valueOf(mAftersaletype);
    }
    @Override
    public String getAfterSaleId() {
        return null;
    }
    @Override
    public String getisSale() {
        return null;
    }
    /**
     * These callbacks of IAfterSaleView do nothing on this screen.
     */
    @Override
    public void onSuccess(AfterSaleDetailBean afterSaleDetail) {

    }
    @Override
    public void onSuccess(SelectAfterSaleBean afterSaleBean) {

    }
    @Override
    public void onSuccess(WorkListBean workListBean) {

    }

}
