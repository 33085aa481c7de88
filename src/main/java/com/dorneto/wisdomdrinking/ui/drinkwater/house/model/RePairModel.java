/*
 * Submits repair requests and lists existing ones for an IRepairView. addRepariInfo gathers the
 * token and twelve form values from the view, posts them as JSON through the shared RetrofitUtils
 * client, and checks the HTTP status before reporting. getRepairlist fetches a list filtered by a
 * status string and hands any response straight to the view. Both methods report transport
 * failures through repairView.onError.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house.model;

import android.app.Activity;
import android.widget.Toast;

import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.RepairListBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.presenter.IRepairPresenter;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.presenter.IRepairView;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RePairModel implements IRepairPresenter {

    private final IRepairView repairView;

    private final Activity context;

    public RePairModel(Activity context, IRepairView repairView) {
        this.context = context;
        this.repairView = repairView;
    }

    @Override
    public void addRepariInfo() {
        String mToken = repairView.getToken();
        String name = repairView.getName();
        String mobile = repairView.getMobile();
        String province = repairView.getProvince();
        String city = repairView.getCity();
        String area = repairView.getArea();
        String address = repairView.getAddress();
        String details = repairView.getDetails();
        // The view getter is spelled getDeiveceId, but the value is sent under the key deviceId.
        String deiveceId = repairView.getDeiveceId();
        String addressId = repairView.getAddressId();
        // Read from a getter without the get prefix and sent under the key moveAddressId.
        String addAddressId = repairView.moveAddressId();
        String appointmentTime = repairView.getAppointmentTime();
        String repairType = repairView.getRepairType();
        //网络请求
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("mobile", mobile);
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        map.put("address", address);
        map.put("deviceId", deiveceId);
        map.put("details", details);
        map.put("addressId", addressId);
        map.put("moveAddressId", addAddressId);
        map.put("appointmentTime", appointmentTime);
        map.put("type", repairType);
        String stringMap = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                stringMap);
        RetrofitUtils.getInstance(context).addRepairInfo(mToken, body).enqueue(new Callback<BaseInfoBean>() {
            @Override
            public void onResponse(Call<BaseInfoBean> call, Response<BaseInfoBean> response) {
                // Only status 200 reaches repairView.onSuccess. Any other code shows the raw error
                // body as a short toast and then goes to repairView.onError.
                if (response.code() != 200) {
                    try {
                        // errorBody().string() consumes the error body. An IOException while
                        // reading it is only logged, and onError still runs afterwards.
                        Toast.makeText(context, response.errorBody().string(), Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The view gets a new Exception built from the status, so a 404 with message
                    // Not Found becomes "HTTP 404 Not Found". A 201 or 204 also lands here,
                    // because only 200 counts as success.
                    repairView.onError(new Exception("HTTP " + response.code() + " " + response.message()));
                } else if (response.code() == 200) {
                    repairView.onSuccess(response.body());
                }

            }

            @Override
            public void onFailure(Call<BaseInfoBean> call, Throwable t) {
                repairView.onError(t);
            }
        });
    }

    @Override
    public void getRepairlist() {
        String mToken = repairView.getToken();
        String seviceStatus = repairView.getSeviceStatus();
        // The status filter is passed as the second argument, not in a JSON body.
        RetrofitUtils.getInstance(context).repairlist(mToken, seviceStatus).enqueue(new Callback<RepairListBean>() {
            @Override
            public void onResponse(Call<RepairListBean> call, Response<RepairListBean> response) {
                // Unlike addRepariInfo, there is no status check here, so a non-2xx reply reaches
                // onSuccess with a null body.
                repairView.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<RepairListBean> call, Throwable t) {
                repairView.onError(t);
            }
        });
    }
}
