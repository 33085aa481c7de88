package com.dorneto.wisdomdrinking.ui.mydata;

import android.content.pm.PackageManager;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/**
 * 关于我们: the app's name and version, and the about text that the server gives.
 */
public class AboutUsActivity extends BaseActivity {

    /**
     * RetrofitService has no about call, so this screen builds its own against Constant.baseurl,
     * its callbacks delivered on the main thread.
     */
    interface AboutService {
        @GET("about/get")
        Call<AboutBean> about();
    }

    /** Reply of about/get: object.content is the text shown. */
    static class AboutBean {
        private int result;
        private String msg;
        private ObjectBean object;

        static class ObjectBean {
            private String content;
        }
    }

    @BindView(R.id.tv_back_titlebar)
    TextView mTvBack;
    @BindView(R.id.tv_name_titlebar)
    TextView mTvTitle;
    @BindView(R.id.tv_version_about)
    TextView mTvVersion;
    @BindView(R.id.tv_content_about)
    TextView mTvContent;

    @Override
    public int initLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mTvTitle.setText(R.string.my_about_us);
        try {
            mTvVersion.setText(getString(R.string.my_version, getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final Handler handler = new Handler(Looper.getMainLooper());
        new Retrofit.Builder()
                .baseUrl(Constant.baseurl)
                .callbackExecutor(handler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AboutService.class)
                .about()
                .enqueue(new Callback<AboutBean>() {
                    @Override
                    public void onResponse(Call<AboutBean> call, Response<AboutBean> response) {
                        AboutBean bean = response.body();
                        if (bean != null && bean.result == 0) {
                            mTvContent.setText(bean.object.content);
                        } else {
                            Toast.makeText(AboutUsActivity.this, bean == null ? getString(R.string.request_err) : bean.msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<AboutBean> call, Throwable t) {
                        Toast.makeText(AboutUsActivity.this, R.string.request_err, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
