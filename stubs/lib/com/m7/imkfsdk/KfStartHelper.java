package com.m7.imkfsdk;

import android.content.Context;

/**
 * Stand-in for the 7moor customer-service SDK (no registry serves it): the real helper signs in
 * to a remote chat service and opens its chat screen. Here a start only records its request (the
 * last one is kept in getLastStart) and connects nowhere.
 */
public class KfStartHelper {
    private static KfStartHelper sLastStart;

    private final Context mContext;
    private String mAccessId;
    private String mUserName;
    private String mUserId;

    public KfStartHelper(Context context) {
        mContext = context;
    }

    public void initSdkChat(String accessId, String userName, String userId) {
        mAccessId = accessId;
        mUserName = userName;
        mUserId = userId;
        sLastStart = this;
    }

    /** The helper whose initSdkChat ran last, or null. */
    public static KfStartHelper getLastStart() {
        return sLastStart;
    }

    public Context getContext() {
        return mContext;
    }

    public String getAccessId() {
        return mAccessId;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getUserId() {
        return mUserId;
    }
}
