/*
 * Loads a group-buy product's details and the page of group orders for it, using RxJava
 * observables from RetrofitUtils. The token is read from the view once in the constructor and
 * reused by both requests, while goods id, group id, product id and paging are read fresh on each
 * call. Work is subscribed on the io scheduler and observed on the Android main thread, so the
 * view's onSuccess and onError run where the UI can be updated.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy.model;

import android.app.Activity;

import com.dorneto.wisdomdrinking.base.BaseObserver;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupGoodsDetailBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupOrderPageBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.presenter.GroupGoodsDetailPresenter;
import com.dorneto.wisdomdrinking.ui.groupbuy.presenter.IGroupGoodsDetailView;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GroupDetailModel implements GroupGoodsDetailPresenter {
    private final IGroupGoodsDetailView groupview;
    private final String token;
    private final Activity context;
    public GroupDetailModel(Activity context, IGroupGoodsDetailView groupview) {
        this.context = context;
        this.groupview = groupview;
        // Captured once, so the view must already have a token when this model is constructed;
        // later token changes are not picked up.
        this.token = groupview.getToken();
    }

    @Override
    public void getGroupGoodsInfo() {
        String goodsId = groupview.getGoodsId();
        Observable<GroupGoodsDetailBean> goodsDetail = RetrofitUtils.getInstance(context).groupProductGet(token, goodsId);
        goodsDetail.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GroupGoodsDetailBean>() {
                    @Override
                    public void onSuccess(GroupGoodsDetailBean groupGoodsDetailBean) {
                        groupview.onSuccess(groupGoodsDetailBean);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        groupview.onError(e);
                    }
                });

    }


    @Override
    public void getGroupOrderPage() {
        String groupId = groupview.getGroupId();
        String productId = groupview.groupProductId();
        String pageSize = groupview.pageSize();
        String pageNum = groupview.pageNum();
        // Paging goes to the service as pageNum then pageSize, the reverse of the order read
        // above.
        Observable<GroupOrderPageBean> groupOrderPage = RetrofitUtils.getInstance(context).groupProductGroupOrderPage(token, groupId, productId,
                pageNum, pageSize);
        groupOrderPage.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GroupOrderPageBean>() {
                    @Override
                    public void onSuccess(GroupOrderPageBean groupOrderPageBean) {
                        // Both requests report to the view's onSuccess; the bean type is what
                        // tells the two results apart.
                        groupview.onSuccess(groupOrderPageBean);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        groupview.onError(e);
                    }
                });
    }
}
