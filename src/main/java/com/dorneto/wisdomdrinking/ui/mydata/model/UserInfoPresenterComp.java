/*
 * Sends the user-info screen's requests as asynchronous HTTP calls and hands each result back to
 * that screen. Each method reads the token and its other inputs from the IUserInfoView when it
 * runs, gets the service from RetrofitUtils and enqueues the call. Results go to onSuccess or
 * onCommitSuccess, and transport failures go to onError. The two write methods turn their fields
 * into a JSON request body with Gson.
 */
package com.dorneto.wisdomdrinking.ui.mydata.model;

import android.app.Activity;

import com.dorneto.wisdomdrinking.ui.mydata.entity.CommitBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.UserInfoBean;
import com.dorneto.wisdomdrinking.ui.mydata.presenter.IUserInfoPresenter;
import com.dorneto.wisdomdrinking.ui.mydata.presenter.IUserInfoView;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoPresenterComp implements IUserInfoPresenter {

    private final Activity context;

    /**
     * Supplies every request's inputs and receives every callback, so its getters must return
     * current values at the moment a method is called.
     */
    private final IUserInfoView userInfoView;

    public UserInfoPresenterComp(Activity context, IUserInfoView userInfoView) {

        this.context = context;
        this.userInfoView = userInfoView;
    }

    @Override
    public void getUserInfo() {
        String token = userInfoView.getToken();

        // enqueue returns at once, so this method ends before any result arrives, and overlapping
        // calls are neither cancelled nor ordered.
        RetrofitUtils.getInstance(context).getUserInfo(token).enqueue(new Callback<UserInfoBean>() {
            @Override
            public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {
                // Retrofit also calls onResponse for non-2xx statuses, where body() is null, so
                // the view can receive null here.
                userInfoView.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<UserInfoBean> call, Throwable t) {
                userInfoView.onError(t);
            }
        });
    }

    @Override
    public void CommitNewPhone() {
        String token = userInfoView.getToken();
        String oldMobile = userInfoView.getOldMobile();
        String oldMessageCode = userInfoView.getOldMessageCode();
        String newMobile = userInfoView.getNewMobile();
        String newMessageCode = userInfoView.getNewMessageCode();
        // Gson skips null map values by default, so a getter that returns null leaves its key out
        // of the JSON.
        Map<String,Object> map = new HashMap<>();
        map.put("oldMobile",oldMobile);
        map.put("oldMessageCode",oldMessageCode);
        map.put("newMobile",newMobile);
        map.put("newMessageCode",newMessageCode);
        String s = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        RetrofitUtils.getInstance(context).mobileChange(token, body).enqueue(new Callback<CommitBean>() {
            @Override
            public void onResponse(Call<CommitBean> call, Response<CommitBean> response) {
                // UpdateUserInfo uses the same callback, so the view cannot tell which of the two
                // requests finished.
                userInfoView.onCommitSuccess(response.body());
            }

            @Override
            public void onFailure(Call<CommitBean> call, Throwable t) {
                userInfoView.onError(t);
            }
        });
    }

    @Override
    public void UpdateUserInfo() {

        String token = userInfoView.getToken();
        // Only the portrait is sent: the body is {"portrait": value}, or {} when the getter
        // returns null.
        String portrait = userInfoView.getPortrait();
        Map<String,Object> map = new HashMap<>();
        map.put("portrait",portrait);
        String s = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        RetrofitUtils.getInstance(context).updateUserInfo(token, body).enqueue(new Callback<CommitBean>() {
            @Override
            public void onResponse(Call<CommitBean> call, Response<CommitBean> response) {
                userInfoView.onCommitSuccess(response.body());
            }

            @Override
            public void onFailure(Call<CommitBean> call, Throwable t) {
                userInfoView.onError(t);
            }
        });
    }
}
