/*
 * Sends device-control commands for a WaterControlView: open, close, rinse, core-info lookup and
 * reset. Each method reads the device id and any extra field from the view and wraps them as a
 * small JSON object. It then enqueues a call on the shared RetrofitUtils client, using the token
 * captured at construction. Each action reports success through its own view callback, while all
 * network failures go to the single onError.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house.model;

import android.app.Activity;

import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.CoreInfoBean;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 设备控制
 */
public class WaterControlModel implements WaterControlPresenter {

    private final WaterControlView view;

    private final Activity context;

    /**
     * Read once in the constructor, so a token that changes later is never seen by this instance;
     * a new model is needed to pick it up.
     */
    private final String mToken;

    public WaterControlModel(Activity context, WaterControlView view) {
        this.context = context;
        this.view = view;
        // The view must already return its token when the model is constructed.
        mToken = view.getToken();
    }

    @Override
    public void waterOpen() {
        String waterUserId = view.getWaterUserId();
        Map<String, String> map = new HashMap<>();
        // Example: a user id of "u1" produces {"id":"u1"}; waterClose sends the same shape.
        map.put("id", waterUserId);
        String stringMap = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                stringMap);

        RetrofitUtils.getInstance(context).waterStartup(mToken, body).enqueue(new Callback<BaseInfoBean>() {
            @Override
            public void onResponse(Call<BaseInfoBean> call, Response<BaseInfoBean> response) {
                // Runs for any HTTP status; a non-2xx reply gives onSuccessOpen a null body.
                view.onSuccessOpen(response.body());
            }

            @Override
            public void onFailure(Call<BaseInfoBean> call, Throwable t) {
                view.onError(t);
            }
        });
    }

    @Override
    public void waterClose() {
        String waterUserId = view.getWaterUserId();
        Map<String, String> map = new HashMap<>();
        map.put("id", waterUserId);
        String stringMap = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                stringMap);

        // Same body as waterOpen, posted to waterShutdown and reported through onSuccessClose.
        RetrofitUtils.getInstance(context).waterShutdown(mToken, body).enqueue(new Callback<BaseInfoBean>() {
            @Override
            public void onResponse(Call<BaseInfoBean> call, Response<BaseInfoBean> response) {
                view.onSuccessClose(response.body());
            }

            @Override
            public void onFailure(Call<BaseInfoBean> call, Throwable t) {
                view.onError(t);
            }
        });
    }

    @Override
    public void waterRinse() {
        String waterUserId = view.getWaterUserId();
        String deviceType = view.getDeviceType();
        Map<String, String> map = new HashMap<>();
        map.put("id", waterUserId);
        // The rinse type comes from getDeviceType, but it uses the same "type" key that
        // getCoreInfo and waterReset fill from getCoreType.
        map.put("type", deviceType);
        String stringMap = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                stringMap);

        RetrofitUtils.getInstance(context).waterRinse(mToken, body).enqueue(new Callback<BaseInfoBean>() {
            @Override
            public void onResponse(Call<BaseInfoBean> call, Response<BaseInfoBean> response) {
                view.onSuccessRinse(response.body());
            }

            @Override
            public void onFailure(Call<BaseInfoBean> call, Throwable t) {
                view.onError(t);
            }
        });
    }

    @Override
    public void getCoreInfo() {
        String waterUserId = view.getWaterUserId();
        // getCoreInfo and waterReset both read getCoreType, so the view must have it ready before
        // either call.
        String coreType = view.getCoreType();
        Map<String, String> map = new HashMap<>();
        map.put("id", waterUserId);
        map.put("type", coreType);
        String stringMap = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                stringMap);

        RetrofitUtils.getInstance(context).getCoreInfo(mToken, body).enqueue(new Callback<CoreInfoBean>() {
            @Override
            public void onResponse(Call<CoreInfoBean> call, Response<CoreInfoBean> response) {
                view.onSuccessCoreInfo(response.body());
            }

            @Override
            public void onFailure(Call<CoreInfoBean> call, Throwable t) {
                view.onError(t);
            }
        });
    }

    @Override
    public void waterReset() {
        String waterUserId = view.getWaterUserId();
        String coreNum = view.getCoreNum();
        String coreType = view.getCoreType();
        Map<String, String> map = new HashMap<>();
        map.put("id", waterUserId);
        map.put("coreNum", coreNum);
        // Three keys are sent, for example {"id":"u1","coreNum":"2","type":"t"}, though HashMap
        // may emit them in a different order.
        map.put("type", coreType);
        String stringMap = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                stringMap);

        // The client method is named waterSeset, and its reply goes to onSuccessReset.
        RetrofitUtils.getInstance(context).waterSeset(mToken, body).enqueue(new Callback<BaseInfoBean>() {
            @Override
            public void onResponse(Call<BaseInfoBean> call, Response<BaseInfoBean> response) {
                view.onSuccessReset(response.body());
            }

            @Override
            public void onFailure(Call<BaseInfoBean> call, Throwable t) {
                view.onError(t);
            }
        });
    }

}
