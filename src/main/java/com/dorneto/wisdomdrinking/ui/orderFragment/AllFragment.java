/*
 * Shows the user's orders as a paged list with pull-to-refresh and load-more, and lets the user
 * open an order's details, confirm receipt, or view tracking for an order's products.
 * OrderListCompl and ExpressComl make the requests, reading their parameters back from this
 * fragment through the getters (page number, page size, token, order id, order detail id) and
 * answering through the onSuccess overloads and onError. The list's rows live in mAlllist, the
 * same list the adapter shows, so every response appends to it and then calls
 * notifyDataSetChanged. Paging state is shared between the listeners and the callbacks: pageNum,
 * mLoadingMore and mIsLastPage. The tracking dialog's views are kept in fields, because the
 * express response fills them in later.
 */
package com.dorneto.wisdomdrinking.ui.orderFragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class AllFragment extends BaseFragment implements IOrderListView, IExpressView {
    private static final String Tag = AllFragment.class.getSimpleName();
    private RecyclerView mMRvAll;
    private Activity mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity; getWindowManager in logisticsForProduct
        // needs that type.
        mContext = (Activity) context;
    }

    /**
     * Holds every row received since the last reset, one page after another. The adapter is built
     * on this same list instance, so it must not be replaced with a new list, only cleared or
     * appended to.
     */
    private List<OrderListBean.ObjectBean.ListBean> mAlllist;
    /**
     * Only the latest page from the server; its rows are copied into mAlllist.
     */
    private List<OrderListBean.ObjectBean.ListBean> mOrderlist;
    private Dialog loadingDialog;
    private OrderListCompl mOrderListCompl;
    private OrderListAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Paging starts at 1. Load-more raises it, a failed load-more lowers it again, and refresh or
     * a confirmed receipt resets it to 1.
     */
    private int pageNum = 1;
    /**
     * Sent as a string with each list request; it is never changed here.
     */
    private int pageSize = 10;
    /**
     * Taken from the server on each successful page. Once true, further load-more gestures end
     * with the no-more-data state and send no request.
     */
    private boolean mIsLastPage;
    /**
     * Marks the request in flight as a load-more, so that a failure can undo the page increment. A
     * refresh leaves it false.
     */
    private boolean mLoadingMore;
    /**
     * Order picked for confirming receipt; getOrderId hands it to the presenter.
     */
    private int orderId;
    private int mPosition;
    private LinearLayout mLl_nodata;
    private ExpressComl mExpressComl;
    /**
     * Latest tracking entries. The item adapter reads its size to find the last row of the
     * timeline.
     */
    private List<ExpressBean.ObjectBean.DataBean> mData;
    private RecyclerView mRvlogistics;
    private LinearLayout mLogsticslist;
    private NestedScrollView mNslogsticslist;
    /**
     * Order detail whose tracking is requested. It is null until the first tracking query, and
     * getOrderDetailId returns it.
     */
    private String expressId;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_order_all, container, false);
        return view;
    }

    @Override
    protected void findviewId(View mRootView) {
        mMRvAll = (RecyclerView) mRootView.findViewById(R.id.recycleview_order_all);
        mRefreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.refreshlayou_order);
        mLl_nodata = mRootView.findViewById(R.id.ll_no_waitpay_data);
    }

    @Override
    protected void setClickEvent(View mRootView) {
        mRefreshLayout.setEnableRefresh(true);
        // Load-more bumps the page before calling getOrderList, because getPageNo reads pageNum
        // when the request is built. For example, after page 2 has loaded, pageNum becomes 3 and
        // that page is appended on success.
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                if (mIsLastPage) {
                    mRefreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    pageNum = pageNum + 1;
                    mLoadingMore = true;
                    mOrderListCompl.getOrderList();
                }


            }
        });

        // Clears the rows and notifies the adapter right away, so the list shows empty until page
        // 1 comes back and is appended. mIsLastPage keeps its old value until that response
        // arrives.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mAlllist.clear();
                pageNum = 1;
                mOrderListCompl.getOrderList();
                mAdapter.notifyDataSetChanged();


            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets a static page counter in Constant, which is separate from this fragment's own
        // pageNum field.
        Constant.pageNum = 1;
    }

    @Override
    protected void initData() {
        // Must be created before setData passes it to the adapter and before any list response
        // appends to it.
        mAlllist = new ArrayList<>();
        //loading
        loadingDialog = CustomDialogUtil.createLoadingDialog(mContext, getResources().getString(R.string.for_loading));
        //显示
        loadingDialog.show();
        mOrderListCompl = new OrderListCompl(mContext, this);
        // First request, for page 1. Its response closes the loading dialog shown above.
        mOrderListCompl.getOrderList();
        //物流
        mExpressComl = new ExpressComl(mContext, this);
        setData();
    }

    private void setData() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mMRvAll.setLayoutManager(manager);
        mAdapter = new OrderListAdapter(mContext, mAlllist);
        mMRvAll.setAdapter(mAdapter);

        mAdapter.setOnItemClicklistener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, List<OrderListBean.ObjectBean.ListBean.ExpressOrderDetailsBean> expressOrderDetailsBeanList) {
                // The position indexes mAlllist, the list the adapter was built on.
                int orderId = mAlllist.get(position).getId();
                String isSale = mAlllist.get(position).getIsSale();
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("isSale", isSale);
                Bundle bundle = new Bundle();
                // The cast only succeeds if the runtime list type implements Serializable, such as
                // ArrayList; otherwise it throws ClassCastException.
                bundle.putSerializable("expresslist", (Serializable) expressOrderDetailsBeanList);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        mAdapter.toSureOrder(new OrderListAdapter.OnSureOrder() {
            @Override
            public void sureOrder(int orderId, int position) {
                mPosition = position;
                // Stored in the field rather than passed on, because sureOrder reads the id back
                // through getOrderId.
                AllFragment.this.orderId = orderId;
                AlertDialog dialog = new AlertDialog.Builder(mContext).setMessage("是否确认收货？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The result arrives in onSuccess(IsRegisteredBean), which reloads the
                        // list from page 1 on success.
                        mOrderListCompl.sureOrder();
                        mAdapter.notifyDataSetChanged();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).show();
            }
        });
        mAdapter.queryExpress(new OrderListAdapter.QueryExpresslistener() {
            @Override
            public void queryExpress(int position, List<OrderListBean.ObjectBean.ListBean.ExpressOrderDetailsBean> expressOrderDetailsBeanList) {
                // Tracking is offered only for orders that have express detail rows; an empty or
                // null list shows a toast instead.
                if (expressOrderDetailsBeanList != null && expressOrderDetailsBeanList.size() > 0) {
                    int screenWidth = ScreenUtil.getScreenWidth(mContext);
                    int height = ScreenUtil.getScreenHeight(mContext);
                    // The dialog is the screen width minus 48 wide and two-thirds of the screen
                    // height tall. On a 1080×1920 screen that gives 1032 by 1280.
                    Dialog dialog = CustomDialogUtil.showDialog(mContext, R.layout.item_logistics, screenWidth - 48, height * 2 / 3);
                    dialog.show();
                    // Kept in fields because onSuccess(ExpressBean) fills them in once the query
                    // returns. Each new dialog replaces the previous references.
                    mNslogsticslist = (NestedScrollView) dialog.findViewById(R.id.ns_logstics_list);
                    mLogsticslist = (LinearLayout) dialog.findViewById(R.id.ll_no_logstics);
                    ImageView arrowDown = (ImageView) dialog.findViewById(R.id.iv_arrro_down);
                    RelativeLayout rvLogisticts = (RelativeLayout) dialog.findViewById(R.id.relative_produce);
                    mRvlogistics = (RecyclerView) dialog.findViewById(R.id.rv_logistics);
                    TextView tvProduct = (TextView) dialog.findViewById(R.id.tv_product_logistics);
                    if (expressOrderDetailsBeanList != null && expressOrderDetailsBeanList.size() > 0) {
                        tvProduct.setText(expressOrderDetailsBeanList.get(0).getProductName());
                    }
                    dialog.findViewById(R.id.ib_close_logistics).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                    arrowDown.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The arrow opens a popup that lets the user switch to another product
                            // in the same order.
                            logisticsForProduct(rvLogisticts, tvProduct, expressOrderDetailsBeanList);
                        }
                    });
                    // The first product is queried by default, matching the product name shown
                    // above.
                    expressId = expressOrderDetailsBeanList.get(0).getOrderDetailId();
                    //loading
                    //显示
                    loadingDialog.show();
                    // The answer comes back through onSuccess(ExpressBean), or through onError.
                    mExpressComl.queryExpress();

                } else {
                    Toast.makeText(getContext(), "暂无物流信息！", Toast.LENGTH_SHORT).show();

                }

            }
        });

    }

    /**
     * Shows a drop-down popup listing the order's products under the product header. Picking one
     * switches the tracking query to that product and closes the popup.
     */
    private void logisticsForProduct(RelativeLayout rvLogisticts, TextView tvProduct, List<OrderListBean.ObjectBean.ListBean.ExpressOrderDetailsBean> expressOrderDetailsBeanList) {
        PopupWindow window = new PopupWindow();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pop_logistics, null, false);
        //设置contentView
        window.setContentView(view);
        //设置弹窗内布局的宽高
        int width = mContext.getWindowManager().getDefaultDisplay().getWidth();
        // Four-fifths of the display width minus 56; for a width of 1080 that is 864 − 56 = 808.
        window.setWidth(width * 4 / 5 - 56);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置背景图  透明
        window.setBackgroundDrawable(new ColorDrawable(0));
        //设置获取焦点
        window.setFocusable(true);
        //设置可触摸的
        window.setTouchable(true);
        //点击外部关闭弹窗
        window.setOutsideTouchable(true);
        //在该控件下方弹出
        window.showAsDropDown(rvLogisticts, 0, 5, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        //找到控件
        RecyclerView rvProduct = view.findViewById(R.id.rv_product_logistics);
        // Each row shows only the product name; the row's position is also the index into
        // expressOrderDetailsBeanList.
        CommonAdapter<OrderListBean.ObjectBean.ListBean.ExpressOrderDetailsBean> commonAdapter = new CommonAdapter<OrderListBean.ObjectBean.ListBean.ExpressOrderDetailsBean>(mContext, R.layout.item_pruduct_part, expressOrderDetailsBeanList) {
            @Override
            protected void convert(ViewHolder holder, OrderListBean.ObjectBean.ListBean.ExpressOrderDetailsBean expressOrderDetailsBean, int position) {
                holder.setText(R.id.tv_product_selected, expressOrderDetailsBean.getProductName());
            }
        };
        GridItemDecoration itemDecoration = new GridItemDecoration(mContext, 1);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_divider));
        rvProduct.addItemDecoration(itemDecoration);
        rvProduct.setLayoutManager(new LinearLayoutManager(mContext));
        rvProduct.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The query uses the picked product's detail id, and the header label is updated
                // to match before the request is sent.
                expressId = expressOrderDetailsBeanList.get(position).getOrderDetailId();
                tvProduct.setText(expressOrderDetailsBeanList.get(position).getProductName());
                //loading
                //显示
                loadingDialog.show();
                mExpressComl.queryExpress();
                window.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public String getOrderDetailId() {
        return expressId;
    }

    @Override
    public String getToken() {
        // An empty string is returned when no token has been saved.
        SharedPreferences sp = mContext.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE);
        String token = sp.getString(Constant.SP_TOKEN, "");
        return token;
    }

    @Override
    public String getPageSize() {
        return String.valueOf(pageSize);
    }

    @Override
    public String getPageNo() {
        // Read when each list request is built, so it reflects any load-more increment or refresh
        // reset made just before.
        return String.valueOf(pageNum);
    }

    @Override
    public String getOrderId() {
        return String.valueOf(orderId);
    }

    @Override
    public void onSuccess(ExpressBean expressBean) {
        // The result is drawn into the dialog views stored by the queryExpress handler, so a
        // tracking dialog must have been opened first.
        if (expressBean != null) {
            CustomDialogUtil.closeDialog(loadingDialog);
            // A result of 0 shows the timeline. Any other result hides it and shows the
            // no-tracking layout.
            if (expressBean.getResult() == 0) {
                mData = expressBean.getObject().getData();
                CommonAdapter<ExpressBean.ObjectBean.DataBean> commonAdapter = new CommonAdapter<ExpressBean.ObjectBean.DataBean>(mContext, R.layout.item_logistics_part, mData) {
                    @Override
                    protected void convert(ViewHolder holder, ExpressBean.ObjectBean.DataBean dataBean, int position) {
                        holder.setText(R.id.tv_info_logistics, dataBean.getContext());
                        holder.setText(R.id.tv_date_logistics, dataBean.getTime());
                        // The entry at position 0 is drawn in colorPrimary with the iv_new marker
                        // and without the short connector line. All other entries are grey with
                        // the iv_old marker.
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
                        // The last entry hides its long and bottom lines so the timeline ends
                        // there. With 3 entries, position 2 hides them; with a single entry,
                        // position 0 gets both the first-row and last-row styling.
                        if (position == mData.size() - 1) {
                            holder.getView(R.id.v_long_line).setVisibility(View.GONE);
                            holder.getView(R.id.v_bottom_line).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.v_long_line).setVisibility(View.VISIBLE);
                            holder.getView(R.id.v_bottom_line).setVisibility(View.VISIBLE);
                        }
                    }

                };
                mRvlogistics.setLayoutManager(new LinearLayoutManager(mContext));
                mRvlogistics.setAdapter(commonAdapter);
                mNslogsticslist.setVisibility(View.VISIBLE);
                mLogsticslist.setVisibility(View.GONE);
            } else {
                mNslogsticslist.setVisibility(View.GONE);
                mLogsticslist.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onSuccess(OrderListBean orderListBean) {
        // The loading dialog and refresh indicator are closed for any non-null response, whatever
        // its result code; a null response closes them in the else branch below.
        if (orderListBean != null) {
            // The loading dialog and the refresh indicator are closed for any response, whatever
            // its result code; a null one closes them in the branch below.
            CustomDialogUtil.closeDialog(loadingDialog);
            mRefreshLayout.finishRefresh();
            if (orderListBean.getResult() == 0) {
                // Load-more is finished here, and also below for a non-zero result.
                mRefreshLayout.finishLoadmore();
                mLoadingMore = false;
                // The last-page flag is taken from the server on each successful page.
                mIsLastPage = orderListBean.getObject().isIsLastPage();
                mOrderlist = orderListBean.getObject().getList();
                // Emptiness is judged on the page just received together with the rows already in
                // mAlllist.
                if (mOrderlist.size() > 0 || mAlllist.size() > 0) {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mLl_nodata.setVisibility(View.GONE);
                } else {
                    mLl_nodata.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                }

                // Appended after the visibility check; the adapter sees the new rows through the
                // shared list.
                mAlllist.addAll(mOrderlist);
                mAdapter.notifyDataSetChanged();
            } else {
                mRefreshLayout.finishLoadmore();
                // Undoes the load-more increment so the next attempt asks for the same page. For
                // example, if page 3 fails, pageNum drops back to 2 and the next load-more
                // requests 3 again.
                if (mLoadingMore) {
                    pageNum = pageNum - 1;
                }
                mLoadingMore = false;
                Toast.makeText(mContext, orderListBean.getMsg(), Toast.LENGTH_SHORT).show();
            }

        } else {
            // A null response closes every indicator and shows the generic request error.
            CustomDialogUtil.closeDialog(loadingDialog);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
            Toast.makeText(mContext, R.string.request_err, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(IsRegisteredBean isRegisteredBean) {
        // A null response does nothing here; a non-zero result shows the server's message.
        if (isRegisteredBean != null) {
            if (isRegisteredBean.getResult() == 0) {
                Toast.makeText(mContext, "确认收货成功", Toast.LENGTH_SHORT).show();

                // After a successful confirmation the list is rebuilt from page 1, in the same way
                // as a pull-to-refresh.
                mAlllist.clear();
                pageNum = 1;
                mOrderListCompl.getOrderList();
                mAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(mContext, isRegisteredBean.getMsg(), Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onOrderDetailSuccess(OrderDetailBean orderDetailBean) {

    }

    @Override
    public void onError(Throwable throwable) {
        // Closes all indicators and rolls back a pending load-more page, matching the
        // non-zero-result branch of the list callback. It does not reset mIsLastPage or change the
        // rows already shown.
        CustomDialogUtil.closeDialog(loadingDialog);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        if (mLoadingMore) {
            pageNum = pageNum - 1;
        }
        mLoadingMore = false;
    }

    @Override
    public String getStatus() {
        // Returns null as the status value for every request made through this fragment.
        return null;
    }


}
