/*
 * Shows the user's orders with status "1" in a paged pull-to-refresh list, and lets the user open
 * an order's details, confirm receipt or view shipment tracking in a dialog. initData creates two
 * presenters, OrderListCompl and ExpressComl, and requests the first page; the presenters read
 * their request parameters back through the getter methods and reply through the onSuccess and
 * onError overloads. Paging state lives in pageNum, mIsLastPage and mLoadingMore, which the
 * refresh, load-more and reply handlers adjust together. orderId and expressId hold the order or
 * product picked in the UI until the presenter reads them. The tracking dialog's views are kept in
 * fields so that the asynchronous tracking reply can fill them.
 */
package com.dorneto.wisdomdrinking.ui.orderFragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

/**
 * 待收货
 */
public class WaitReciveFragment extends BaseFragment implements IOrderListView, IExpressView {
    /**
     * The order list view, driven by mAdapter over mOrderlist.
     */
    private RecyclerView mMRvAll;
    /**
     * One-based page number returned by getPageNo: load-more raises it, refresh and a successful
     * receipt confirmation reset it to 1, and failed replies lower it again.
     */
    private int pageNum = 1;
    /**
     * True from the moment a load-more request is sent until its reply arrives; onError uses it to
     * decide whether to roll pageNum back.
     */
    private boolean mLoadingMore;
    private int pageSize = 10;
    private SmartRefreshLayout mRefreshLayout;
    private OrderListCompl mOrderListCompl;
    /**
     * Orders from every page loaded so far; mAdapter holds this same list, so it is cleared and
     * appended in place and never replaced.
     */
    private List<OrderListBean.ObjectBean.ListBean> mOrderlist ;
    /**
     * Copied from each successful list reply; while it is true, load-more sends no request.
     */
    private boolean mIsLastPage;
    private OrderListAdapter mAdapter;
    private Dialog mLoadingDialog;

    private ExpressComl mExpressComl;
    /**
     * Order detail id whose tracking is queried, returned by getOrderDetailId; it is null until a
     * tracking dialog sets it.
     */
    private String expressId;
    /**
     * Views of the most recently opened tracking dialog; onSuccess(ExpressBean) fills them when
     * the reply arrives.
     */
    private RecyclerView mRvlogistics;
    private List<ExpressBean.ObjectBean.DataBean> mData;
  private LinearLayout mLogsticslist;
    /**
     * Order picked in the receipt-confirmation dialog, read back through getOrderId; it is 0 until
     * one is picked.
     */
    private int orderId;
    private LinearLayout mLl_nodata;
    private Activity mContext;
    private NestedScrollView mNslogsticslist;
    /**
     * Keeps the host context as an Activity, for the token lookup and the list adapter.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }


    /**
     * Looks up the list, the refresh layout and the empty-state view from the inflated layout.
     */
    @Override
    protected void findviewId(View view) {
        mMRvAll=view.findViewById(R.id.recycleview_order_all);
        mRefreshLayout = view.findViewById(R.id.refreshlayou_order);
        mLl_nodata = view.findViewById(R.id.ll_no_waitpay_data);

    }

