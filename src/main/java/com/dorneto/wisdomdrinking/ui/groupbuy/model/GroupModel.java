/*
 * Fetches two group-buy lists for the current user through RxJava: getGroupList calls
 * shopGroupList and reports to onSuccess, while getGroupAllList calls groupList and reports to
 * onAllSuccess. Both use the token captured from the view in the constructor, run the request on
 * the io scheduler and deliver results on the main thread; a failure in either goes to onError.
 * Neither call depends on the other.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy.model;

import android.app.Activity;

import com.dorneto.wisdomdrinking.base.BaseObserver;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupAllListBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupListBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.presenter.GroupPresenter;
import com.dorneto.wisdomdrinking.ui.groupbuy.presenter.IGroupView;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GroupModel implements GroupPresenter {
    private final IGroupView groupView;
    private final String token;
    private final Activity context;

    public GroupModel(Activity context, IGroupView groupView) {
        this.context = context;
        this.groupView = groupView;
        // Read once, so the view must supply its token before this model is built; later changes
        // are not seen.
        this.token = groupView.getToken();
    }

    @Override
    public void getGroupList() {
        Observable<GroupListBean> groupList = RetrofitUtils.getInstance(context).shopGroupList(token);
        // subscribeOn moves the network call off the main thread; observeOn brings the callback
        // back so the view can touch widgets.
        groupList.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GroupListBean>() {
                    @Override
                    public void onSuccess(GroupListBean groupListBean) {
                        groupView.onSuccess(groupListBean);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        groupView.onError(e);
                    }
                });
    }

    @Override
    public void getGroupAllList() {
        Observable<GroupAllListBean> groupAllList = RetrofitUtils.getInstance(context).groupList(token);
        groupAllList.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GroupAllListBean>() {
                    @Override
                    public void onSuccess(GroupAllListBean groupAllListBean) {
                        // A separate callback name keeps the full list apart from the shop list,
                        // since both arrive at the same view.
                        groupView.onAllSuccess(groupAllListBean);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        groupView.onError(e);
                    }
                });
    }
}
