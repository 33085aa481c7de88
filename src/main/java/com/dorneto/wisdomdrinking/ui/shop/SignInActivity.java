package com.dorneto.wisdomdrinking.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;
import com.dorneto.wisdomdrinking.constans.Constant;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.CommitBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.UserInfoBean;
import com.dorneto.wisdomdrinking.ui.mydata.model.UserInfoPresenterComp;
import com.dorneto.wisdomdrinking.ui.mydata.presenter.IUserInfoView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 每日签到: shows the user's 水分子, signs in once a day for points, and leads to the points record
 * and the exchange goods.
 */
public class SignInActivity extends BaseActivity implements View.OnClickListener, IUserInfoView {

    /**
     * The sign-in request. RetrofitService has no sign-in call, so this screen builds its own
     * against Constant.baseurl, its callbacks delivered on the main thread.
     */
    interface SignInService {
        @POST("scoreInfo/signIn")
        Call<BaseInfoBean> signIn(@Header("Authorization") String Authorization);
    }

    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;
    @BindView(R.id.tv_score_signin)
    TextView mTvScore;
    @BindView(R.id.tv_signin)
    TextView mTvSignIn;
    @BindView(R.id.tv_jfdetail_signin)
    TextView mTvJfDetail;
    @BindView(R.id.tv_exchange_signin)
    TextView mTvExchange;

    private String mUsertoken;
    private UserInfoPresenterComp mUserInfoPresenterComp;

    @Override
    public int initLayout() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.my_signin_title);
        mUsertoken = getSharedPreferences(Constant.SP_FILE_NAME, MODE_PRIVATE).getString(Constant.SP_TOKEN, "");
        mUserInfoPresenterComp = new UserInfoPresenterComp(this, this);
        mUserInfoPresenterComp.getUserInfo();

        mTvBack.setOnClickListener(this);
        mTvSignIn.setOnClickListener(this);
        mTvJfDetail.setOnClickListener(this);
        mTvExchange.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_titlebar:
                finish();
                break;
            case R.id.tv_signin:
                signIn();
                break;
            case R.id.tv_jfdetail_signin:
                startActivity(new Intent(this, JFDetailActivity.class));
                break;
            case R.id.tv_exchange_signin:
                startActivity(new Intent(this, ExChangeListActivity.class));
                break;
            default:
                break;
        }
    }

    private void signIn() {
        final Handler handler = new Handler(Looper.getMainLooper());
        SignInService service = new Retrofit.Builder()
                .baseUrl(Constant.baseurl)
                .callbackExecutor(handler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SignInService.class);
        service.signIn(mUsertoken).enqueue(new Callback<BaseInfoBean>() {
            @Override
            public void onResponse(Call<BaseInfoBean> call, Response<BaseInfoBean> response) {
                BaseInfoBean bean = response.body();
                if (bean == null) {
                    Toast.makeText(SignInActivity.this, R.string.request_err, Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(SignInActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                if (bean.getResult() == 0) {
                    mTvSignIn.setText(R.string.my_signed_in);
                    mTvSignIn.setEnabled(false);
                    mUserInfoPresenterComp.getUserInfo();
                }
            }

            @Override
            public void onFailure(Call<BaseInfoBean> call, Throwable t) {
                Toast.makeText(SignInActivity.this, R.string.request_err, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onSuccess(UserInfoBean userInfoBean) {
        if (userInfoBean != null && userInfoBean.getResult() == 0) {
            mTvScore.setText(userInfoBean.getObject().getScore());
        } else if (userInfoBean != null) {
            Toast.makeText(this, userInfoBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Throwable tr) {
        Toast.makeText(this, R.string.request_err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getToken() {
        return mUsertoken;
    }

    @Override
    public String getOldMobile() {
        return null;
    }

    @Override
    public String getOldMessageCode() {
        return null;
    }

    @Override
    public String getNewMobile() {
        return null;
    }

    @Override
    public String getNewMessageCode() {
        return null;
    }

    @Override
    public void onCommitSuccess(CommitBean commitBean) {

    }

    @Override
    public String getNickname() {
        return null;
    }

    @Override
    public String getPortrait() {
        return null;
    }
}
