/*
 * Sends the two coupon requests for a CouponView through RetrofitUtils and passes each result back
 * to the view. getCouponList takes the token, use type and paging values from the view.
 * exchangeCoupon wraps the view's exchange code in a JSON body. Both calls are enqueued, so they
 * return at once; the view hears back later through onSuccess or onError, on the main thread under
 * Retrofit's Android default.
 */
package com.dorneto.wisdomdrinking.ui.coupon;

import android.app.Activity;

import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponModel implements CouponPresenter {

    private final CouponView view;
    private final Activity context;

    public CouponModel(Activity context, CouponView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getCouponList() {
        String token = view.getToken();
        String couponBeanUseType = view.getUseType();
        String pageNum = view.getPageNum();
        String pageSize = view.getPageSize();
        // Arguments go as token, use type, page size, page number: size before number, unlike the
        // order they are read above.
        RetrofitUtils.getInstance(context).getCouponList(token, couponBeanUseType, pageSize, pageNum).enqueue(new Callback<DiscountItemBean>() {
            @Override
            public void onResponse(Call<DiscountItemBean> call, Response<DiscountItemBean> response) {
                // response.body() is null for a non-2xx status, so onSuccess can receive null;
                // only transport or parsing failures reach onError.
                view.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<DiscountItemBean> call, Throwable t) {
                view.onError(t);
            }
        });
    }

    @Override
    public void exchangeCoupon() {
        String token = view.getToken();
        String couponCode = view.getExchangeCode();
        Map<String, String> map = new HashMap<>();
        map.put("exchangeCode", couponCode);
        Gson gson = new Gson();
        // Gson turns the one-entry map into the JSON object {"exchangeCode": code}, which is sent
        // with the UTF-8 JSON media type below.
        String data = gson.toJson(map);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, data);
        RetrofitUtils.getInstance(context).exchangeCoupon(token, requestBody).enqueue(new Callback<BaseInfoBean>() {
            @Override
            public void onResponse(Call<BaseInfoBean> call, Response<BaseInfoBean> response) {
                view.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<BaseInfoBean> call, Throwable t) {
                view.onError(t);
            }
        });
    }
}
