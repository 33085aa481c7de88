/*
 * Starts payment for an existing order: orderDetailPay reads the token, order id and payment from
 * the IOrderPayView, posts id and payment as a JSON body through RetrofitUtils, and returns the
 * parsed OrderPayBean or the Throwable to the view. It shares the IOrderPayPresenter contract with
 * ExpressComl.
 */
package com.dorneto.wisdomdrinking.ui.shop.model;

import android.app.Activity;

import com.dorneto.wisdomdrinking.ui.shop.bean.OrderPayBean;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderPayCompl implements IOrderPayPresenter {

    private final IOrderPayView iOrderPayView;
    private final Activity context;

    public OrderPayCompl(Activity context, IOrderPayView iOrderPayView) {
        this.context = context;
        this.iOrderPayView = iOrderPayView;
    }

    @Override
    public void orderDetailPay() {
        String token = iOrderPayView.getToken();
        String orderId = iOrderPayView.getOrderId();
        String payment = iOrderPayView.getPayment();
        // Both values are Strings, so both go out quoted: order "9" with payment "1" gives
        // {"id":"9","payment":"1"}, with keys in no fixed order.
        Map<String,Object> map = new HashMap<>();
        map.put("id",orderId);
        map.put("payment",payment);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitUtils.getInstance(context).orderdetailpay(token,body).enqueue(new Callback<OrderPayBean>() {
            @Override
            public void onResponse(Call<OrderPayBean> call, Response<OrderPayBean> response) {
                    // Runs for any HTTP status; a non-2xx status delivers a null body to the view.
                    iOrderPayView.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<OrderPayBean> call, Throwable t) {
                    iOrderPayView.onError(t);
            }
        });
    }

    @Override
    public void queryExpress() {
    }
}
