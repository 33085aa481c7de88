/*
 * Shows a paged list of orders for the status code "2" and lets the user confirm receipt or look
 * up shipment tracking for an order. initData builds two presenters, OrderListCompl and
 * ExpressComl, both given this fragment as their view. They read request values from its getters:
 * status, token, page number and size, order id and detail id. Results come back through the three
 * onSuccess overloads and onError. The state they share is mOrderlist (the adapter's rows), the
 * paging fields, orderId and mPosition for receipt, and expressId plus the views of the open
 * tracking dialog. setData uses mMRvAll, so findviewId must have run before initData.
 */
package com.dorneto.wisdomdrinking.ui.orderFragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseFragment;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.login.entity.IsRegisteredBean;
import com.dorneto.wisdomdrinking.ui.shop.OrderListAdapter;
import com.dorneto.wisdomdrinking.ui.shop.activity.OrderDetailActivity;
import com.dorneto.wisdomdrinking.ui.shop.bean.ExpressBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.OrderDetailBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.OrderListBean;
import com.dorneto.wisdomdrinking.ui.shop.model.ExpressComl;
import com.dorneto.wisdomdrinking.ui.shop.model.IExpressView;
import com.dorneto.wisdomdrinking.ui.shop.model.IOrderListView;
import com.dorneto.wisdomdrinking.ui.shop.model.OrderListCompl;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.dorneto.wisdomdrinking.util.ScreenUtil;
import com.dorneto.wisdomdrinking.view.GridItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CancledFragment extends BaseFragment implements IOrderListView, IExpressView {
    /**
     * Set in onAttach by casting the host context, so the fragment must be attached to an Activity
     * or the cast throws.
     */
    private Activity mContext;
    private RecyclerView mMRvAll;
    private OrderListAdapter mAdapter;
    /**
     * Rows handed to OrderListAdapter in setData. Refresh clears it, onSuccess appends each page,
     * and a confirmed receipt removes one row; each change is followed by notifyDataSetChanged.
     */
    private List<OrderListBean.ObjectBean.ListBean> mOrderlist;
    private Dialog mLoadingDialog;
    private OrderListCompl mOrderListCompl;
    /**
     * One-based page index that getPageNo reports. It goes up before a load-more request and back
     * down when that request fails.
     */
    private int pageNum = 1;
    /**
     * True only while a load-more request is pending, so onError knows whether to undo the pageNum
     * increment.
     */
    private boolean mLoadingMore;
    private int pageSize = 10;
    /**
     * Copied from the last successful page reply; while it is true, load-more stops requesting and
     * reports no more data.
     */
    private boolean mIsLastPage;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Order chosen in the receipt prompt; getOrderId reports it and it stays 0 (reported as "0")
     * until the first tap.
     */
    private int orderId;
    /**
     * Row index saved when receipt is confirmed; the receipt onSuccess removes the row at this
     * index.
     */
    private int mPosition;
    private ExpressComl mExpressComl;
    /**
     * Order detail id that getOrderDetailId reports to the tracking presenter. It is the first
     * product when a dialog opens and the chosen product after a popup pick.
     */
    private String expressId;
    /**
     * These tracking views belong to the most recently opened dialog and are replaced each time
     * one opens; onSuccess(ExpressBean) writes into them.
     */
    private NestedScrollView mNslogsticslist;
    private LinearLayout mLl_nodata;
    private RecyclerView mRvlogistics;
    private LinearLayout mLogsticslist;
    /**
     * Tracking entries of the latest reply, kept as a field so convert can tell which row is the
     * last.
     */
    private List<ExpressBean.ObjectBean.DataBean> mData;

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initData() {

        // The loading dialog is shown before the first page request. It is closed in onSuccess,
        // for a null reply too, and in onError.
        mLoadingDialog = CustomDialogUtil.createLoadingDialog(mContext, getResources().getString(R.string.for_loading));
        mLoadingDialog.show();
        mOrderlist = new ArrayList<>();
        mOrderListCompl = new OrderListCompl(mContext, this);
        // First request runs with pageNum 1 and mLoadingMore false, so a failure here leaves the
        // page index unchanged.
        mOrderListCompl.getOrderList();
        mExpressComl = new ExpressComl(mContext, this);
        // Binds the adapter and its callbacks to the list that was just created above.
        setData();
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_order_all, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Override
    protected void findviewId(View view) {
        mMRvAll = view.findViewById(R.id.recycleview_order_all);
        mRefreshLayout = view.findViewById(R.id.refreshlayou_order);
        mLl_nodata = view.findViewById(R.id.ll_no_waitpay_data);

    }

    @Override
    protected void setClickEvent(View view) {

        mRefreshLayout.setEnableRefresh(true);

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

                // While more pages exist, the index is advanced first so getPageNo already reports
                // the next page when the presenter asks for it.
                if (!mIsLastPage) {
                    pageNum++;
                    mLoadingMore = true;
                    mOrderListCompl.getOrderList();
                } else {
                    // No request is made; the footer only switches to its no-more-data state.
                    mRefreshLayout.finishLoadmoreWithNoMoreData();
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // The list is cleared and paging reset to page 1 before the request, so the reply
                // replaces the rows rather than adding to stale ones. mIsLastPage keeps its old
                // value until that reply arrives.
                mOrderlist.clear();
                pageNum = 1;
                mOrderListCompl.getOrderList();
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared static Constant.pageNum, which is separate from this fragment's own
        // pageNum field.
        Constant.pageNum = 1;
    }


    private void setData() {

        mMRvAll.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new OrderListAdapter(mContext, mOrderlist);
        mMRvAll.setAdapter(mAdapter);
        mAdapter.setOnItemClicklistener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, List<OrderListBean.ObjectBean.ListBean.ExpressOrderDetailsBean> expressOrderDetails) {
                // The adapter position indexes straight into mOrderlist, so both must hold the
                // same rows in the same order.
                int id = mOrderlist.get(position).getId();
                String isSale = mOrderlist.get(position).getIsSale();
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("orderId", id);
                intent.putExtra("isSale", isSale);
                Bundle bundle = new Bundle();
                // The cast requires the given list's runtime type to be Serializable.
                bundle.putSerializable("expresslist", (Serializable) expressOrderDetails);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });

        mAdapter.toSureOrder(new OrderListAdapter.OnSureOrder() {
            @Override
            public void sureOrder(int orderId1, int position) {

                // orderId is stored as soon as the prompt opens, but mPosition only when the user
                // confirms. Cancelling therefore leaves orderId changed and mPosition as it was.
                orderId = orderId1;
                new AlertDialog.Builder(mContext)
                        .setMessage("是否确认收货？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPosition = position;
                                // The presenter reads getOrderId; its reply arrives in
                                // onSuccess(IsRegisteredBean), which removes the row at mPosition.
                                mOrderListCompl.sureOrder();
                                mAdapter.notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();

            }
        });

        mAdapter.queryExpress(new OrderListAdapter.QueryExpresslistener() {
            @Override
            public void queryExpress(int position, final List<OrderListBean.ObjectBean.ListBean.ExpressOrderDetailsBean> expressOrderDetailsBeanList) {

                // A null or empty detail list only shows a toast; no dialog opens and no query is
                // made.
                if (expressOrderDetailsBeanList != null && expressOrderDetailsBeanList.size() > 0) {

                    // The dialog is 48 px narrower than the screen and two thirds of its height. A
                    // 1080x1920 screen gives 1032x1280.
                    final Dialog dialog = CustomDialogUtil.showDialog(mContext, R.layout.item_logistics,
                            (ScreenUtil.getScreenWidth(mContext) - 48),
                            (ScreenUtil.getScreenHeight(mContext) * 2 / 3));
                    dialog.show();
                    mNslogsticslist = dialog.findViewById(R.id.ns_logstics_list);
                    mLogsticslist = dialog.findViewById(R.id.ll_no_logstics);

                    ImageView ivArrowDown = dialog.findViewById(R.id.iv_arrro_down);
                    final RelativeLayout rvLogisticts = dialog.findViewById(R.id.relative_produce);
                    mRvlogistics = dialog.findViewById(R.id.rv_logistics);
                    final TextView tvProduct = dialog.findViewById(R.id.tv_product_logistics);

                    if (expressOrderDetailsBeanList != null && expressOrderDetailsBeanList.size() > 0) {
                        // The label starts on the first product, matching the expressId queried
                        // below.
                        tvProduct.setText(expressOrderDetailsBeanList.get(0).getProductName());
                    }

                    View iv_close = dialog.findViewById(R.id.ib_close_logistics);
                    iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();

                        }
                    });

                    ivArrowDown.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The arrow opens a popup listing all products in this order, so
                            // another product's tracking can be picked.
                            logisticsForProduct(rvLogisticts, tvProduct, expressOrderDetailsBeanList);
                        }
                    });

                    // The first product's detail id is queried by default. The loading dialog
                    // stays up until onSuccess(ExpressBean) closes it.
                    expressId = expressOrderDetailsBeanList.get(0).getOrderDetailId();
                    mLoadingDialog.show();
                    mExpressComl.queryExpress();
                } else {

                    Toast.makeText(getContext(), "暂无物流信息！", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    /**
     * Shows a drop-down of the order's products under the product row. Picking one sets expressId
     * and the label, queries that product's tracking, and closes the popup.
     */
    private void logisticsForProduct(RelativeLayout rvLogisticts, final TextView tvProduct,
                                     final List<OrderListBean.ObjectBean.ListBean.ExpressOrderDetailsBean> expressOrderDetailsBeanList) {

        final PopupWindow popupWindow = new PopupWindow();
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_pop_logistics, null, false);
        popupWindow.setContentView(inflate);

        // Integer arithmetic on the screen width. A width of 1080 gives
        // 1080*4/5 = 864, minus 56 = 808.
        int k = ScreenUtil.getScreenWidth(mContext) * 4 / 5 - 28 - 28;
        popupWindow.setWidth(k);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Focusable and outside-touchable with a transparent background, so a tap outside the
        // popup dismisses it.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Anchored below the product row with a 5 px vertical offset.
        popupWindow.showAsDropDown(rvLogisticts, 0, 5, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        RecyclerView RvProductLogistics = inflate.findViewById(R.id.rv_product_logistics);

        // Rows are bound from the same detail list the dialog was opened with, so a row position
        // is a valid index into it.
        CommonAdapter<OrderListBean.ObjectBean.ListBean.ExpressOrderDetailsBean> adapter = new CommonAdapter<OrderListBean.ObjectBean.ListBean.ExpressOrderDetailsBean>(mContext, R.layout.item_pruduct_part, expressOrderDetailsBeanList) {
            @Override
            protected void convert(ViewHolder holder, OrderListBean.ObjectBean.ListBean.ExpressOrderDetailsBean expressOrderDetailsBean, int position) {

                holder.setText(R.id.tv_product_selected, expressOrderDetailsBean.getProductName());
            }
        };

        GridItemDecoration gridItemDecoration = new GridItemDecoration(mContext, 1);
        gridItemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_divider));
        RvProductLogistics.addItemDecoration(gridItemDecoration);
        RvProductLogistics.setLayoutManager(new LinearLayoutManager(mContext));
        RvProductLogistics.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // The chosen product replaces the one shown before; the new query's reply redraws
                // the dialog's tracking list.
                expressId = expressOrderDetailsBeanList.get(position).getOrderDetailId();
                tvProduct.setText(expressOrderDetailsBeanList.get(position).getProductName());
                mLoadingDialog.show();
                mExpressComl.queryExpress();
                popupWindow.dismiss();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public String getStatus() {
        // Fixed status code this tab reports to the order-list presenter.
        return "2";
    }

    @Override
    public String getOrderId() {
        return String.valueOf(orderId);
    }


    @Override
    public String getToken() {
        // Reads the saved login token; an empty string comes back when none has been stored.
        SharedPreferences preferences = mContext.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE);
        return preferences.getString(Constant.SP_TOKEN, "");
    }

    @Override
    public String getPageSize() {
        return String.valueOf(pageSize);
    }

    @Override
    public String getPageNo() {
        return String.valueOf(pageNum);
    }

    @Override
    public void onSuccess(OrderListBean orderListBean) {
        // Cleared first, because any reply, even a failing one, ends the pending load-more.
        mLoadingMore = false;

        if (orderListBean != null) {
            CustomDialogUtil.closeDialog(mLoadingDialog);

            mRefreshLayout.finishRefresh();
            // A result of 0 means success; any other value is a server-side failure that carries a
            // message.
            if (orderListBean.getResult() == 0) {
                mRefreshLayout.finishLoadmore();
                // Updated on every successful page, so a refresh can turn load-more back on.
                mIsLastPage = orderListBean.getObject().isIsLastPage();
                List<OrderListBean.ObjectBean.ListBean> list = orderListBean.getObject().getList();
                // An empty page with no earlier rows hides the whole list and shows the no-data
                // view.
                if (list.size() > 0 || mOrderlist.size() > 0) {

                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mLl_nodata.setVisibility(View.GONE);
                } else {

                    mLl_nodata.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                }
                // Pages accumulate. With pageSize 10, after page 2 the list holds up to 20 rows.
                mOrderlist.addAll(list);
                mAdapter.notifyDataSetChanged();
            } else {
                // On a failure result the page index is rolled back whenever it is above 1, even
                // for a refresh. For example, pageNum 3 becomes 2 and the same page can be asked
                // for again.
                mRefreshLayout.finishLoadmore();
                if (pageNum > 1) {
                    pageNum--;
                }
                Toast.makeText(mContext, orderListBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // A null reply is handled like a network error, except that pageNum is not rolled
            // back.
            CustomDialogUtil.closeDialog(mLoadingDialog);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
            Toast.makeText(mContext, R.string.request_err, Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onError(Throwable throwable) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        // Only a failed load-more undoes its increment. If loading page 2 fails, pageNum goes back
        // to 1 and the next load-more requests page 2 again.
        if (mLoadingMore) {
            pageNum--;
        }
        mLoadingMore = false;
        Toast.makeText(mContext, R.string.request_err, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onSuccess(IsRegisteredBean registeredBean) {

        if (registeredBean != null) {

            if (registeredBean.getResult() == 0) {

                Toast.makeText(mContext, "确认收货成功", Toast.LENGTH_SHORT).show();
                // Removes the row at the position saved when the user confirmed.
                mOrderlist.remove(mPosition);
                mAdapter.notifyDataSetChanged();

            } else {

                Toast.makeText(mContext, registeredBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onOrderDetailSuccess(OrderDetailBean detailBean) {

    }

    @Override
    public String getOrderDetailId() {
        // Stays null until the first tracking query is made.
        return expressId;
    }

    @Override
    public void onSuccess(ExpressBean expressBean) {
        if (expressBean != null) {

            CustomDialogUtil.closeDialog(mLoadingDialog);
            // The tracking list is rebuilt from this reply and shown; a non-zero result shows the
            // no-tracking view instead.
            if (expressBean.getResult() == 0) {
                //解析物流信息
                mData = expressBean.getObject().getData();
                CommonAdapter<ExpressBean.ObjectBean.DataBean> adapter = new CommonAdapter<ExpressBean.ObjectBean.DataBean>(mContext, R.layout.item_logistics_part, mData) {
                    @Override
                    protected void convert(ViewHolder holder, ExpressBean.ObjectBean.DataBean dataBean, int position) {

                        holder.setText(R.id.tv_info_logistics, dataBean.getContext());
                        holder.setText(R.id.tv_date_logistics, dataBean.getTime());

                        // Row 0 is styled as the newest event (primary colour, "new" icon, top
                        // line hidden). Every other row is greyed, with the "old" icon and the
                        // short line showing.
                        if (position == 0) {
                            holder.setTextColor(R.id.tv_date_logistics, getResources().getColor(R.color.colorPrimary));
                            holder.setTextColor(R.id.tv_info_logistics, getResources().getColor(R.color.colorPrimary));
                            holder.getView(R.id.iv_new).setVisibility(View.VISIBLE);
                            holder.getView(R.id.iv_old).setVisibility(View.GONE);
                            holder.getView(R.id.v_short_line).setVisibility(View.INVISIBLE);
                        } else {
                            holder.setTextColor(R.id.tv_date_logistics, getResources().getColor(R.color.color_9));
                            holder.setTextColor(R.id.tv_info_logistics, getResources().getColor(R.color.color_9));
                            holder.getView(R.id.iv_new).setVisibility(View.GONE);
                            holder.getView(R.id.iv_old).setVisibility(View.VISIBLE);
                            holder.getView(R.id.v_short_line).setVisibility(View.VISIBLE);
                        }

                        // The last row hides its connecting lines. A one-entry list is both first
                        // and last, so it shows neither the top nor the bottom line.
                        if (position == mData.size() - 1) {
                            holder.getView(R.id.v_long_line).setVisibility(View.GONE);
                            holder.getView(R.id.v_bottom_line).setVisibility(View.GONE);
                        } else {

                            holder.getView(R.id.v_long_line).setVisibility(View.VISIBLE);
                            holder.getView(R.id.v_bottom_line).setVisibility(View.VISIBLE);
                        }

                    }
                };
                // Binds into the RecyclerView of the most recently opened dialog.
                mRvlogistics.setLayoutManager(new LinearLayoutManager(mContext));
                mRvlogistics.setAdapter(adapter);
                //数据
                mNslogsticslist.setVisibility(View.VISIBLE);
                mLogsticslist.setVisibility(View.GONE);

            } else {

                mNslogsticslist.setVisibility(View.GONE);
                mLogsticslist.setVisibility(View.VISIBLE);
            }

        }
    }
}
