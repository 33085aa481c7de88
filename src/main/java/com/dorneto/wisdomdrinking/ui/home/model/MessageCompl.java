/*
 * Runs the message requests for an IMessageView: a paged inform list, a status update, an unread
 * total, unread counts per type and a paged list filtered by inform type. Each method reads its
 * token and other parameters from the view at call time and enqueues a Retrofit Call. It then
 * forwards the response body to the view's onSuccess, or the Throwable to onError. Every request
 * reports through those same two view methods, so the view has to tell results apart by what it
 * receives. Requests that run at the same time can finish in any order.
 */
package com.dorneto.wisdomdrinking.ui.home.model;

import android.app.Activity;

import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;
import com.dorneto.wisdomdrinking.ui.home.entity.GetInformBean;
import com.dorneto.wisdomdrinking.ui.home.entity.InformListBean;
import com.dorneto.wisdomdrinking.ui.home.entity.UnreadInfoBean;
import com.dorneto.wisdomdrinking.ui.home.entity.UnreadInformBean;
import com.dorneto.wisdomdrinking.ui.home.presenter.IMessagePresenter;
import com.dorneto.wisdomdrinking.ui.home.presenter.IMessageView;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageCompl implements IMessagePresenter {
    /**
     * Used only to reach the RetrofitUtils instance.
     */
    private final Activity context;
    private final IMessageView messageView;

    public MessageCompl(Activity context, IMessageView messageView) {
        this.context = context;
        this.messageView = messageView;
    }

    @Override
    public void getMessageList() {
        String token = messageView.getToken();
        String pageSize = messageView.getPageSize();
        // Page size and page number arrive from the view as strings and are passed through
        // unchanged.
        String pageNo = messageView.getPageNo();
        RetrofitUtils.getInstance(context)
                .getInform(token,pageSize,pageNo)
                .enqueue(new Callback<GetInformBean>() {
                    @Override
                    public void onResponse(Call<GetInformBean> call, Response<GetInformBean> response) {
                        // A non-2xx reply still lands here, with a null body that onSuccess
                        // receives as it is.
                        messageView.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<GetInformBean> call, Throwable t) {
                        messageView.onError(t);
                    }
                });
    }

    @Override
    public void updateStatus() {
        String token = messageView.getToken();
        String status = messageView.getStatus();
        // The status is wrapped in a one-entry map and serialized by Gson, so a status of "1"
        // becomes the body {"status":"1"}.
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        Gson gson = new Gson();
        String jsonstr = gson.toJson(map);
        // The body is sent as UTF-8 JSON, while the token goes to updateStatus as a separate
        // argument.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonstr);
        RetrofitUtils.getInstance(context)
                .updateStatus(token,body)
                .enqueue(new Callback<BaseInfoBean>() {
                    @Override
                    public void onResponse(Call<BaseInfoBean> call, Response<BaseInfoBean> response) {
                        // The update's BaseInfoBean reply goes to the same onSuccess used by the
                        // list requests.
                        messageView.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<BaseInfoBean> call, Throwable t) {
                        messageView.onError(t);
                    }
                });

    }

    @Override
    public void getTotalMessage() {
        String token = messageView.getToken();
        // Only the token is needed, because no paging applies to the unread total.
        RetrofitUtils.getInstance(context)
                .getUnreadTotal(token)
                .enqueue(new Callback<UnreadInformBean>() {
                    @Override
                    public void onResponse(Call<UnreadInformBean> call, Response<UnreadInformBean> response) {
                        messageView.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<UnreadInformBean> call, Throwable t) {
                        messageView.onError(t);
                    }
                });
    }

    @Override
    public void getTypeUnreadCount() {
        String token = messageView.getToken();
        // Unread counts per type are fetched with the token alone, and the UnreadInfoBean reply
        // shares onSuccess with every other result.
        RetrofitUtils.getInstance(context)
                .getTypeUnreadCount(token)
                .enqueue(new Callback<UnreadInfoBean>() {
                    @Override
                    public void onResponse(Call<UnreadInfoBean> call, Response<UnreadInfoBean> response) {
                        messageView.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<UnreadInfoBean> call, Throwable t) {
                        messageView.onError(t);
                    }
                });
    }

    @Override
    public void getInformList() {
        String token = messageView.getToken();
        String pageSize = messageView.getPageSize();
        String pageNo = messageView.getPageNo();
        // The inform type is read together with the paging values. The service receives it before
        // pageSize and pageNo, unlike the order of the getter calls.
        String informType = messageView.getInformType();//消息类型
        RetrofitUtils.getInstance(context)
                .getInformList(token, informType,pageSize, pageNo)
                .enqueue(new Callback<InformListBean>() {
                    @Override
                    public void onResponse(Call<InformListBean> call, Response<InformListBean> response) {
                        messageView.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<InformListBean> call, Throwable t) {
                        messageView.onError(t);
                    }
                });

    }
}
