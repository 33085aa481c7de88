/*
 * Fetches limited-time group activity data over Retrofit and hands each result back to an
 * ILimitedListView, while itself implementing the presenter interface. Every request reads its
 * parameters (token, paging, area, group id) from the view at call time, so the view must hold
 * current values before a method is called. Each call is enqueued asynchronously and ends in one
 * view callback: the matching success method with response.body(), or onError with the failure. No
 * HTTP status check is made, so a non-2xx reply still reaches the success method, where Retrofit
 * supplies a null body.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy;

import android.app.Activity;

import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LimitedModel implements ILimitedPresenter {
    private ILimitedListView limitedView;
    private Activity context;
    /**
     * Keeps the Activity only to obtain the RetrofitUtils instance; the view is the source of
     * every request parameter and the target of every result.
     */
    public LimitedModel(Activity context, ILimitedListView limitedView) {
        this.context = context;
        this.limitedView = limitedView;
    }

    @Override
    public void getLimitedList() {
        String token = limitedView.getToken();
        String pageNo = limitedView.getPageNo();
        String pageSize = limitedView.getPageSize();
        // The service method takes pageSize before pageNo, the reverse of the order they are read
        // above.
        Call<ActivityProductBean> call = RetrofitUtils.getInstance(context).getActivityProduct(token, pageSize, pageNo);
        call.enqueue(new Callback<ActivityProductBean>() {
            @Override
            public void onResponse(Call<ActivityProductBean> call, Response<ActivityProductBean> response) {
                limitedView.onLimiteSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ActivityProductBean> call, Throwable t) {
                limitedView.onError(t);
            }
        });
    }

    @Override
    public void getActivityRecord() {
        String token = limitedView.getToken();
        String pageNo = limitedView.getPageNo();
        String area = limitedView.getArea();
        String pageSize = limitedView.getPageSize();
        // Parameters go to the service as token, area, pageSize, pageNo.
        Call<ActivityRecordBean> call = RetrofitUtils.getInstance(context).getActivityRecord(token, area, pageSize, pageNo);
        call.enqueue(new Callback<ActivityRecordBean>() {
            @Override
            public void onResponse(Call<ActivityRecordBean> call, Response<ActivityRecordBean> response) {
                limitedView.onActivityRecordSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ActivityRecordBean> call, Throwable t) {
                limitedView.onError(t);
            }
        });
    }

    @Override
    public void getActivityRecordDetail() {
        String token = limitedView.getToken();
        // The detail and cancel requests both key on the view's current group id, so the view must
        // have it set before either call.
        String groupId = limitedView.getGroupId();
        Call<ActivityRecordDetailBean> call = RetrofitUtils.getInstance(context).getActivityRecordDetail(token, groupId);
        call.enqueue(new Callback<ActivityRecordDetailBean>() {
            @Override
            public void onResponse(Call<ActivityRecordDetailBean> call, Response<ActivityRecordDetailBean> response) {
                limitedView.onActivityRecordDetailSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ActivityRecordDetailBean> call, Throwable t) {
                limitedView.onError(t);
            }
        });
    }

    @Override
    public void activityCancle() {
        String token = limitedView.getToken();
        String groupId = limitedView.getGroupId();
        Call<BaseInfoBean> call = RetrofitUtils.getInstance(context).activityRecordCancle(token, groupId);
        call.enqueue(new Callback<BaseInfoBean>() {
            @Override
            public void onResponse(Call<BaseInfoBean> call, Response<BaseInfoBean> response) {
                // The cancel result arrives as the generic BaseInfoBean rather than an
                // activity-specific bean.
                limitedView.onActivityCancle(response.body());
            }

            @Override
            public void onFailure(Call<BaseInfoBean> call, Throwable t) {
                limitedView.onError(t);
            }
        });
    }
}
