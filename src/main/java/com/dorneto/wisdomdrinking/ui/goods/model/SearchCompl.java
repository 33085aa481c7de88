/*
 * Runs a paged goods search for an ISearchView. Name, page number, page size and coupon id are
 * read from the view on each call and sent in one asynchronous request. The GoodsBean result goes
 * to onSearchSuccess and failures go to onError.
 */
package com.dorneto.wisdomdrinking.ui.goods.model;

import android.app.Activity;

import com.dorneto.wisdomdrinking.ui.goods.entity.GoodsBean;
import com.dorneto.wisdomdrinking.ui.goods.presenter.ISearchPresenter;
import com.dorneto.wisdomdrinking.ui.goods.presenter.ISearchView;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchCompl implements ISearchPresenter{

    private final Activity context;
    private final ISearchView searchView;

    public SearchCompl(Activity context,ISearchView searchView) {
        this.context = context;
        this.searchView = searchView;
    }

    @Override
    public void getAfterSearch() {
        String name = searchView.getName();
        String pageNo = searchView.getPageNo();
        String pageSize = searchView.getPageSize();
        String couponId = searchView.getCouponId();
        // Arguments go in the order name, couponId, pageSize, pageNo, which differs from the order
        // they are read, so reordering here would send values in the wrong slots.
        RetrofitUtils.getInstance(context).aftersearch("",name,couponId,pageSize,pageNo).enqueue(new Callback<GoodsBean>() {
            @Override
            public void onResponse(Call<GoodsBean> call, Response<GoodsBean> response) {
                searchView.onSearchSuccess(response.body());
            }

            @Override
            public void onFailure(Call<GoodsBean> call, Throwable t) {
                searchView.onError(t);
            }
        });

    }
}
