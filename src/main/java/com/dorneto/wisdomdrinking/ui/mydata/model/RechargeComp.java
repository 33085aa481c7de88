/*
 * Requests recharge data from the server. The type, payment and score read from the view become a
 * JSON body, and the resulting RechargeBean or the failure goes back to the view.
 */
package com.dorneto.wisdomdrinking.ui.mydata.model;

import android.app.Activity;

import com.dorneto.wisdomdrinking.ui.mydata.entity.RechargeBean;
import com.dorneto.wisdomdrinking.ui.mydata.presenter.IRechargePresenter;
import com.dorneto.wisdomdrinking.ui.mydata.presenter.IRechargeView;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RechargeComp implements IRechargePresenter {
    private final Activity context;
    private final IRechargeView iRechargeView;

    public RechargeComp(Activity context, IRechargeView iRechargeView) {
        this.context = context;
        this.iRechargeView = iRechargeView;
    }

    @Override
    public void getRechargeParam() {
        String token =iRechargeView.getToken();
        int type =iRechargeView.getRechargeType();
        int payment =iRechargeView.getPayment();
        String score = iRechargeView.getScore();
        Map<String,Object> param = new HashMap<>();
        // type and payment are ints, so Gson writes them as JSON numbers, while score stays a
        // quoted string. For type 1, payment 2 and score "100", the body holds "type":1,
        // "payment":2 and "score":"100", in an order HashMap does not fix.
        param.put("type",type);
        param.put("payment",payment);
        param.put("score",score);
        Gson gson = new Gson();
        String json = gson.toJson(param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitUtils.getInstance(context).rechargescore(token,body).enqueue(new Callback<RechargeBean>() {
            @Override
            public void onResponse(Call<RechargeBean> call, Response<RechargeBean> response) {
                // Receives null when the server answers with a non-2xx status.
                iRechargeView.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<RechargeBean> call, Throwable t) {
                iRechargeView.onError(t);
            }
        });
    }
}
