/*
 * Drives the address screens: each method reads its inputs from the IAddressView at call time,
 * sends one asynchronous request through RetrofitUtils, and hands the parsed body or the Throwable
 * back to that same view. The writes (add, update, delete) build a JSON body from a map, while the
 * reads pass the token and query values directly. The region lookups depend on call order: getCity
 * uses the province the view currently holds, and getArea uses both province and city, so those
 * must be filled in first. All three lookups report through onAresSuccess and all three writes
 * through onAddSuccess, so the view must track which request it started.
 */
package com.dorneto.wisdomdrinking.ui.shop.model;

import android.app.Activity;

import com.dorneto.wisdomdrinking.ui.login.entity.IsRegisteredBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.AddressListBean;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressCompl implements IAddressPresenter {
    /**
     * Both input source and result sink; values are read when a method runs, so later edits in the
     * view affect only later requests.
     */
    private final IAddressView iAddressView;
    /**
     * Passed to RetrofitUtils.getInstance on every request rather than held as a service
     * reference.
     */
    private final Activity activity;


    public AddressCompl(Activity activity,IAddressView iAddressView) {
        this.activity = activity;
        this.iAddressView = iAddressView;

    }


    @Override
    public void getAddresslist() {
        String token = iAddressView.getToken();
        // onResponse runs for any HTTP status and onFailure for network or conversion errors; with
        // a non-2xx status Retrofit's body() is null, so onSuccess can receive null.
        RetrofitUtils.getInstance(activity).getAddresslist(token).enqueue(
                new Callback<List<AddressListBean.ResultBean>>() {
                    @Override
                    public void onResponse(Call<List<AddressListBean.ResultBean>> call, Response<List<AddressListBean.ResultBean>> response) {
                        iAddressView.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<List<AddressListBean.ResultBean>> call, Throwable t) {
                        iAddressView.onError(t);
                    }
                }
        );
    }

    @Override
    public void addAddress() {
        String token = iAddressView.getToken();
        String name = iAddressView.getName();
        String mobile = iAddressView.getMobile();
        String province = iAddressView.getProvince();
        String city = iAddressView.getCity();
        String area = iAddressView.getArea();
        String address = iAddressView.getAddress();
        int isMain = iAddressView.isMain();
        // A HashMap, so key order in the JSON is unspecified. Gson writes the strings quoted and
        // isMain as a number, so isMain 1 becomes "isMain":1, and a default Gson drops any key
        // whose value is null.
        Map<String,Object> map = new HashMap<>();
        map.put("name",name);
        map.put("mobile",mobile);
        map.put("province",province);
        map.put("city",city);
        map.put("area",area);
        map.put("address",address);
        map.put("isMain",isMain);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        // Sent as a JSON request body encoded in UTF-8; the token travels separately as its own
        // argument.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitUtils.getInstance(activity).addAddress(token,body).enqueue(new Callback<IsRegisteredBean>() {
            @Override
            public void onResponse(Call<IsRegisteredBean> call, Response<IsRegisteredBean> response) {
                // Add, update and delete all answer through onAddSuccess with an IsRegisteredBean,
                // so the callback alone does not say which write finished.
                iAddressView.onAddSuccess(response.body());
            }

            @Override
            public void onFailure(Call<IsRegisteredBean> call, Throwable t) {
                iAddressView.onError(t);
            }
        });
    }

    @Override
    public void getProvince() {
        String token = iAddressView.getToken();
        RetrofitUtils.getInstance(activity).getProvince(token).enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                // Province, city and area lookups all deliver their string lists through this one
                // callback.
                iAddressView.onAresSuccess(response.body());
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
                iAddressView.onError(t);
            }
        });
    }

    @Override
    public void getCity() {
        String token = iAddressView.getToken();
        // Read from the view at this moment, so a province must be chosen before getCity is
        // called.
        String province = iAddressView.getProvince();
        RetrofitUtils.getInstance(activity).getCity(token,province).enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                iAddressView.onAresSuccess(response.body());
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
                iAddressView.onError(t);
            }
        });
    }

    @Override
    public void getArea() {
        String token = iAddressView.getToken();
        String province = iAddressView.getProvince();
        // Both province and city must already be set in the view before getArea runs.
        String city = iAddressView.getCity();
        RetrofitUtils.getInstance(activity).getArea(token,province,city).enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                iAddressView.onAresSuccess(response.body());
            }

            @Override
            public void onFailure(Call<List<String>> call, Throwable t) {
                iAddressView.onError(t);
            }
        });
    }

    @Override
    public void deleteAddress() {
        String token = iAddressView.getToken();
        String id = iAddressView.getId();
        Map<String,Object> map = new HashMap<>();
        // The id is a String, so it is sent quoted: id "7" yields {"id":"7"}.
        map.put("id",id);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitUtils.getInstance(activity).deleteAddress(token,body).enqueue(new Callback<IsRegisteredBean>() {
            @Override
            public void onResponse(Call<IsRegisteredBean> call, Response<IsRegisteredBean> response) {
                iAddressView.onAddSuccess(response.body());
            }

            @Override
            public void onFailure(Call<IsRegisteredBean> call, Throwable t) {
                iAddressView.onError(t);
            }
        });
    }

    @Override
    public void updateAddress() {
        String token = iAddressView.getToken();
        String id = iAddressView.getId();
        String name = iAddressView.getName();
        String mobile = iAddressView.getMobile();
        String province = iAddressView.getProvince();
        String city = iAddressView.getCity();
        String area = iAddressView.getArea();
        String address = iAddressView.getAddress();
        int isMain = iAddressView.isMain();
        // Same keys as addAddress plus id; a null value from the view drops that key from the JSON
        // instead of sending null.
        Map<String,Object> map = new HashMap<>();
        map.put("id",id);
        map.put("name",name);
        map.put("mobile",mobile);
        map.put("province",province);
        map.put("city",city);
        map.put("area",area);
        map.put("address",address);
        map.put("isMain",isMain);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitUtils.getInstance(activity).updateAddress(token,body).enqueue(new Callback<IsRegisteredBean>() {
            @Override
            public void onResponse(Call<IsRegisteredBean> call, Response<IsRegisteredBean> response) {
                iAddressView.onAddSuccess(response.body());
            }

            @Override
            public void onFailure(Call<IsRegisteredBean> call, Throwable t) {
                iAddressView.onError(t);
            }
        });
    }
}
