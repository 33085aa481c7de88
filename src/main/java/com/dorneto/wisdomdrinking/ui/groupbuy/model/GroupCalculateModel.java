/*
 * Sends group-buy checkout requests: groupCalculate posts the view's calculation JSON to
 * groupOrderCalculate and groupOrderPay posts its order JSON to groupOrderCreateOrder. Both wrap a
 * string the view has already serialized in a UTF-8 JSON body, enqueue the call, and report back
 * through the same IGroupCalcuateView: Success with the parsed bean on a 2xx reply, onError
 * otherwise. Non-2xx replies become an Exception carrying the status, so the view handles them the
 * same way as network failures.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy.model;

import android.app.Activity;

import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupCalcuateBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupPayResultBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.presenter.GroupCalculatePresenter;
import com.dorneto.wisdomdrinking.ui.groupbuy.presenter.IGroupCalcuateView;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupCalculateModel implements GroupCalculatePresenter {
    private final IGroupCalcuateView view;
    private final Activity context;
    public GroupCalculateModel(Activity context, IGroupCalcuateView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void groupCalculate() {
        String token = view.getToken();
        String calcuateInfo = view.getCalcuateInfo();
        MediaType parse = MediaType.parse("application/json; charset=utf-8");
        // The string is sent as-is; this model neither builds nor checks the JSON, so its format
        // is owned by the view.
        RequestBody body = RequestBody.create(parse,calcuateInfo);
        Call<GroupCalcuateBean> call = RetrofitUtils.getInstance(context).groupOrderCalculate(token, body);
        call.enqueue(new Callback<GroupCalcuateBean>() {
            @Override
            public void onResponse(Call<GroupCalcuateBean> call, Response<GroupCalcuateBean> response) {
                if (!response.isSuccessful()) {
                    // For a 404 with reason Not Found the message reads "HTTP 404 Not Found";
                    // returning here keeps Success from receiving the null body Retrofit gives
                    // unsuccessful replies.
                    view.onError(new Exception("HTTP " + response.code() + " " + response.message()));
                    return;
                }
                view.Success(response.body());
            }

            @Override
            public void onFailure(Call<GroupCalcuateBean> call, Throwable t) {
                view.onError(t);
            }
        });
    }

    @Override
    public void groupOrderPay() {
        String token = view.getToken();
        String payOrderInfo = view.getPayOrderInfo();
        MediaType parse = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(parse,payOrderInfo);
        Call<GroupPayResultBean> call = RetrofitUtils.getInstance(context).groupOrderCreateOrder(token, body);
        call.enqueue(new Callback<GroupPayResultBean>() {
            @Override
            public void onResponse(Call<GroupPayResultBean> call, Response<GroupPayResultBean> response) {
                if (!response.isSuccessful()) {
                    // Same status-to-exception rule as the calculation path, so both requests fail
                    // the same way.
                    view.onError(new Exception("HTTP " + response.code() + " " + response.message()));
                    return;
                }
                // The same Success call as the calculation path, here given a GroupPayResultBean.
                view.Success(response.body());
            }

            @Override
            public void onFailure(Call<GroupPayResultBean> call, Throwable t) {
                view.onError(t);
            }
        });
    }
}
