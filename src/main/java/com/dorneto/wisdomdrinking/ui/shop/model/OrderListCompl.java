/*
 * Serves the order screens through IOrderListView: each method reads the token and its parameters
 * from the view when called, enqueues one RetrofitUtils request, and reports the parsed body or
 * the Throwable back to the view. The list, detail and sureOrder calls send plain arguments rather
 * than JSON bodies. Each call reports success through its own callback, while every failure goes
 * to onError.
 */
package com.dorneto.wisdomdrinking.ui.shop.model;

import android.app.Activity;

import com.dorneto.wisdomdrinking.ui.login.entity.IsRegisteredBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.OrderDetailBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.OrderListBean;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderListCompl implements IOrderListPresenter {
    private final IOrderListView orderList;
    private final Activity context;

    public OrderListCompl(Activity context,IOrderListView orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    @Override
    public void getOrderList() {
        String token = orderList.getToken();
        // Page size, page number and status come from the view as strings and are forwarded
        // unchanged; no parsing or range check happens here.
        String pageSize = orderList.getPageSize();
        String pageNo = orderList.getPageNo();
        String status = orderList.getStatus();
        RetrofitUtils.getInstance(context).getOrderlist(token,pageSize,pageNo,status).enqueue(new Callback<OrderListBean>() {
            @Override
            public void onResponse(Call<OrderListBean> call, Response<OrderListBean> response) {
                // Resolves to the OrderListBean overload; body() is null when the status is not
                // 2xx.
                orderList.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<OrderListBean> call, Throwable t) {
                orderList.onError(t);
            }
        });
    }

    @Override
    public void getOrderDetail() {
        String token = orderList.getToken();
        // The order id is read from the same view and is shared with sureOrder.
        String orderId = orderList.getOrderId();
        RetrofitUtils.getInstance(context).orderdetail(token,orderId).enqueue(new Callback<OrderDetailBean>() {
            @Override
            public void onResponse(Call<OrderDetailBean> call, Response<OrderDetailBean> response) {
                orderList.onOrderDetailSuccess(response.body());
            }

            @Override
            public void onFailure(Call<OrderDetailBean> call, Throwable t) {
                orderList.onError(t);
            }
        });
    }

    @Override
    public void sureOrder() {
        String token = orderList.getToken();
        String orderId = orderList.getOrderId();
        RetrofitUtils.getInstance(context).suregetgoods(token,orderId).enqueue(new Callback<IsRegisteredBean>() {
            @Override
            public void onResponse(Call<IsRegisteredBean> call, Response<IsRegisteredBean> response) {
                // Resolves to the IsRegisteredBean overload of onSuccess, separate from the list
                // result.
                orderList.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<IsRegisteredBean> call, Throwable t) {
                    orderList.onError(t);
            }
        });
    }
}
