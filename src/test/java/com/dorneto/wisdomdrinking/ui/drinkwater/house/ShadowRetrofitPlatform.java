package com.dorneto.wisdomdrinking.ui.drinkwater.house;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.Executor;

/**
 * Retrofit picks its platform from the JVM's name: on a device ("Dalvik") the callbacks of a
 * Retrofit built without an executor (HkModel's own ones, for the old devices) run on the main
 * thread; on this host's JVM they would run on OkHttp's threads. This shadow gives them the main
 * thread, as on a device. Used with {@code @Config(shadows = ShadowRetrofitPlatform.class,
 * instrumentedPackages = "retrofit2")}.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {

    @Implementation
    protected Executor defaultCallbackExecutor() {
        Handler main = new Handler(Looper.getMainLooper());
        return main::post;
    }
}
