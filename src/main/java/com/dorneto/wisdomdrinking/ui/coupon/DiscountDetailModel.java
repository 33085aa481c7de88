/*
 * Loads a coupon's details and the goods it applies to, for a DiscountPruductView. The view is
 * also the presenter that the screen calls. The token and coupon id are read from the view once,
 * in the constructor, and both requests reuse them. Each request runs asynchronously through
 * Retrofit. It hands the parsed body to the matching onSuccess overload, or hands the failure to
 * onError.
 */
package com.dorneto.wisdomdrinking.ui.coupon;

import android.app.Activity;

import com.dorneto.wisdomdrinking.ui.goods.entity.GoodsBean;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 优惠券详情的Model
 *
 */
public class DiscountDetailModel implements DiscountPruductPresenter {

    private final Activity context;
    private final DiscountPruductView pruductView;
    private final String id;
    private final String token;

    /**
     * The view must already return its token and coupon id when this runs; values it changes later
     * are never seen by either request.
     */
    public DiscountDetailModel(Activity context, DiscountPruductView pruductView) {
        this.context = context;
        this.pruductView = pruductView;
        this.id = pruductView.getCouponId();
        this.token = pruductView.getToken();
    }

    @Override
    public void getDiscountDtail() {

        RetrofitUtils.getInstance(context).discountdetail(token, id).enqueue(new Callback<DiscountDetailBean>() {
            @Override
            public void onResponse(Call<DiscountDetailBean> call, Response<DiscountDetailBean> response) {
                // Retrofit also calls onResponse for non-2xx statuses; then body() is null, and
                // that null reaches onSuccess(DiscountDetailBean).
                pruductView.onSuccess(response.body());

            }

            @Override
            public void onFailure(Call<DiscountDetailBean> call, Throwable t) {
                pruductView.onError(t);
            }
        });
    }

    @Override
    public void getDiscountProducts() {

        RetrofitUtils.getInstance(context).getApplyCouponProduct(token, id).enqueue(new Callback<GoodsBean>() {
            @Override
            public void onResponse(Call<GoodsBean> call, Response<GoodsBean> response) {
                // The GoodsBean static type makes this resolve to the view's onSuccess(GoodsBean)
                // overload, not the coupon-detail one.
                pruductView.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<GoodsBean> call, Throwable t) {
                pruductView.onError(t);
            }
        });
    }
}
