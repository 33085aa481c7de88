/*
 * Sends device requests on behalf of one IHkView and passes each parsed bean or Throwable back to
 * that view. getHkId goes through the shared RetrofitUtils client. Every other method builds a
 * fresh Retrofit against Constant.waterurl and posts a JSON object with capitalized keys. Results
 * arrive through overloaded hkview.onSuccess methods, and the overload is chosen by the bean's
 * static type. Getters are read at call time, so the view must already hold the user id or device
 * code before the matching call.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house.model;

import android.app.Activity;

import com.dorneto.wisdomdrinking.api.RetrofitService;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.AddEqBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.EqDataBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.EqListBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.EqMemBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.HkBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.presenter.IHkPresenter;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.presenter.IHkView;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HkModel implements IHkPresenter {

    private final IHkView hkview;

    private final Activity context;


    public HkModel(Activity context, IHkView hkview) {
        this.context = context;
        this.hkview = hkview;
    }


    @Override
    public void getHkId() {
        String mToken = hkview.getToken();
        // This is the only method here that sends just the token, with no JSON body.
        RetrofitUtils.getInstance(context).getHkUserId(mToken).enqueue(new Callback<HkBean>() {
            @Override
            public void onResponse(Call<HkBean> call, Response<HkBean> response) {
                // Runs for any HTTP status; a non-2xx reply gives the view a null HkBean.
                hkview.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<HkBean> call, Throwable t) {
                hkview.onError(t);
            }
        });
    }

    @Override
    public void getEqList() {
        String mToken = hkview.getToken();
        // The view must already know the user id when this runs; nothing here fetches or checks
        // it.
        String hkUserId = hkview.getHkUserId();
        Map<String, String> map = new HashMap<>();
        map.put("UserId", hkUserId);
        // Example: a user id of "42" produces the body {"UserId":"42"}.
        String stringMap = new Gson().toJson(map);
        //创建Retrofit对象，并制定URl
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.waterurl)
                .addConverterFactory(GsonConverterFactory.create())  //可以解析不同类型的字符串
                .build();
        // A new Retrofit instance and service proxy are built on every call; nothing is kept
        // between requests.
        RetrofitService eqList = retrofit.create(RetrofitService.class);
        // The JSON string is wrapped as a UTF-8 application/json body, and the token is passed
        // separately.
        eqList.getEqList(mToken, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringMap)).enqueue(new Callback<EqListBean>() {
            @Override
            public void onResponse(Call<EqListBean> call, Response<EqListBean> response) {
                hkview.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<EqListBean> call, Throwable t) {
                hkview.onError(t);
            }
        });
    }

    @Override
    public void AddEqData() {
        String mToken = hkview.getToken();
        String hkUserId = hkview.getHkUserId();
        String eqName = hkview.getEqName();
        String eqCode = hkview.getEqCode();
        String eqLoadState = hkview.getEqLoadState();
        String eqAddress = hkview.getEqAddress();
        String eqUserName = hkview.getEqUserName();
        String eqUserPhone = hkview.getEqUserPhone();
        // Seven fields go into one flat object. Key order in the output follows HashMap iteration,
        // not the order of the put calls.
        Map<String, String> map = new HashMap<>();
        map.put("UserId", hkUserId);
        map.put("EqName", eqName);
        map.put("EqCode", eqCode);
        map.put("EqLoadState", eqLoadState);
        map.put("EqAddress", eqAddress);
        map.put("EqUserName", eqUserName);
        map.put("EqUserPhone", eqUserPhone);

        String stringMap = new Gson().toJson(map);
        //创建Retrofit对象，并制定URl
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.waterurl)
                .addConverterFactory(GsonConverterFactory.create())  //可以解析不同类型的字符串
                .build();
        RetrofitService addEq = retrofit.create(RetrofitService.class);
        // Delivers an AddEqBean, the same type toMemType and OperEq deliver, so all three reach
        // the same onSuccess overload.
        addEq.addEqData(mToken, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringMap)).enqueue(new Callback<AddEqBean>() {
            @Override
            public void onResponse(Call<AddEqBean> call, Response<AddEqBean> response) {
                hkview.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<AddEqBean> call, Throwable t) {
                hkview.onError(t);
            }
        });
    }

    @Override
    public void getEqDetail() {
        String mToken = hkview.getToken();
        String eqCode = hkview.getEqCode();
        Map<String, String> map = new HashMap<>();
        // Only the device code is sent, for example {"EqCode":"A1"}.
        map.put("EqCode", eqCode);
        String stringMap = new Gson().toJson(map);
        //创建Retrofit对象，并制定URl
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.waterurl)
                .addConverterFactory(GsonConverterFactory.create())  //可以解析不同类型的字符串
                .build();
        RetrofitService getDetail = retrofit.create(RetrofitService.class);
        getDetail.getEqData(mToken, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringMap)).enqueue(new Callback<EqDataBean>() {
            @Override
            public void onResponse(Call<EqDataBean> call, Response<EqDataBean> response) {
                // Resolves to the EqDataBean overload of onSuccess.
                hkview.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<EqDataBean> call, Throwable t) {
                hkview.onError(t);
            }
        });
    }

    @Override
    public void getEqMem() {
        String mToken = hkview.getToken();
        String eqCode = hkview.getEqCode();
        Map<String, String> map = new HashMap<>();
        // Same body as getEqDetail, posted to a different endpoint and parsed as EqMemBean.
        map.put("EqCode", eqCode);
        String stringMap = new Gson().toJson(map);
        //创建Retrofit对象，并制定URl
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.waterurl)
                .addConverterFactory(GsonConverterFactory.create())  //可以解析不同类型的字符串
                .build();
        RetrofitService getEqMem = retrofit.create(RetrofitService.class);
        getEqMem.getEqMem(mToken, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringMap)).enqueue(new Callback<EqMemBean>() {
            @Override
            public void onResponse(Call<EqMemBean> call, Response<EqMemBean> response) {
                hkview.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<EqMemBean> call, Throwable t) {
                hkview.onError(t);
            }
        });
    }

    @Override
    public void toMemType() {
        String mToken = hkview.getToken();
        String eqCode = hkview.getEqCode();
        String memType = hkview.getMemType();
        Map<String, String> map = new HashMap<>();
        map.put("EqCode", eqCode);
        // MemType is taken from the view as a string and sent unchanged; no value is checked here.
        map.put("MemType", memType);
        String stringMap = new Gson().toJson(map);
        //创建Retrofit对象，并制定URl
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.waterurl)
                .addConverterFactory(GsonConverterFactory.create())  //可以解析不同类型的字符串
                .build();
        RetrofitService toMenType = retrofit.create(RetrofitService.class);
        // Posts to eqMenLoad and reuses AddEqBean for the reply.
        toMenType.eqMenLoad(mToken, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringMap)).enqueue(new Callback<AddEqBean>() {
            @Override
            public void onResponse(Call<AddEqBean> call, Response<AddEqBean> response) {
                hkview.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<AddEqBean> call, Throwable t) {
                hkview.onError(t);
            }
        });
    }


    @Override
    public void OperEq() {
        String mToken = hkview.getToken();
        String eqCode = hkview.getEqCode();
        String operationType = hkview.getOperationType();
        Map<String, String> map = new HashMap<>();
        map.put("EqCode", eqCode);
        // OperationType is sent exactly as the view returns it, with no validation.
        map.put("OperationType",operationType);
        String stringMap = new Gson().toJson(map);
        //创建Retrofit对象，并制定URl
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.waterurl)
                .addConverterFactory(GsonConverterFactory.create())  //可以解析不同类型的字符串
                .build();
        RetrofitService operEq = retrofit.create(RetrofitService.class);
        // Like toMemType, this reply is an AddEqBean, so the view must track which action it
        // started to tell the replies apart.
        operEq.operEq(mToken, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), stringMap)).enqueue(new Callback<AddEqBean>() {
            @Override
            public void onResponse(Call<AddEqBean> call, Response<AddEqBean> response) {
                hkview.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<AddEqBean> call, Throwable t) {
                hkview.onError(t);
            }
        });
    }


}
