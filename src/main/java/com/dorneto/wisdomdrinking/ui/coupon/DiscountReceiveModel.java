/*
 * Runs the coupon-receiving requests for a DiscountReceiveView: listing receivable coupons,
 * claiming one, claiming all, and listing new-user coupons. Token, source, external parameters and
 * the receive bean are read from the view once, in the constructor. receiveSingleDiscount instead
 * re-reads the token and bean each time it is called. Both claim methods post a Gson-serialised
 * JSON body to the same receiveDiscount endpoint and differ only in which view callback gets the
 * result. Every request is asynchronous and reports failures to onError.
 */
package com.dorneto.wisdomdrinking.ui.coupon;

import android.app.Activity;

import com.dorneto.wisdomdrinking.base.BaseObserver;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 优惠券领取页面的Model层
 */
public class DiscountReceiveModel implements DiscountReceivePresenter {

    private final Activity context;
    private final DiscountReceiveView receiveView;
    private final String token;
    private final String source;
    private final String externalParams;
    private final ReceiveDiscountBean receiveDiscountBean;

    /**
     * receiveDiscount() is called here, so the bean that receiveAllDiscount later sends is
     * whatever the view returned at construction time.
     */
    public DiscountReceiveModel(Activity context, DiscountReceiveView receiveView) {
        this.context = context;
        this.receiveView = receiveView;
        this.token = receiveView.getToken();
        this.source = receiveView.getSource();
        this.externalParams=receiveView.getExternalParams();
        this.receiveDiscountBean = receiveView.receiveDiscount();
    }

    @Override
    public void getDiscontList() {
        // Retrofit delivers these callbacks on the Android main thread, so the view may update UI
        // directly. For non-2xx statuses body() is null and is passed on unchanged.
        RetrofitUtils.getInstance(context).discountreceiveList(token, source,externalParams).enqueue(new Callback<DiscountReceiveListBean>() {
            @Override
            public void onResponse(Call<DiscountReceiveListBean> call, Response<DiscountReceiveListBean> response) {
                receiveView.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<DiscountReceiveListBean> call, Throwable t) {
                receiveView.onError(t);
            }
        });
    }

    @Override
    public void receiveSingleDiscount() {
        // Token and bean are fetched fresh here, so the coupon the view selected after
        // construction is the one that gets claimed.
        String token = receiveView.getToken();
        ReceiveDiscountBean bean = receiveView.receiveDiscount();
        // A new Gson instance is built on every call; the JSON text becomes a UTF-8
        // application/json request body.
        String data = new Gson().toJson(bean);
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        RetrofitUtils.getInstance(context).receiveDiscount(token, jsonBody).enqueue(new Callback<DiscountReceiveResultBean>() {
            @Override
            public void onResponse(Call<DiscountReceiveResultBean> call, Response<DiscountReceiveResultBean> response) {
                // A single claim reports through onOnceReceiveSuccess, while receiveAllDiscount
                // reports the same result type through onSuccess.
                receiveView.onOnceReceiveSuccess(response.body());
            }

            @Override
            public void onFailure(Call<DiscountReceiveResultBean> call, Throwable t) {
                receiveView.onError(t);
            }
        });
    }

    @Override
    public void receiveAllDiscount() {
        //请求体
        String data = new Gson().toJson(receiveDiscountBean);
        // Sends the bean captured in the constructor, not a fresh one from the view.
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        RetrofitUtils.getInstance(context).receiveDiscount(token, jsonBody).enqueue(new Callback<DiscountReceiveResultBean>() {
            @Override
            public void onResponse(Call<DiscountReceiveResultBean> call, Response<DiscountReceiveResultBean> response) {
                receiveView.onSuccess(response.body());

            }

            @Override
            public void onFailure(Call<DiscountReceiveResultBean> call, Throwable t) {
                receiveView.onError(t);
            }
        });
    }

    @Override
    public void newUserDiscount() {
        // Uses RxJava instead of a Retrofit Callback: the request is subscribed on the io
        // scheduler and observed on the main thread, then routed through BaseObserver's onSuccess
        // or onFailed to the view.
        RetrofitUtils.getInstance(context).registerDiscountItemList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<DiscountReceiveListBean>() {
            @Override
            public void onSuccess(DiscountReceiveListBean bean) {
                receiveView.onNewUserSuccess(bean);
            }

            @Override
            public void onFailed(Throwable e) {
                receiveView.onError(e);
            }
        });
    }
}
