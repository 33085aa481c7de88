/*
 * Runs the after-sale network requests for a screen. Each method pulls its inputs from the view at
 * call time, enqueues an asynchronous Retrofit call through RetrofitUtils, and passes the parsed
 * body or the throwable back to the same view. Nothing is stored between calls, so the view must
 * already hold the current token, paging and id values when a method runs, and several requests
 * can be in flight at once. The view receives different bean types through onSuccess and must tell
 * them apart.
 */
package com.dorneto.wisdomdrinking.ui.mydata.model;

import android.app.Activity;

import com.dorneto.wisdomdrinking.ui.mydata.entity.AfterSaleDetailBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.SelectAfterSaleBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.WorkListBean;
import com.dorneto.wisdomdrinking.ui.mydata.presenter.IAfterSalePresenter;
import com.dorneto.wisdomdrinking.ui.mydata.presenter.IAfterSaleView;
import com.dorneto.wisdomdrinking.ui.shop.bean.OrderListBean;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AfterSaleModel implements IAfterSalePresenter {
    private final Activity context;
    private final IAfterSaleView view;

    public AfterSaleModel(Activity context, IAfterSaleView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void getWorkList() {
        String token = view.getToken();
        String page = view.getPageSize();
        String pageindex = view.getPageNo();
        // Arguments go as token, page size, page number. The local names page and pageindex hold
        // those two values in that order.
        RetrofitUtils.getInstance(context).getWorklist(token,page,pageindex).enqueue(new Callback<WorkListBean>() {
            @Override
            public void onResponse(Call<WorkListBean> call, Response<WorkListBean> response) {
                // Retrofit yields a null body for a non-2xx status, so onSuccess can receive null.
                // Only network and conversion failures reach onError.
                view.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<WorkListBean> call, Throwable t) {
                view.onError(t);
            }
        });
    }

    @Override
    public void getAfterSaleOrderList() {
        String token = view.getToken();
        String page = view.getPageSize();
        String pageindex = view.getPageNo();
        String isAfterSale = view.getisSale();
        String saleType = view.getSaleType();
        // Adds the after-sale flag and the sale type to the paging inputs. All five are passed as
        // strings in this order.
        RetrofitUtils.getInstance(context).getAfterSaleOrderlist(token,page,pageindex,isAfterSale,saleType).enqueue(new Callback<OrderListBean>() {
            @Override
            public void onResponse(Call<OrderListBean> call, Response<OrderListBean> response) {
                view.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<OrderListBean> call, Throwable t) {
                view.onError(t);
            }
        });
    }

    @Override
    public void selectAfterSaleList() {
        String token = view.getToken();
        String orderid = view.getOrderId();
        String saleType = view.getSaleType();
        // The SelectAfterSaleBean returned here has an ObjectBean holding the cash and score lists
        // that the selection adapters display.
        RetrofitUtils.getInstance(context).selectAfterSalelist(token,orderid,saleType).enqueue(new Callback<SelectAfterSaleBean>() {
            @Override
            public void onResponse(Call<SelectAfterSaleBean> call, Response<SelectAfterSaleBean> response) {
                view.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<SelectAfterSaleBean> call, Throwable t) {
                view.onError(t);
            }
        });
    }

    @Override
    public void getAfterSaleDetail() {
        String token = view.getToken();
        String afterSaleId = view.getAfterSaleId();

        // afterSaleId is the after-sale record id read from the view.
        RetrofitUtils.getInstance(context).getAfterSaleDetail(token,afterSaleId).enqueue(new Callback<AfterSaleDetailBean>() {
            @Override
            public void onResponse(Call<AfterSaleDetailBean> call, Response<AfterSaleDetailBean> response) {
                view.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<AfterSaleDetailBean> call, Throwable t) {
                view.onError(t);
            }
        });
    }
}
