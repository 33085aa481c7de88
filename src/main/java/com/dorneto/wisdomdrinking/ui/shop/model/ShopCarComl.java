/*
 * Loads the cart and deletes one cart item through RetrofitService, each call reading the token
 * from the view at call time and handing the reply or the error back to that view. Callbacks
 * arrive on the main thread through RetrofitUtils, so the view can update itself directly.
 */
package com.dorneto.wisdomdrinking.ui.shop.model;

import android.app.Activity;

import com.dorneto.wisdomdrinking.ui.goods.presenter.IGoodsView;
import com.dorneto.wisdomdrinking.ui.login.entity.IsRegisteredBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.ShopCarBean;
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
 * Presenter of the shopping cart screen: loads the cart and deletes one cart item, reading the
 * token and the item id from the view.
 */
public class ShopCarComl implements IShopCarPresenter {

    private final Activity activity;
    private final IGoodsView goodsView;

    public ShopCarComl(Activity activity, IGoodsView goodsView) {
        this.activity = activity;
        this.goodsView = goodsView;
    }

    @Override
    public void getShopCarList() {
        String token = goodsView.getToken();
        // Runs asynchronously and returns at once; getInstance may first rebuild the service if
        // the base URL has changed.
        RetrofitUtils.getInstance(activity).getShopcarlist(token).enqueue(new Callback<ShopCarBean>() {
            @Override
            public void onResponse(Call<ShopCarBean> call, Response<ShopCarBean> response) {
                // Reached for every HTTP reply, error codes too; body() is null for an
                // unsuccessful reply and that null is passed on unchanged.
                goodsView.onShopCarSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ShopCarBean> call, Throwable t) {
                // Network and parsing failures end here rather than in onResponse.
                goodsView.onError(t);
            }
        });
    }

    @Override
    public void deleteGood() {
        String token = goodsView.getToken();
        Map<String, Object> map = new HashMap<>();
        // The item id comes from getOrderId and is sent under the key id.
        map.put("id", goodsView.getOrderId());
        // Gson turns the map into one JSON object; an int id of 42 gives {"id":42}.
        String json = new Gson().toJson(map);
        // Sent as a UTF-8 JSON body, not as form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitUtils.getInstance(activity).deletegoods(token, body).enqueue(new Callback<IsRegisteredBean>() {
            @Override
            public void onResponse(Call<IsRegisteredBean> call, Response<IsRegisteredBean> response) {
                // As with the cart load, a null body from an error reply reaches the view
                // unchanged.
                goodsView.onDeleteSuccess(response.body());
            }

            @Override
            public void onFailure(Call<IsRegisteredBean> call, Throwable t) {
                goodsView.onError(t);
            }
        });
    }
}