    /**
     * Wires pull-to-refresh and load-more; both reuse the same getOrderList request, which reads
     * pageNum.
     */
    @Override
    protected void setClickEvent(View view) {
        mRefreshLayout.setEnableRefresh(true);
        //加载更多
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // Once the last page is known, load-more only ends the spinner in its no-more-data
                // state.
                if (mIsLastPage) {
                    mRefreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    // The page is advanced before the request because the presenter reads it
                    // through getPageNo. For example, on page 2 load-more asks for page 3; if that
                    // request errors, onError drops it back to 2.
                    pageNum++;
                    mLoadingMore = true;
                    mOrderListCompl.getOrderList();
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is cleared before page 1 is requested so that the reply is not appended
                // after stale pages; notifying here shows the empty list until the reply arrives.
                mOrderlist.clear();
                pageNum = 1;
                mOrderListCompl.getOrderList();
                mAdapter.notifyDataSetChanged();
            }
        });

    }

   /**
    * On destroy, resets the shared static Constant.pageNum; this fragment's own paging uses the
    * pageNum field.
    */
   @Override
   public void onDestroy() {
      super.onDestroy();
      Constant.pageNum = 1;
   }

    @Override
    protected void initData() {
        // The loading dialog is shown before the first request. onSuccess closes it for any reply,
        // a null one too, and so does onError.
        mLoadingDialog = CustomDialogUtil.createLoadingDialog(getActivity(), getResources().getString(R.string.for_loading));
        mLoadingDialog.show();
        // The list must exist before setData, because the adapter keeps this reference.
        mOrderlist = new ArrayList<>();
        mOrderListCompl = new OrderListCompl(getActivity(), this);
        mOrderListCompl.getOrderList();

        // The tracking presenter is created here and used by every later tracking query, from the
        // dialog and from the product popup.
        mExpressComl = new ExpressComl(getActivity(), this);
        setData();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_order_all,container,false);
    }
    /**
     * Sets up the list adapter and its three callbacks: open order details, confirm receipt, and
     * show tracking.
     */
    private void setData(){
        //定义线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        mMRvAll.setLayoutManager(layoutManager);
        mAdapter = new OrderListAdapter(mContext, mOrderlist);
        mMRvAll.setAdapter(mAdapter);
        mAdapter.setOnItemClicklistener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, List<OrderListBean.ObjectBean.ListBean.ExpressOrderDetailsBean> expresslist) {
                // position indexes mOrderlist, the list the adapter displays.
                int id=mOrderlist.get(position).getId();
                String isSale=mOrderlist.get(position).getIsSale();
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("orderId",id);
                intent.putExtra("isSale",isSale);
                Bundle bundle = new Bundle();
                // The cast needs the runtime list to implement Serializable.
                bundle.putSerializable("expresslist", (Serializable) expresslist);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        mAdapter.toSureOrder(new OrderListAdapter.OnSureOrder() {
            @Override
            public void sureOrder(int orderId, int status) {
             // The order id is stored in the field because sureOrder reads it through getOrderId;
             // the status argument is ignored.
             WaitReciveFragment.this.orderId = orderId;
                new AlertDialog.Builder(getActivity()).setMessage("是否确认收货？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // This notify only redraws the current list; any clearing or
                                // reloading happens in the reply handler.
                                mOrderListCompl.sureOrder();
                                mAdapter.notifyDataSetChanged();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // The cancel button does nothing extra; AlertDialog dismisses itself when a
                    // button is clicked.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            }
        });
        mAdapter.queryExpress(new OrderListAdapter.QueryExpresslistener() {
            @Override
            public void queryExpress(int position,final List<OrderListBean.ObjectBean.ListBean.ExpressOrderDetailsBean> expresslist) {
                // The dialog opens only when the order has at least one shipment entry; otherwise
                // a toast is shown. Its size is the screen width minus 48 by two thirds of the
                // screen height, so on a 1080×1920 screen it is 1032×1280.
                if (expresslist != null && expresslist.size() > 0) {
                    final Dialog dialog = CustomDialogUtil.showDialog(getActivity(), R.layout.item_logistics, ScreenUtil.getScreenWidth(mContext) - 48, ScreenUtil.getScreenHeight(mContext) * 2 / 3);
                    dialog.show();
                    // These views are kept in fields so that onSuccess(ExpressBean) can switch
                    // between the tracking list and the no-data layout.
                    mNslogsticslist = dialog.findViewById(R.id.ns_logstics_list);
                    mLogsticslist = dialog.findViewById(R.id.ll_no_logstics);
                    ImageView ivArrorDown = dialog.findViewById(R.id.iv_arrro_down);
                    final RelativeLayout relativeProduce = dialog.findViewById(R.id.relative_produce);
                    mRvlogistics = dialog.findViewById(R.id.rv_logistics);
                    final TextView tvProduct = dialog.findViewById(R.id.tv_product_logistics);
                    if (expresslist != null && expresslist.size() > 0) {
                        tvProduct.setText(expresslist.get(0).getProductName());
                    }
                    dialog.findViewById(R.id.ib_close_logistics).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });

                    // The arrow opens a popup for choosing which product's tracking to show.
                    ivArrorDown.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            logisticsForProduct(relativeProduce, tvProduct, expresslist);
                        }
                    });
                    // By default the dialog queries the first product's tracking.
                    expressId = expresslist.get(0).getOrderDetailId();
                    // The loading dialog is shown again; onSuccess(ExpressBean) closes it only for
                    // a non-null reply.
                    mLoadingDialog.show();
                    //请求物流数据
                    mExpressComl.queryExpress();
                } else {
                    Toast.makeText(getContext(), "暂无物流信息！", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }
    /**
     * Pops up a list of the order's products under the product row; picking one updates the label,
     * stores its detail id and queries its tracking again.
     */
    private void logisticsForProduct(RelativeLayout relativeProduce, final TextView tvProduct, final List<OrderListBean.ObjectBean.ListBean.ExpressOrderDetailsBean> expresslist){
        // The popup width is four fifths of the display width minus 56: on a 1080-wide display
        // that is 864 − 56 = 808.
        final PopupWindow popupWindow = new PopupWindow();
        //加载PopupWindow布局
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_pop_logistics, null, false);
        //将这个布局设置为PopupWindow的布局
        popupWindow.setContentView(contentView);
        //设置PopupWindow的宽度
        popupWindow.setWidth(getActivity().getWindowManager().getDefaultDisplay().getWidth()*4/5-56);
        //设置PopupWindow的高度
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x000000));
        //设置PopupWindow可获取焦点
        popupWindow.setFocusable(true);
        // Together with the background and the outside-touchable setting, a tap outside the popup
        // dismisses it.
        popupWindow.setTouchable(true);
        //点击除了PopupWindow区域外被关闭
        popupWindow.setOutsideTouchable(true);
        //在商品栏下方展示PopupWindow
        popupWindow.showAsDropDown(relativeProduce, 0, 5,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The list is filled after the popup is shown; it shows one row per product name.
        RecyclerView rvProduct = contentView.findViewById(R.id.rv_product_logistics);
        CommonAdapter<OrderListBean.ObjectBean.ListBean.ExpressOrderDetailsBean> adapter = new CommonAdapter<OrderListBean.ObjectBean.ListBean.ExpressOrderDetailsBean>(getActivity(), R.layout.item_pruduct_part, expresslist) {
            @Override
            protected void convert(ViewHolder holder, OrderListBean.ObjectBean.ListBean.ExpressOrderDetailsBean expressOrderDetailsBean, int position) {
                holder.setText(R.id.tv_product_selected, expressOrderDetailsBean.getProductName());
            }
        };
        // Adds a vertical divider between product rows.
        GridItemDecoration gridItemDecoration = new GridItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        gridItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_divider));
        rvProduct.addItemDecoration(gridItemDecoration);
        rvProduct.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvProduct.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes expresslist, which the adapter shows in the same order.
                expressId = expresslist.get(position).getOrderDetailId();
                tvProduct.setText(expresslist.get(position).getProductName());
                mLoadingDialog.show();
                //请求物流数据
                mExpressComl.queryExpress();
                // The popup closes after the tracking request is sent.
                popupWindow.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long-clicks unconsumed.
                return false;
            }
        });
    }
    /**
     * Nothing happens when the fragment becomes invisible.
     */
    @Override
    protected void onInvisible() {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public String getToken() {
        // The login token is read from private shared preferences, with an empty string if none is
        // stored.
        return mContext.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).getString(Constant.SP_TOKEN, "");
    }

    @Override
    public String getPageSize() {
        // Always "10".
        return String.valueOf(pageSize);
    }

    @Override
    public String getPageNo() {
        // The current pageNum, as adjusted by refresh, load-more and rollback.
        return String.valueOf(pageNum);
    }

    @Override
    public String getStatus() {
        // The status filter is fixed at "1", so this list only requests orders with that status.
        return "1";
    }
    /**
     * Not used by this list.
     */
    @Override
    public void onOrderDetailSuccess(OrderDetailBean bean) {

    }


    /**
     * Each response appends one page to mOrderlist. The empty view is shown only when neither the
     * page just received nor the accumulated list has any orders.
     */
    @Override
    public void onSuccess(OrderListBean bean) {
        // Any reply ends a load-more, so the flag is cleared first.
        mLoadingMore = false;
        if (bean != null) {
            CustomDialogUtil.closeDialog(mLoadingDialog);
            mRefreshLayout.finishRefresh();
            // Result 0 means success; any other result shows the server's message.
            if (bean.getResult() == 0) {
                mRefreshLayout.finishLoadmore();
                mIsLastPage = bean.getObject().isIsLastPage();
                List<OrderListBean.ObjectBean.ListBean> listBeans = bean.getObject().getList();
                // This test runs before addAll. For example, an empty page 3 after 20 loaded
                // orders keeps the list visible, but an empty reply right after a refresh cleared
                // the list shows the empty view.
                if(listBeans.size()>0 || mOrderlist.size()>0){
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mLl_nodata.setVisibility(View.GONE);
                }else{
                    mLl_nodata.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                }
                // The page is appended; refresh depends on its earlier clear to avoid duplicates.
                mOrderlist.addAll(listBeans);
                mAdapter.notifyDataSetChanged();
            } else {
                mRefreshLayout.finishLoadmore();
                // A rejected page is rolled back, never below 1, so the next load-more asks for
                // the same page again; for example, 3 becomes 2.
                if (pageNum > 1) {
                    pageNum--;
                }
                Toast.makeText(getActivity(), bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // A null reply counts as a failed request; pageNum is not rolled back here.
            CustomDialogUtil.closeDialog(mLoadingDialog);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
            Toast.makeText(getActivity(), R.string.request_err, Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onError(Throwable e) {
        CustomDialogUtil.closeDialog(mLoadingDialog);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        // Only a failed load-more rolls the page back; a failed refresh leaves pageNum at 1.
        if (mLoadingMore) {
            pageNum--;
        }
        mLoadingMore = false;
        Toast.makeText(getActivity(), R.string.request_err, Toast.LENGTH_SHORT).show();
    }


    @Override
    public String getOrderId() {
        // The stored order id sent as a string.
        return String.valueOf(orderId );
    }

    /**
     * This reply clears the list first, whatever it contains; only on result 0 does it show the
     * success toast and request page 1 again.
     */
    @Override
    public void onSuccess(IsRegisteredBean bean) {
        if(mOrderlist!=null){
            mOrderlist.clear();
            mAdapter.notifyDataSetChanged();
        }
        if (bean != null) {
            if(bean.getResult()==0){
                Toast.makeText(getActivity(), "确认收货成功", Toast.LENGTH_SHORT).show();
                mAdapter.notifyDataSetChanged();
                pageNum = 1;
                mOrderListCompl.getOrderList();
            }
        }
    }

    @Override
    public String getOrderDetailId() {
        // The detail id chosen in the dialog or the popup.
        return expressId;
    }
    /**
     * Fills the currently open tracking dialog, using the view fields set when it was opened; a
     * non-zero result shows the no-data layout instead.
     */
    @Override
    public void onSuccess(ExpressBean bean) {
        if (bean != null) {
            CustomDialogUtil.closeDialog(mLoadingDialog);
            if (bean.getResult() == 0) {
                mData = bean.getObject().getData();
                CommonAdapter adapterLogstics = new CommonAdapter<ExpressBean.ObjectBean.DataBean>(getActivity(), R.layout.item_logistics_part, mData) {
                    @Override
                    protected void convert(ViewHolder holder, ExpressBean.ObjectBean.DataBean dataBean, int position) {
                        holder.setText(R.id.tv_info_logistics, dataBean.getContext());
                        holder.setText(R.id.tv_date_logistics, dataBean.getTime());
                        // The first entry is drawn in colorPrimary with the iv_new icon and
                        // without the short line above it; the other entries are grey with iv_old.
                        if (position==0){
                            holder.setTextColor(R.id.tv_date_logistics,getResources().getColor(R.color.colorPrimary));
                            holder.setTextColor(R.id.tv_info_logistics,getResources().getColor(R.color.colorPrimary));
                            holder.getView(R.id.iv_new).setVisibility(View.VISIBLE);
                            holder.getView(R.id.iv_old).setVisibility(View.GONE);
                            holder.getView(R.id.v_short_line).setVisibility(View.INVISIBLE);
                        }else{
                            holder.setTextColor(R.id.tv_date_logistics,getResources().getColor(R.color.color_9));
                            holder.setTextColor(R.id.tv_info_logistics,getResources().getColor(R.color.color_9));
                            holder.getView(R.id.iv_new).setVisibility(View.GONE);
                            holder.getView(R.id.iv_old).setVisibility(View.VISIBLE);
                            holder.getView(R.id.v_short_line).setVisibility(View.VISIBLE);
                        }
                        // The last entry hides the long and bottom lines, so the timeline
                        // connector ends there; mData is read at bind time.
                        if (position == mData.size() - 1) {
                            holder.getView(R.id.v_long_line).setVisibility(View.GONE);
                            holder.getView(R.id.v_bottom_line).setVisibility(View.GONE);
                        }else{
                            holder.getView(R.id.v_long_line).setVisibility(View.VISIBLE);
                            holder.getView(R.id.v_bottom_line).setVisibility(View.VISIBLE);
                        }
                    }
                };
                mRvlogistics.setLayoutManager(new LinearLayoutManager(getActivity()));
                mRvlogistics.setAdapter(adapterLogstics);
                // On success the scrollable list is shown and the no-data layout is hidden.
                mNslogsticslist.setVisibility(View.VISIBLE);
                mLogsticslist.setVisibility(View.GONE);
            }else {
                mNslogsticslist.setVisibility(View.GONE);
                mLogsticslist.setVisibility(View.VISIBLE);
            }

        }
    }
}
