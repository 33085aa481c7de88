/*
 * Runs three asynchronous requests through the RetrofitUtils singleton and reports each result
 * back to the same WaterView. The view is both the source of inputs (token, user id, type), read
 * when each call starts, and the sink for results, through overloaded onSuccess methods chosen by
 * bean type and a shared onError. The class keeps no state beyond the activity and the view, so
 * calls can be made in any order. Only getWaterDetail sends a body, a small JSON object built from
 * a map.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house.model;

import android.app.Activity;

import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.DrinkWaterUserBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.WaterDetailBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.WaterListBean;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WaterModel implements WaterPresenter {

    /**
     * Used only to obtain the RetrofitUtils instance.
     */
    private final Activity context;
    /**
     * Supplies every request input and receives every result or error.
     */
    private final WaterView view;

    public WaterModel(Activity context, WaterView view) {
        this.context = context;
        this.view = view;
    }


    @Override
    public void getWaterUserId() {
        // Read on each call rather than cached, so a token the view changes is picked up by the
        // next request.
        String token = view.getToken();
        // enqueue returns at once, and the view hears back only later through one of the two
        // callbacks.
        RetrofitUtils.getInstance(context).getDrinkWaterUser(token).
                enqueue(new Callback<DrinkWaterUserBean>() {
                    @Override
                    public void onResponse(Call<DrinkWaterUserBean> call, Response<DrinkWaterUserBean> response) {
                        // Retrofit calls onResponse for any HTTP status, so a non-2xx reply
                        // is reported through onError instead of onSuccess.
                        if (!response.isSuccessful()) {
                            // A 500 reply with reason "Internal Server Error" becomes the message
                            // "HTTP 500 Internal Server Error".
                            view.onError(new Exception("HTTP " + response.code() + " " + response.message()));
                            return;
                        }
                        view.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<DrinkWaterUserBean> call, Throwable t) {
                        // Reached for network failures or exceptions while building or reading the
                        // call, never for an HTTP status.
                        view.onError(t);
                    }
                });
    }

    @Override
    public void getWaterList() {
        String token = view.getToken();
        RetrofitUtils.getInstance(context).getDrinkWaterList(token).
                enqueue(new Callback<WaterListBean>() {
                    @Override
                    public void onResponse(Call<WaterListBean> call, Response<WaterListBean> response) {
                        // Same status check as getWaterUserId, so a non-2xx list reply reaches
                        // onError.
                        if (!response.isSuccessful()) {
                            view.onError(new Exception("HTTP " + response.code() + " " + response.message()));
                            return;
                        }
                        view.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<WaterListBean> call, Throwable t) {
                        view.onError(t);
                    }
                });
    }

    @Override
    public void getWaterDetail() {
        String token = view.getToken();
        String userId = view.getWaterUserId();
        String type = view.getWaterType();
        // A HashMap gives no fixed key order, so the JSON may list "type" before "id".
        Map<String, String> map = new HashMap<>();
        map.put("id", userId);
        map.put("type", type);
        Gson s = new Gson();
        // With user id "12" and type "1", the body is {"id":"12","type":"1"} in some key order.
        String json = s.toJson(map);
        // This is the OkHttp 3 overload taking the media type first, and the string is encoded as
        // UTF-8 per the charset given.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);
        // The token goes as its own argument, separate from the JSON body.
        RetrofitUtils.getInstance(context).getWaterDetail(token, requestBody).enqueue(new Callback<WaterDetailBean>() {
            @Override
            public void onResponse(Call<WaterDetailBean> call, Response<WaterDetailBean> response) {
                view.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<WaterDetailBean> call, Throwable t) {
                view.onError(t);
            }
        });
    }


}
