/*
 * Implements the login presenter by turning each call into one asynchronous Retrofit request. Each
 * method reads the fields it needs from the ILoginView at call time, builds either plain arguments
 * or a Gson-serialized JSON body, and enqueues the call on the RetrofitUtils instance for the
 * activity. Transport failures go to onError. Any HTTP response reaches a success callback with
 * response.body(), which Retrofit leaves null for non-2xx statuses, so those callbacks must accept
 * null. No method blocks the caller, and several requests can be in flight at once.
 */
package com.dorneto.wisdomdrinking.ui.login.model;

import android.app.Activity;

import com.dorneto.wisdomdrinking.ui.login.entity.IsRegisteredBean;
import com.dorneto.wisdomdrinking.ui.login.presenter.ILoginPresenter;
import com.dorneto.wisdomdrinking.ui.login.presenter.ILoginView;
import com.dorneto.wisdomdrinking.util.RetrofitUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenterCompl implements ILoginPresenter {

    /**
     * Used only to obtain the RetrofitUtils instance for each request.
     */
    private final Activity activity;
    /**
     * Source of every request input and target of every callback for the presenter's lifetime.
     */
    private final ILoginView iLoginView;
    /**
     * Every method overwrites this before sending, so a phone number never carries over from one
     * request to the next.
     */
    private String mPhone;

    public LoginPresenterCompl(Activity activity, ILoginView iLoginView) {
        this.activity = activity;
        this.iLoginView = iLoginView;
    }

    @Override
    public void isRegised() {
        mPhone = iLoginView.getPhone();
        // The first argument is an empty string here and in the other unauthenticated calls, while
        // the two WeChat binding methods pass the view's token in that position.
        RetrofitUtils.getInstance(activity).isRegistered("", mPhone)
                .enqueue(new Callback<IsRegisteredBean>() {
                    @Override
                    public void onResponse(Call<IsRegisteredBean> call, Response<IsRegisteredBean> response) {
                        iLoginView.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<IsRegisteredBean> call, Throwable t) {
                        iLoginView.onError(t);
                    }
                });
    }

    @Override
    public void getYzcode() {
        mPhone = iLoginView.getPhone();
        String type = iLoginView.getType();
        // Sends the view-supplied type with a fixed 4 as the last argument; loginGetYzcode sends
        // the identical request and differs only in the callback it uses.
        RetrofitUtils.getInstance(activity).getYzcode("", mPhone, type, 4)
                .enqueue(new Callback<IsRegisteredBean>() {
                    @Override
                    public void onResponse(Call<IsRegisteredBean> call, Response<IsRegisteredBean> response) {
                        iLoginView.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<IsRegisteredBean> call, Throwable t) {
                        iLoginView.onError(t);
                    }
                });
    }

    @Override
    public void loginGetYzcode() {
        mPhone = iLoginView.getPhone();
        String type = iLoginView.getType();
        // Same request as getYzcode, but the reply goes to YzcodeLoginonSuccess, so the view
        // handles it apart from onSuccess.
        RetrofitUtils.getInstance(activity).getYzcode("", mPhone, type, 4)
                .enqueue(new Callback<IsRegisteredBean>() {
                    @Override
                    public void onResponse(Call<IsRegisteredBean> call, Response<IsRegisteredBean> response) {
                        iLoginView.YzcodeLoginonSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<IsRegisteredBean> call, Throwable t) {
                        iLoginView.onError(t);
                    }
                });
    }

    @Override
    public void checkYzcode() {
        mPhone = iLoginView.getPhone();
        String type = iLoginView.getType();
        String messageCode = iLoginView.getMessageCode();
        // Phone, type and entered code travel as separate arguments rather than a JSON body, and
        // the result goes to onCheckSuccess.
        RetrofitUtils.getInstance(activity).checkYzcode("", mPhone, type, messageCode)
                .enqueue(new Callback<IsRegisteredBean>() {
                    @Override
                    public void onResponse(Call<IsRegisteredBean> call, Response<IsRegisteredBean> response) {
                        iLoginView.onCheckSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<IsRegisteredBean> call, Throwable t) {
                        iLoginView.onError(t);
                    }
                });
    }

    @Override
    public void registet() {
        mPhone = iLoginView.getPhone();
        String psd = iLoginView.getPsd();
        String messageCode = iLoginView.getMessageCode();
        // The raw HashMap is serialized by Gson into a flat JSON object; for example, mobile "m",
        // password "p" and code "c" give {"mobile":"m","password":"p","messageCode":"c"}, with key
        // order not fixed by HashMap.
        Map map = new HashMap();
        map.put("mobile", mPhone);
        map.put("password", psd);
        map.put("messageCode", messageCode);
        String s = new Gson().toJson(map);
        // This OkHttp factory encodes the JSON text as UTF-8 and tags the body with that content
        // type.
        RequestBody stringBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        RetrofitUtils.getInstance(activity).registe("", stringBody)
                .enqueue(new Callback<IsRegisteredBean>() {
                    @Override
                    public void onResponse(Call<IsRegisteredBean> call, Response<IsRegisteredBean> response) {
                        iLoginView.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<IsRegisteredBean> call, Throwable t) {
                        iLoginView.onError(t);
                    }
                });
    }

    @Override
    public void login() {
        mPhone = iLoginView.getPhone();
        String psd = iLoginView.getPsd();
        Map map = new HashMap();
        map.put("mobile", mPhone);
        map.put("password", psd);
        String s = new Gson().toJson(map);
        RequestBody stringBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        // The view gets this reply through the same onSuccess as isRegised, getYzcode, registet
        // and changePsd, so the callback alone cannot tell which of these answered.
        RetrofitUtils.getInstance(activity).dologin("", stringBody)
                .enqueue(new Callback<IsRegisteredBean>() {
                    @Override
                    public void onResponse(Call<IsRegisteredBean> call, Response<IsRegisteredBean> response) {
                        iLoginView.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<IsRegisteredBean> call, Throwable t) {
                        iLoginView.onError(t);
                    }
                });
    }

    @Override
    public void codelogin() {
        mPhone = iLoginView.getPhone();
        String messageCode = iLoginView.getMessageCode();
        Map map = new HashMap();
        map.put("mobile", mPhone);
        map.put("messageCode", messageCode);
        String s = new Gson().toJson(map);
        RequestBody stringBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        // Shares YzcodeLoginonSuccess with loginGetYzcode, so both the code request and the
        // code-login result arrive at the same callback.
        RetrofitUtils.getInstance(activity).yzcodelogin("", stringBody)
                .enqueue(new Callback<IsRegisteredBean>() {
                    @Override
                    public void onResponse(Call<IsRegisteredBean> call, Response<IsRegisteredBean> response) {
                        iLoginView.YzcodeLoginonSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<IsRegisteredBean> call, Throwable t) {
                        iLoginView.onError(t);
                    }
                });
    }

    @Override
    public void forgetcodegetyzcode() {
        mPhone = iLoginView.getPhone();
        // Unlike getYzcode, the type is the fixed "3" instead of the view's value, and the reply
        // goes to onForgetSuccess.
        RetrofitUtils.getInstance(activity).getYzcode("", mPhone, "3", 4)
                .enqueue(new Callback<IsRegisteredBean>() {
                    @Override
                    public void onResponse(Call<IsRegisteredBean> call, Response<IsRegisteredBean> response) {
                        iLoginView.onForgetSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<IsRegisteredBean> call, Throwable t) {
                        iLoginView.onError(t);
                    }
                });
    }

    @Override
    public void changePsd() {
        mPhone = iLoginView.getPhone();
        String newPassword = iLoginView.getNewPassword();
        String messageCode = iLoginView.getMessageCode();
        Map map = new HashMap();
        map.put("mobile", mPhone);
        // The key here is newPassword, not the password key used by registration and login.
        map.put("newPassword", newPassword);
        map.put("messageCode", messageCode);
        String s = new Gson().toJson(map);
        RequestBody stringBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        RetrofitUtils.getInstance(activity).pwdChange("", stringBody)
                .enqueue(new Callback<IsRegisteredBean>() {
                    @Override
                    public void onResponse(Call<IsRegisteredBean> call, Response<IsRegisteredBean> response) {
                        iLoginView.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<IsRegisteredBean> call, Throwable t) {
                        iLoginView.onError(t);
                    }
                });
    }

    @Override
    public void wxBindphone() {
        // The body has login's shape (mobile and password), but the request carries the view's
        // token, and the reply goes to onBindSuccess.
        String token = iLoginView.getToken();
        mPhone = iLoginView.getPhone();
        String psd = iLoginView.getPsd();
        Map map = new HashMap();
        map.put("mobile", mPhone);
        map.put("password", psd);
        String s = new Gson().toJson(map);
        RequestBody stringBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        RetrofitUtils.getInstance(activity).registed(token, stringBody)
                .enqueue(new Callback<IsRegisteredBean>() {
                    @Override
                    public void onResponse(Call<IsRegisteredBean> call, Response<IsRegisteredBean> response) {
                        iLoginView.onBindSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<IsRegisteredBean> call, Throwable t) {
                        iLoginView.onError(t);
                    }
                });
    }

    @Override
    public void wxBindphoneNoRegiste() {
        // Variant of wxBindphone that sends a message code instead of a password and reports
        // through onNoRegisteBindSuccess.
        String token = iLoginView.getToken();
        mPhone = iLoginView.getPhone();
        String messageCode = iLoginView.getMessageCode();
        Map map = new HashMap();
        map.put("mobile", mPhone);
        map.put("messageCode", messageCode);
        String s = new Gson().toJson(map);
        RequestBody stringBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
        RetrofitUtils.getInstance(activity).noregiste(token, stringBody)
                .enqueue(new Callback<IsRegisteredBean>() {
                    @Override
                    public void onResponse(Call<IsRegisteredBean> call, Response<IsRegisteredBean> response) {
                        iLoginView.onNoRegisteBindSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<IsRegisteredBean> call, Throwable t) {
                        iLoginView.onError(t);
                    }
                });
    }
}
