/*
 * Loads one page of the user's group-buy orders filtered by a status type, through an RxJava
 * observable run on the io scheduler with results delivered on the main thread to the view's
 * onSuccess or onError. Unlike the models that cache the token, this one reads all four parameters
 * from the view on every call, so paging or switching status only needs the view's values updated
 * before calling getGroupOrderList again.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy.model;

import android.app.Activity;

import com.dorneto.wisdomdrinking.base.BaseObserver;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupOrderListBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.presenter.GroupOrderListPresenter;
import com.dorneto.wisdomdrinking.ui.groupbuy.presenter.IGroupOrderListView;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GroupOrderListModel implements GroupOrderListPresenter {
    private final IGroupOrderListView view;
    private final Activity context;

    public GroupOrderListModel(Activity context, IGroupOrderListView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getGroupOrderList() {
        String token = view.getToken();
        String statusType = view.getStatusType();
        String pageNo = view.getPageNo();
        String pageSize = view.getPageSize();
        // Arguments go to the service as token, statusType, pageNo, pageSize, matching the order
        // they are read.
        Observable<GroupOrderListBean> groupOredrList = RetrofitUtils
                .getInstance(context).groupOrderPage(token, statusType, pageNo, pageSize);
        groupOredrList.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GroupOrderListBean>() {
                    @Override
                    public void onSuccess(GroupOrderListBean groupOrderListBean) {
                        view.onSuccess(groupOrderListBean);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        view.onError(e);
                    }
                });
    }
}
