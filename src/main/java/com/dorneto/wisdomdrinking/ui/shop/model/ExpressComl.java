/*
 * Looks up shipping information for one order detail: queryExpress reads the token and order
 * detail id from the IExpressView, posts the id as a JSON body through RetrofitUtils, and returns
 * the parsed ExpressBean or the Throwable to that view. It implements the order pay presenter
 * contract, which it shares with OrderPayCompl.
 */
package com.dorneto.wisdomdrinking.ui.shop.model;

import android.app.Activity;

import com.dorneto.wisdomdrinking.ui.shop.bean.ExpressBean;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpressComl implements IOrderPayPresenter {

    private final IExpressView expressView;
    private final Activity context;

    public ExpressComl(Activity context, IExpressView expressView) {
        this.context = context;
        this.expressView = expressView;
    }

    @Override
    public void orderDetailPay() {

    }

    @Override
    public void queryExpress() {
        String token = expressView.getToken();
        String orderDetailId = expressView.getOrderDetailId();
        Map<String, Object> map = new HashMap<>();
        // The order detail id goes out under the key id as a quoted string, so "15" gives
        // {"id":"15"}.
        map.put("id", orderDetailId);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitUtils.getInstance(context).queryExpress(token, body).enqueue(new Callback<ExpressBean>() {
            @Override
            public void onResponse(Call<ExpressBean> call, Response<ExpressBean> response) {

                // Reached for any HTTP status; body() is null when the status is not 2xx.
                expressView.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ExpressBean> call, Throwable t) {
                expressView.onError(t);
            }
        });
    }
}
