/*
 * Requests the new-arrivals goods list and forwards the outcome to an INewProductsView: the parsed
 * GoodsBean goes to onSuccess and a transport failure goes to onError. No status check is made, so
 * a non-2xx reply reaches onSuccess with the null body Retrofit gives unsuccessful responses.
 */
package com.dorneto.wisdomdrinking.ui.goods.model;

import android.app.Activity;

import com.dorneto.wisdomdrinking.ui.goods.entity.GoodsBean;
import com.dorneto.wisdomdrinking.ui.goods.presenter.INewProductsView;
import com.dorneto.wisdomdrinking.ui.goods.presenter.NewProductsPresenter;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewProductsModel implements NewProductsPresenter {

    private final Activity context;
    private final INewProductsView productsView;

    public NewProductsModel(Activity context,INewProductsView productsView) {
        this.context = context;
        this.productsView = productsView;
    }

    @Override
    public void getNewProductsList() {
        // Takes no input from the view, so each call issues the same request.
        RetrofitUtils.getInstance(context).newArrivals("").enqueue(new Callback<GoodsBean>() {
            @Override
            public void onResponse(Call<GoodsBean> call, Response<GoodsBean> response) {
            productsView.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<GoodsBean> call, Throwable t) {
            productsView.onError(t);
            }
        });
    }
}
