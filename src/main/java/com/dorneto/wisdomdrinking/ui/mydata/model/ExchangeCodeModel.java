/*
 * Redeems a code. It reads the token and serial from the view, posts the serial as a one-field
 * JSON body, and reports the BaseInfoBean or the failure back to the view.
 */
package com.dorneto.wisdomdrinking.ui.mydata.model;

import android.app.Activity;

import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;
import com.dorneto.wisdomdrinking.ui.mydata.presenter.IExchangeCodeView;
import com.dorneto.wisdomdrinking.ui.mydata.presenter.IExchangePresenter;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExchangeCodeModel implements IExchangePresenter {
    private final Activity context;
    private final IExchangeCodeView codeView;

    public ExchangeCodeModel(Activity context, IExchangeCodeView codeView) {
        this.context = context;
        this.codeView = codeView;
    }

    @Override
    public void exchangeCode() {
        String token = codeView.getToken();
        String serial = codeView.getSerial();
        Map<String, Object> paramsMap = new HashMap<>();
        // Gson leaves out null map values by default, so a null serial sends {} with no serial
        // key.
        paramsMap.put("serial", serial);
        Gson gson = new Gson();
        String json = gson.toJson(paramsMap);
        // The JSON string is encoded with the declared UTF-8 charset, so non-ASCII serial text is
        // sent as UTF-8 bytes.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitUtils.getInstance(context).exchangecode(token, body).enqueue(new Callback<BaseInfoBean>() {
            @Override
            public void onResponse(Call<BaseInfoBean> call, Response<BaseInfoBean> response) {
                // Receives null when the HTTP status is not successful, because Retrofit's body()
                // is null then.
                codeView.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<BaseInfoBean> call, Throwable t) {
                codeView.onError(t);
            }
        });
    }
}
