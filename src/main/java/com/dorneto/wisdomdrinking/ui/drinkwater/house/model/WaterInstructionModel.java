/*
 * Loads the instruction list with RxJava instead of a Retrofit Callback. The request runs on the
 * io scheduler, and the result or error is delivered on the Android main thread to the view.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house.model;

import android.app.Activity;

import com.dorneto.wisdomdrinking.base.BaseObserver;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.WaterModelListBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.presenter.IWaterInstructionPresenter;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.presenter.IWaterInstructionView;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WaterInstructionModel implements IWaterInstructionPresenter {

    private final IWaterInstructionView view;

    private final Activity context;

    public WaterInstructionModel(Activity context, IWaterInstructionView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getInstrucionList() {
        // The token is read on every call, so a changed token is picked up on the next request.
        String token = view.getToken();
        // subscribeOn puts the request on an io thread, and observeOn switches delivery to the
        // main thread, so the view callbacks can update the UI directly.
        RetrofitUtils.getInstance(context).drinWaterModelList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WaterModelListBean>() {
                    @Override
                    public void onSuccess(WaterModelListBean waterModelListBean) {
                        // Receives the parsed list from BaseObserver's onSuccess hook and passes
                        // it through unchanged.
                        view.onSuccess(waterModelListBean);
                    }

                    @Override
                    public void onFailed(Throwable t) {
                        view.onError(t);
                    }
                });
    }
}
