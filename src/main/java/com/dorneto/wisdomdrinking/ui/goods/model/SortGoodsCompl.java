/*
 * Loads one page of goods for a category. Category id, page number and page size come from the
 * ISortGoodsView when called and go out in one asynchronous request. The GoodsBean reply goes to
 * onSortGoodsSuccess, and transport failures are sent to onError.
 */
package com.dorneto.wisdomdrinking.ui.goods.model;

import android.app.Activity;

import com.dorneto.wisdomdrinking.ui.goods.entity.GoodsBean;
import com.dorneto.wisdomdrinking.ui.goods.presenter.ISortGoodsView;
import com.dorneto.wisdomdrinking.ui.goods.presenter.ISortPresenter;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SortGoodsCompl implements ISortPresenter{

    private final Activity context;
    private final ISortGoodsView sortGoodsView;

    public SortGoodsCompl(Activity context,ISortGoodsView sortGoodsView) {
        this.context = context;
        this.sortGoodsView = sortGoodsView;
    }

    @Override
    public void getSortGoods() {
        String categoryId = sortGoodsView.getCategoryId();
        String pageNum = sortGoodsView.getPageNum();
        String pageSize = sortGoodsView.getPageSize();
        // pageSize is passed before pageNum, the reverse of the order they are read. The status
        // code is not checked, so a non-2xx reply delivers the null body Retrofit gives
        // unsuccessful responses.
        RetrofitUtils.getInstance(context).getSortlistGoods("",categoryId,pageSize,pageNum)
                .enqueue(new Callback<GoodsBean>() {
                    @Override
                    public void onResponse(Call<GoodsBean> call, Response<GoodsBean> response) {
                        sortGoodsView.onSortGoodsSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<GoodsBean> call, Throwable t) {
                        sortGoodsView.onError(t);
                    }
                });
    }
}
