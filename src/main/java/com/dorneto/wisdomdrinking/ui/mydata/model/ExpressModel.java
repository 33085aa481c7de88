/*
 * Submits shipping details for an after-sale record. The id, express name and express number are
 * read from the view and sent as a JSON object. The server's BaseInfoBean or the failure is passed
 * back to the view.
 */
package com.dorneto.wisdomdrinking.ui.mydata.model;

import android.app.Activity;

import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;
import com.dorneto.wisdomdrinking.ui.mydata.presenter.IAddExpressView;
import com.dorneto.wisdomdrinking.ui.mydata.presenter.IExpressPresenter;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpressModel implements IExpressPresenter {

    private final Activity context;
    private final IAddExpressView view;

    public ExpressModel(Activity context, IAddExpressView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void addExpress() {
        String token = view.getToken();
        String saleid = view.getExpressId();
        String expressname = view.getExpressName();
        String expressno = view.getExpressNo();
        Map<String,Object> param = new HashMap<>();
        // The value from getExpressId goes under the key id. All three values are strings, so Gson
        // quotes them. Key order follows HashMap iteration and is not fixed, and any null value is
        // left out of the body.
        param.put("id",saleid);
        param.put("expressName",expressname);
        param.put("expressNo",expressno);
        Gson gson = new Gson();
        String json = gson.toJson(param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitUtils.getInstance(context).addExpress(token,body).enqueue(new Callback<BaseInfoBean>() {
            @Override
            public void onResponse(Call<BaseInfoBean> call, Response<BaseInfoBean> response) {
                // A non-2xx response arrives here with a null body rather than going to onError.
                view.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<BaseInfoBean> call, Throwable t) {
                view.onError(t);
            }
        });
    }
}
