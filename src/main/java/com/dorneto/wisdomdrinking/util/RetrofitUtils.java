package com.dorneto.wisdomdrinking.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorneto.wisdomdrinking.api.RetrofitService;
import com.dorneto.wisdomdrinking.constans.Constant;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one RetrofitService, built against Constant.baseurl as it reads when built. If
 * Constant.baseurl has changed since then, the next getInstance builds the service anew against
 * the new value. enqueue callbacks are delivered on the main thread.
 */
public class RetrofitUtils {

    private static RetrofitService sService;
    private static String sBaseUrl;

    private RetrofitUtils() {
    }

    public static synchronized RetrofitService getInstance(Context context) {
        String baseUrl = Constant.baseurl;
        if (sService == null || !baseUrl.equals(sBaseUrl)) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(30, TimeUnit.SECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(interceptor)
                    .build();
            sService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .callbackExecutor(new MainThreadExecutor())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(RetrofitService.class);
            sBaseUrl = baseUrl;
        }
        return sService;
    }

    /**
     * Posts the Call callbacks to the main looper, so the views can be touched from them.
     */
    private static class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }
}
