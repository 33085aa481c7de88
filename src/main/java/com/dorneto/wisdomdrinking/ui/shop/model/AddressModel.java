/*
 * Loads the address list: getAddressList reads the token from the AddressView, enqueues the same
 * address-list request that AddressCompl uses, and passes the parsed list to onSuccess or the
 * Throwable to onError. It is a narrower, read-only counterpart covering that single call.
 */
package com.dorneto.wisdomdrinking.ui.shop.model;

import android.app.Activity;

import com.dorneto.wisdomdrinking.ui.shop.bean.AddressListBean;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressModel implements AddressPresenter {

    private final AddressView view;
    private final Activity context;

    public AddressModel(Activity context, AddressView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getAddressList() {
        String token = view.getToken();
        RetrofitUtils.getInstance(context).
                getAddresslist(token).enqueue(
                new Callback<List<AddressListBean.ResultBean>>() {
                    @Override
                    public void onResponse(Call<List<AddressListBean.ResultBean>> call, Response<List<AddressListBean.ResultBean>> response) {
                        // Called for any HTTP status; with a non-2xx status body() is null and
                        // that null reaches the view.
                        view.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<List<AddressListBean.ResultBean>> call, Throwable t) {
                        view.onError(t);
                    }
                }
        );
    }
}
