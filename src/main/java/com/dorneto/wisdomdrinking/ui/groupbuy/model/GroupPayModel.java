/*
 * Fetches the payment details of one group-buy order and passes them to a view. The constructor
 * reads the token and order id from the view once, so later changes the view makes to those values
 * are not picked up. getGroupOrderPayDetail sends the request through the Retrofit helper and
 * hands the bean or the error back to the view's onSuccess or onError.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy.model;

import android.app.Activity;

import com.dorneto.wisdomdrinking.base.BaseObserver;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupPayBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.presenter.GroupPayPresenter;
import com.dorneto.wisdomdrinking.ui.groupbuy.presenter.IGroupPayView;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GroupPayModel implements GroupPayPresenter {

    private final IGroupPayView view;
    private final Activity context;
    private final String mToken;
    private final String mId;

    public GroupPayModel(Activity context, IGroupPayView view) {
        this.context = context;
        this.view = view;
        // The view must already be able to supply its token and order id when it is passed to the
        // constructor.
        mToken = view.getToken();
        mId = view.groupOrderId();
    }

    @Override
    public void getGroupOrderPayDetail() {
        // The request runs on an IO thread and the callbacks run on the Android main thread, so
        // the view can update its UI directly.
        RetrofitUtils.getInstance(context).groupPayDetail(mToken, mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GroupPayBean>() {
                    @Override
                    public void onSuccess(GroupPayBean groupPayBean) {
                        view.onSuccess(groupPayBean);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        view.onError(e);
                    }
                });
    }
}
