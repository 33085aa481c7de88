/*
 * Fetches the order's coupon list for a view. It reads the token and the request JSON from the
 * view and calls orderCouponList through RetrofitUtils on an IO thread. The parsed response or
 * error is passed back to the view's onSuccess or onError on the main thread.
 */
package com.dorneto.wisdomdrinking.ui.coupon;

import android.app.Activity;

import com.dorneto.wisdomdrinking.base.BaseObserver;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderDiscountModel implements OrderDiscountPresenter {

    private final OrderDiscountView discountView;
    private final Activity context;

    public OrderDiscountModel(Activity context, OrderDiscountView discountView) {
        this.context = context;
        this.discountView = discountView;
    }

    @Override
    public void getOrderDiscountList() {
        String token = discountView.getToken();
        String couponjsb = discountView.requseteConpon();
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // The view's string is sent unchanged as a UTF-8 JSON body; this class neither builds nor
        // checks it.
        RequestBody requestBody = RequestBody.create(mediaType, couponjsb);

        Observable<OrderDiscountItemListBean> orderDiscountItemListObservable
                = RetrofitUtils.getInstance(context).orderCouponList(token, requestBody);

        // Network work runs on Schedulers.io(), and both callbacks run on the Android main thread,
        // so view callbacks may update widgets directly.
        orderDiscountItemListObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderDiscountItemListBean>() {
            @Override
            public void onSuccess(OrderDiscountItemListBean orderDiscountItemList) {
                discountView.onSuccess(orderDiscountItemList);

            }

            @Override
            public void onFailed(Throwable throwable) {
                discountView.onError(throwable);
            }
        });

    }
}
