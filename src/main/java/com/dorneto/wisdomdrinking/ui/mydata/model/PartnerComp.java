/*
 * Serves a partner screen with three independent requests: partner info, a paged profit list
 * filtered by type, and submission of a referee code. Each method reads the token and its other
 * inputs from the view when called, enqueues an asynchronous Retrofit call, and passes the body or
 * the throwable to the same onSuccess and onError. The view therefore has to tell results apart by
 * bean type. No state is kept between calls, and the calls can overlap in any order.
 */
package com.dorneto.wisdomdrinking.ui.mydata.model;

import android.app.Activity;

import com.dorneto.wisdomdrinking.ui.mydata.entity.AddPartnerBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.PartnerInfoBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.ProfitListBean;
import com.dorneto.wisdomdrinking.ui.mydata.presenter.IPartnerPresente;
import com.dorneto.wisdomdrinking.ui.mydata.presenter.IPartnerView;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PartnerComp implements IPartnerPresente {
    private final Activity context;
    private final IPartnerView partnerView;

    public PartnerComp(Activity context, IPartnerView partnerView) {
        this.context = context;
        this.partnerView = partnerView;
    }

    @Override
    public void getPartnerInfo() {
        String token = partnerView.getToken();
        RetrofitUtils.getInstance(context).getPartnerInfo(token).enqueue(new Callback<PartnerInfoBean>() {
            @Override
            public void onResponse(Call<PartnerInfoBean> call, Response<PartnerInfoBean> response) {
                // Retrofit gives a null body for non-2xx statuses, so this can pass null.
                partnerView.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<PartnerInfoBean> call, Throwable t) {
                partnerView.onError(t);
            }
        });
    }

    @Override
    public void getProfitList() {
        String token = partnerView.getToken();
        String type = partnerView.getType();
        String pagesize = partnerView.getPageSize();
        String pageno = partnerView.getPageNo();
        // Arguments go as token, type, page size, page number. All of them are strings read from
        // the view at this moment.
        RetrofitUtils.getInstance(context).getPartnerProfitList(token,type,pagesize,pageno).enqueue(new Callback<ProfitListBean>() {
            @Override
            public void onResponse(Call<ProfitListBean> call, Response<ProfitListBean> response) {
                partnerView.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<ProfitListBean> call, Throwable t) {
                partnerView.onError(t);
            }
        });
    }

    @Override
    public void addInvitationCode() {
        String token = partnerView.getToken();
        // The value from getInvitationCode is sent under the JSON key refereeCode. Gson drops a
        // null value by default, which leaves an empty object as the body.
        String indicationcode = partnerView.getInvitationCode();
        Map<String,Object> param = new HashMap<>();
        param.put("refereeCode",indicationcode);
        Gson gson = new Gson();
        String json = gson.toJson(param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitUtils.getInstance(context).addInvitationCode(token,body).enqueue(new Callback<AddPartnerBean>() {
            @Override
            public void onResponse(Call<AddPartnerBean> call, Response<AddPartnerBean> response) {
                // The result is an AddPartnerBean, which differs from the types the other two
                // calls deliver to the same onSuccess.
                partnerView.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<AddPartnerBean> call, Throwable t) {
                partnerView.onError(t);
            }
        });
    }
}
