package com.dorneto.wisdomdrinking.util;

/**
 * The process-wide API manager, reached through getInctance (spelled as its caller spells it).
 * The requests themselves go through RetrofitUtils.
 */
public class ApiManager {

    private static ApiManager sInstance;

    private ApiManager() {
    }

    public static synchronized ApiManager getInctance() {
        if (sInstance == null) {
            sInstance = new ApiManager();
        }
        return sInstance;
    }
}
