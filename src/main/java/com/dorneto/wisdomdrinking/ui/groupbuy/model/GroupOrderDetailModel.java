/*
 * Drives one group-buy order's detail screen: it loads the order and posts cancel, express lookup,
 * confirm receipt, push-to-community and payment requests. Token and group id are read from the
 * view once, in the constructor, and reused; push and pay instead read the group order id and
 * their other fields from the view at call time. Apart from the RxJava detail load, each action
 * serializes a small map with Gson into a UTF-8 JSON body and enqueues a Retrofit call. Each
 * action reports to its own view callback with response.body(), or to onError on failure; HTTP
 * status is not checked, so a non-2xx reply reaches the success callback with a null body.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy.model;

import android.app.Activity;

import com.dorneto.wisdomdrinking.base.BaseObserver;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupExpressResultBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupOrderDetailBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupPayResultBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.presenter.GroupDetailPresenter;
import com.dorneto.wisdomdrinking.ui.groupbuy.presenter.IGroupDetailView;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupOrderDetailModel implements GroupDetailPresenter {
    private final IGroupDetailView view;
    private final Activity context;
    private final String mToken;
    /**
     * Fixed for the model's lifetime; showing a different group requires a new model.
     */
    private final String mGroupId;

    public GroupOrderDetailModel(Activity context, IGroupDetailView view) {
        this.context = context;
        this.view = view;
        this.mToken = view.getToken();
        // Read here, so the view must already return both values when this model is constructed.
        this.mGroupId = view.getGroupId();
    }

    @Override
    public void getGroupDetailInfo() {
        // The only Rx request in this class: subscribed on io and observed on the main thread,
        // unlike the enqueue callbacks below.
        RetrofitUtils.getInstance(context).groupOrder(mToken, mGroupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GroupOrderDetailBean>() {
                    @Override
                    public void onSuccess(GroupOrderDetailBean groupOrderDetailBean) {
                        view.onSuccess(groupOrderDetailBean);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        view.onError(e);
                    }
                });

    }

    @Override
    public void cancleGroupOrder() {
        Map<String, String> map = new HashMap<>();
        // Cancel, express and confirm all send the cached group id as "id": with group id 42 the
        // body is {"id":"42"}.
        map.put("id", mGroupId);
        Gson gson = new Gson();
        String jsonstr = gson.toJson(map);
        MediaType parse = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(parse, jsonstr);
        Call<BaseInfoBean> call = RetrofitUtils.getInstance(context).groupOrderCancel(mToken, body);
        call.enqueue(new Callback<BaseInfoBean>() {
            @Override
            public void onResponse(Call<BaseInfoBean> call, Response<BaseInfoBean> response) {
                view.onCancleSuccess(response.body());
            }

            @Override
            public void onFailure(Call<BaseInfoBean> call, Throwable t) {
                view.onError(t);
            }
        });
    }

    @Override
    public void pushToCommunity() {
        // Uses the group order id, not mGroupId, and reads it on each call, so it can change after
        // construction.
        String groupOrderId = view.getGroupOrderId();
        String communityActivity = view.isCommunityActivity();
        Map<String, String> map = new HashMap<>();
        map.put("id", groupOrderId);
        // The flag goes out as a JSON string value, not a boolean, because the map holds only
        // strings.
        map.put("isCommunityActivity", communityActivity);
        Gson gson = new Gson();
        String jsonstr = gson.toJson(map);
        MediaType parse = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(parse, jsonstr);
        Call<BaseInfoBean> call = RetrofitUtils.getInstance(context).pushCommunity(mToken, body);
        call.enqueue(new Callback<BaseInfoBean>() {
            @Override
            public void onResponse(Call<BaseInfoBean> call, Response<BaseInfoBean> response) {
                view.onPushSuccess(response.body());
            }

            @Override
            public void onFailure(Call<BaseInfoBean> call, Throwable t) {
                view.onError(t);
            }
        });
    }

    @Override
    public void queryExpress() {
        Map<String, String> map = new HashMap<>();
        map.put("id", mGroupId);
        Gson gson = new Gson();
        String jsonstr = gson.toJson(map);
        MediaType parse = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(parse, jsonstr);
        // The fully qualified retrofit2.Call is the same type as the imported Call used elsewhere.
        retrofit2.Call<GroupExpressResultBean> call = RetrofitUtils.getInstance(context)
                .groupOrderExpress(mToken, body);
        call.enqueue(new Callback<GroupExpressResultBean>() {
            @Override
            public void onResponse(Call<GroupExpressResultBean> call, Response<GroupExpressResultBean> response) {
                // The express result goes to the generic onSuccess, the same name the detail load
                // uses; the bean type distinguishes them.
                view.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<GroupExpressResultBean> call, Throwable t) {
                view.onError(t);
            }
        });
    }

    @Override
    public void confirmReceipt() {
        Map<String, String> map = new HashMap<>();
        map.put("id", mGroupId);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(map);
        MediaType parse = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(parse, jsonStr);
        Call<BaseInfoBean> call = RetrofitUtils.getInstance(context).confirmReceipt(mToken, body);
        call.enqueue(new Callback<BaseInfoBean>() {
            @Override
            public void onResponse(Call<BaseInfoBean> call, Response<BaseInfoBean> response) {
                // Confirm receipt has its own callback, onComfirSuccess, even though it gets the
                // same BaseInfoBean as cancel and push.
                view.onComfirSuccess(response.body());
            }

            @Override
            public void onFailure(Call<BaseInfoBean> call, Throwable t) {
                view.onError(t);
            }
        });
    }

    @Override
    public void payGroupOrder() {
        // Both values are read per call; the body carries them as two string fields, e.g. order id
        // 7 gives {"id":"7","payment":...} with the view's payment text.
        String payment = view.getPayment();
        String groupOrderId = view.getGroupOrderId();
        Map<String, String> map = new HashMap<>();
        map.put("id",groupOrderId);
        map.put("payment",payment);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(map);
        MediaType parse = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(parse, jsonStr);
        Call<GroupPayResultBean> call = RetrofitUtils.getInstance(context).payGroupOrder(mToken, body);
        call.enqueue(new Callback<GroupPayResultBean>() {
            @Override
            public void onResponse(Call<GroupPayResultBean> call, Response<GroupPayResultBean> response) {
                // Payment results go to onPaySuccess with a GroupPayResultBean, separate from the
                // callbacks that receive BaseInfoBean.
                view.onPaySuccess(response.body());
            }

            @Override
            public void onFailure(Call<GroupPayResultBean> call, Throwable t) {
                view.onError(t);
            }
        });
    }
}
