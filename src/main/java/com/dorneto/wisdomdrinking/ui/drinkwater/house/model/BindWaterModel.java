/*
 * Sends a device-binding request. BindWaterModel reads the token and eight form values from a
 * BindWaterView, turns them into one JSON object and posts it asynchronously through the shared
 * RetrofitUtils client. The outcome goes back to the same view: the parsed body on any HTTP
 * response, or the Throwable on a transport failure.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house.model;

import android.app.Activity;

import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BindWaterBean;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindWaterModel implements BindWaterPresenter {

    private final BindWaterView view;

    private final Activity context;

    public BindWaterModel(Activity context, BindWaterView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void bindWater() {
        // The token travels as its own call argument and is not part of the JSON body.
        String mToken = view.getToken();
        String deviceCode = view.getDeviceCode();
        String deviceName = view.getDeviceName();
        String userName = view.getUserName();
        String mobile = view.getMobile();
        String province = view.getProvince();
        String city = view.getCity();
        String area = view.getArea();
        String address = view.getAddress();

        Map<String, String> map = new HashMap<>();
        map.put("deviceCode", deviceCode);
        map.put("deviceName", deviceName);
        map.put("userName", userName);
        map.put("mobile", mobile);
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        map.put("address", address);

        // Example: with deviceCode "d1" and the other fields set, the body is a flat object such
        // as {"deviceCode":"d1",...}. Key order follows HashMap iteration, not the order of the
        // put calls.
        String stringMap = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                stringMap);

        RetrofitUtils.getInstance(context).waterAddUser(mToken, body).enqueue(new Callback<BindWaterBean>() {
            @Override
            public void onResponse(Call<BindWaterBean> call, Response<BindWaterBean> response) {
                // onResponse runs for every HTTP status, so a non-2xx reply reaches onSuccess with
                // a null body.
                view.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<BindWaterBean> call, Throwable t) {
                view.onError(t);
            }
        });
    }
}
