/*
 * Declares six no-argument, void request methods that a home presenter implementation must
 * provide.
 */
package com.dorneto.wisdomdrinking.ui.home.presenter;

public interface IBannerPresenter {
    void getBannerList();

    void getArtical();

    void getActivitys();

    void getChannel();

    void getNoticeList();

    void getHomeSort();
}
