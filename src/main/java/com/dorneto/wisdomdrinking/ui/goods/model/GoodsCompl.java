/*
 * Loads goods-screen data for an IGoodsView: a sort list, an ordered list, a paged goods list and
 * categories. Each request method pulls its parameters from the view when called, enqueues an
 * asynchronous call on the RetrofitUtils instance and hands the parsed body to a dedicated view
 * callback, while transport failures go to onError. Only newCategory inspects the status code; the
 * others forward response.body() as is, which Retrofit leaves null for non-2xx statuses.
 */
package com.dorneto.wisdomdrinking.ui.goods.model;

import android.app.Activity;
import android.widget.Toast;

import com.dorneto.wisdomdrinking.api.RetrofitService;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.goods.entity.GoodsBean;
import com.dorneto.wisdomdrinking.ui.goods.entity.RandomBean;
import com.dorneto.wisdomdrinking.ui.goods.presenter.IGoodsPresenter;
import com.dorneto.wisdomdrinking.ui.goods.presenter.IGoodsView;
import com.dorneto.wisdomdrinking.ui.shop.bean.NewCategoryBean;
import com.dorneto.wisdomdrinking.ui.shop.bean.SortBean;
import com.dorneto.wisdomdrinking.util.ApiManager;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GoodsCompl implements IGoodsPresenter{

    private final Activity context;
    private final IGoodsView goodsView;

    public GoodsCompl(Activity context,IGoodsView goodsView) {
        this.context=context;
        this.goodsView = goodsView;
    }

    @Override
    public void getShopCarList() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(30,TimeUnit.SECONDS).connectTimeout(30,TimeUnit.SECONDS)
                .writeTimeout(30,TimeUnit.SECONDS).addInterceptor(interceptor)
                .retryOnConnectionFailure(true).build();
        String token = goodsView.getToken();
        RetrofitService retrofitService = new Retrofit.Builder().
                baseUrl(Constant.baseurl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build()).build().create(RetrofitService.class);
        ApiManager.getInctance();
    }

    @Override
    public void getSortList() {
        // Takes no input from the view, so each call issues the same request.
        RetrofitUtils.getInstance(context).sortList("").enqueue(new Callback<SortBean>() {
            @Override
            public void onResponse(Call<SortBean> call, Response<SortBean> response) {
               goodsView.onSortListSuccess(response.body());
            }

            @Override
            public void onFailure(Call<SortBean> call, Throwable t) {
                goodsView.onError(t);
            }
        });
    }

    @Override
    public void getOrderByList() {
        String isScore = goodsView.getIsScore();
        String isHot = goodsView.getOrderBy();
        // Apart from the value returned by getOrderBy, every argument is a constant, so repeated
        // calls differ only in that value.
        RetrofitUtils.getInstance(context).getOrderBylist("",isHot,"10","1")
                .enqueue(new Callback<RandomBean>() {
            @Override
            public void onResponse(Call<RandomBean> call, Response<RandomBean> response) {
              goodsView.onOrderBySuccess(response.body());
            }

            @Override
            public void onFailure(Call<RandomBean> call, Throwable t) {
             goodsView.onError(t);
            }
        });
    }

    @Override
    public void goodsList() {
        // No page counter is kept here; the view must advance getPageNum between calls to load
        // further pages.
        String pageSize = goodsView.getPageSize();
        String pageNum = goodsView.getPageNum();
        String source = goodsView.getSource();
        RetrofitUtils.getInstance(context).goodslist("",pageSize,pageNum,source)
                .enqueue(new Callback<GoodsBean>() {
            @Override
            public void onResponse(Call<GoodsBean> call, Response<GoodsBean> response) {
              goodsView.onGoodslistSuccess(response.body());
            }

            @Override
            public void onFailure(Call<GoodsBean> call, Throwable t) {
             goodsView.onError(t);
            }
        });
    }

    @Override
    public void newCategory() {
        String token = goodsView.getToken();
        String pid = goodsView.getPid();
        String show = goodsView.isShow();
        // Same request as the first-level category call in the classification model, but the
        // result goes to onCategorySuccess.
        RetrofitUtils.getInstance(context).newCategory(token,pid,show).enqueue(new Callback<NewCategoryBean>() {
            @Override
            public void onResponse(Call<NewCategoryBean> call, Response<NewCategoryBean> response) {
                // Any status other than 200 shows the error body as a short toast and never
                // reaches the view.
                if (response.code() != 200) {
                    try {
                        Toast.makeText(context, response.errorBody().string(), Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        // If reading the error body fails, the exception is only printed and the
                        // user sees no message.
                        e.printStackTrace();
                    }
                }else if (response.code()==200){
                    // The else-if test always holds once the first branch is skipped, so every 200
                    // reply lands here.
                    goodsView.onCategorySuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<NewCategoryBean> call, Throwable t) {
                // Network or conversion failures arrive here, not HTTP error statuses.
                goodsView.onError(t);
            }
        });
    }
}
