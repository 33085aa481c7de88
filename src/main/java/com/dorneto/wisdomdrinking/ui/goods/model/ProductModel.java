/*
 * Loads a product's detail and the shopping-cart total for a ProductView. Both methods read the
 * token, plus the product id for the detail, from the view when called, enqueue a request on the
 * RetrofitUtils instance, and forward the parsed body, with network failures going to onError. The
 * results arrive through onSuccess overloads chosen by body type, and because the calls are
 * independent their callbacks may come in either order.
 */
package com.dorneto.wisdomdrinking.ui.goods.model;

import android.app.Activity;

import com.dorneto.wisdomdrinking.ui.goods.ProductPresenter;
import com.dorneto.wisdomdrinking.ui.goods.ProductView;
import com.dorneto.wisdomdrinking.ui.goods.entity.ProductDetailBean;
import com.dorneto.wisdomdrinking.ui.home.entity.UnreadInformBean;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductModel implements ProductPresenter{

    private final Activity context;
    private final ProductView productView;

    public ProductModel(Activity context, ProductView productView) {
        this.context = context;
        this.productView = productView;
    }

    @Override
    public void getProductDetail() {
        String productId = productView.getProductId();
        String token = productView.getToken();
        // String.valueOf returns the same text for a String, except that a null id becomes the
        // text "null".
        RetrofitUtils.getInstance(context).getByProductId(token,String.valueOf(productId))
                .enqueue(new Callback<ProductDetailBean>() {
                    @Override
                    public void onResponse(Call<ProductDetailBean> call, Response<ProductDetailBean> response) {
                        productView.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<ProductDetailBean> call, Throwable t) {
                        productView.onError(t);
                    }
                });
    }

    @Override
    public void getShopcarCount() {
        String token = productView.getToken();
        RetrofitUtils.getInstance(context).getShopTotal(token).enqueue(new Callback<UnreadInformBean>() {
            @Override
            public void onResponse(Call<UnreadInformBean> call, Response<UnreadInformBean> response) {
                // Resolves to the UnreadInformBean overload of onSuccess, separate from the detail
                // callback.
                productView.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<UnreadInformBean> call, Throwable t) {
                productView.onError(t);
            }
        });
    }
}
