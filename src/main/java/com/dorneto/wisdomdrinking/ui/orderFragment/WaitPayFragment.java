/*
 * Shows a paged list of orders in a RecyclerView with pull-to-refresh and load-more, acting as the
 * view for OrderListCompl. The presenter reads the token, page size, page number, order id and
 * status back through the getters, and reports results through onSuccess or onError. initData
 * creates one list and adapter. Each later page is appended to that same list, and the adapter is
 * then notified. pageNum and mLoadingMore are shared between the load-more listener and the
 * callbacks, so a failed page request can be rolled back. Tapping a row opens OrderDetailActivity,
 * and confirming receipt stores the id in orderId before the presenter's sureOrder reads it.
 */
package com.dorneto.wisdomdrinking.ui.orderFragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseFragment;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.login.entity.IsRegisteredBean;
import com.dorneto.wisdomdrinking.ui.shop.OrderListAdapter;
import com.dorneto.wisdomdrinking.ui.shop.activity.OrderDetailActivity;
import com.dorneto.wisdomdrinking.ui.shop.bean.OrderDetailBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.OrderListBean;
import com.dorneto.wisdomdrinking.ui.shop.model.IOrderListView;
import com.dorneto.wisdomdrinking.ui.shop.model.OrderListCompl;
import com.dorneto.wisdomdrinking.util.CustomDialogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WaitPayFragment extends BaseFragment implements IOrderListView {
    /**
     * Set in onAttach and used as the Context for the dialogs, adapter, presenter and
     * SharedPreferences.
     */
    private Activity mContext;
    private OrderListAdapter mAdapter;
    private RecyclerView mMRvAll;
    /**
     * A 1-based page index sent by getPageNo; it is advanced before a load-more request and moved
     * back when that request fails.
     */
    private int pageNum = 1;
    /**
     * True only while a load-more request is outstanding; onError checks it to decide whether to
     * roll back pageNum.
     */
    private boolean mLoadingMore;
    private int pageSize = 10;
    /**
     * The adapter is built on this same instance in setData, so addAll or clear here followed by
     * notifyDataSetChanged updates the screen.
     */
    private List<OrderListBean.ObjectBean.ListBean> mOrderlsit;
    private OrderListCompl mOrderListCompl;
    /**
     * Taken from each successful response; once it is true, load-more stops sending requests.
     */
    private  boolean mIsLastPage;
    private  SmartRefreshLayout mRefreshLayout;
    private Dialog loadingDialog;
    /**
     * The id of the order being confirmed, which the presenter reads through getOrderId.
     */
    private int orderId;
    private LinearLayout mLl_nodata;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity; any other Context throws
        // ClassCastException.
        mContext= (Activity) context;
    }


    @Override
    protected void findviewId(View view) {
        mMRvAll=view.findViewById(R.id.recycleview_order_all);
        mRefreshLayout=view.findViewById(R.id.refreshlayou_order);
        mLl_nodata=view.findViewById(R.id.ll_no_waitpay_data);
    }

    @Override
    protected void setClickEvent(View view) {
        mRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if(mIsLastPage){
                    mRefreshLayout.finishLoadmoreWithNoMoreData();
                }else {
                    // The page is advanced before the request because the presenter reads
                    // getPageNo during getOrderList; after page 1, load-more asks for page 2.
                    pageNum++;
                    mLoadingMore = true;
                    mOrderListCompl.getOrderList();
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing the list and resetting to page 1 before the request makes the response
                // replace the rows rather than append to them.
                mOrderlsit.clear();
                pageNum = 1;
                mOrderListCompl.getOrderList();
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This resets a static in Constant, which is separate from this fragment's pageNum field.
        Constant.pageNum = 1;
    }

    @Override
    protected void initData() {
        // The loading dialog is shown before the first request and closed by whichever callback
        // arrives.
        loadingDialog = CustomDialogUtil.createLoadingDialog(mContext, getResources().getString(R.string.for_loading));
        loadingDialog.show();
        // The list must exist before the request and setData, so the adapter and the response
        // handler share it.
        mOrderlsit=new ArrayList<>();
        mOrderListCompl=new OrderListCompl(mContext,this);
        mOrderListCompl.getOrderList();
        setData(mOrderlsit);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_order_all,container,false);
    }
    /***
     * 设置数据
     */
    private void setData(final List<OrderListBean.ObjectBean.ListBean> orderlsit) {

        LinearLayoutManager manager=new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false);
        mMRvAll.setLayoutManager(manager);
        mAdapter=new OrderListAdapter(mContext, orderlsit);
        mMRvAll.setAdapter(mAdapter);
        mAdapter.setOnItemClicklistener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position,final List<OrderListBean.ObjectBean.ListBean.ExpressOrderDetailsBean> expresslist) {
                // position indexes the same list the adapter shows, so id and isSale come from the
                // tapped row.
                int id = orderlsit.get(position).getId();
                String isSale = orderlsit.get(position).getIsSale();
                Intent intent=new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("orderId",id);
                intent.putExtra("isSale",isSale);
                Bundle bundle=new Bundle();
                // The cast succeeds only if the list the adapter passes implements Serializable.
                bundle.putSerializable("expresslist", (Serializable) expresslist);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        mAdapter.toSureOrder(new OrderListAdapter.OnSureOrder() {
            @Override
            public void sureOrder(int id,int  position) {
               // The id is stored before the dialog opens, so getOrderId returns it when the user
               // confirms; the negative button only closes the dialog.
               orderId =id;
                new AlertDialog.Builder(mContext)
                        .setMessage("是否确认收货？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mOrderListCompl.sureOrder();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            }
        });
    }


    @Override
    public String getToken() {
        // Returns an empty string when no token has been saved.
        return mContext.getSharedPreferences(Constant.SP_FILE_NAME, Context.MODE_PRIVATE).getString(Constant.SP_TOKEN, "");
    }

    @Override
    public String getPageSize() {
        // Values are sent as strings, so a pageSize of 10 becomes "10".
        return String.valueOf(pageSize);
    }

    @Override
    public String getPageNo() {
        return String.valueOf(pageNum);
    }

    @Override
    public String getOrderId() {
        return String.valueOf(orderId);
    }

    @Override
    public String getStatus() {
        // The same fixed status value is passed to the presenter for every request.
        return "0";
    }

    @Override
    public void onSuccess(OrderListBean object) {
        // The in-flight flag is cleared first, so a later error does not roll back a page that did
        // respond.
        mLoadingMore = false;
        if(object!=null){
            CustomDialogUtil.closeDialog(loadingDialog);
            mRefreshLayout.finishRefresh();
            // A result of 0 counts as success; any other value shows the response's message.
            if(object.getResult()==0){
                mRefreshLayout.finishLoadmore();//完成加载更多
                mIsLastPage = object.getObject().isIsLastPage();
               List<OrderListBean.ObjectBean.ListBean> orderlsit = object.getObject().getList();
               // The no-data view is shown only when no rows have been loaded at all.
               if(orderlsit.size()>0 || mOrderlsit.size()>0){
                   mRefreshLayout.setVisibility(View.VISIBLE);
                   mLl_nodata.setVisibility(View.GONE);
               }else {
                   mLl_nodata.setVisibility(View.VISIBLE);
                   mRefreshLayout.setVisibility(View.GONE);
               }
               // Rows are appended after the visibility check; after a refresh clears the list, a
               // page 1 with 3 rows leaves 3 rows on screen.
               mOrderlsit.addAll(orderlsit);
               mAdapter.notifyDataSetChanged();
            }else {
                mRefreshLayout.finishLoadmore();
                // A failed page undoes its advance but never goes below 1: a failed page 3 sets
                // pageNum back to 2, so the next load-more asks for page 3 again.
                if(pageNum>1){
                    pageNum--;
                }
                Toast.makeText(mContext, object.getMsg(), Toast.LENGTH_SHORT).show();
            }

        }else{
            // A null response closes the loading dialog and ends the refresh state.
            CustomDialogUtil.closeDialog(loadingDialog);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
            Toast.makeText(mContext, R.string.request_err, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Throwable e) {
        CustomDialogUtil.closeDialog(loadingDialog);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        // Only a load-more rolls back the page; a failed first load or refresh leaves pageNum
        // unchanged.
        if(mLoadingMore){
            pageNum--;
        }
        mLoadingMore = false;
        Toast.makeText(mContext, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    /**
     * These are callbacks from the shared view interface that this list does not use.
     */
    @Override
    public void onSuccess(IsRegisteredBean object) {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onOrderDetailSuccess(OrderDetailBean object) {

    }
}
