/*
 * Defines the view side of the home presenter contract: string getters supply request inputs such
 * as page number, page size, area, token and notice type, and callbacks receive each response bean
 * or the failure Throwable. Three callbacks share BannerBean, so the method invoked, not the bean
 * type, tells which request answered.
 */
package com.dorneto.wisdomdrinking.ui.home.presenter;

import com.dorneto.wisdomdrinking.ui.home.entity.ArticleBean;
import com.dorneto.wisdomdrinking.ui.home.entity.BannerBean;
import com.dorneto.wisdomdrinking.ui.home.entity.HomeSortBean;
import com.dorneto.wisdomdrinking.ui.home.entity.NoticeBean;

public interface IBannerView {
    String getType();

    String getPageNo();

    String getPageSize();

    String getArea();

    String getToken();

    String getNoticeType();

    void onSuccess(BannerBean bannerBean);

    void onNewsSuccess(ArticleBean articleBean);

    void onActivitysSuccess(BannerBean bannerBean);

    void onChannelSuccess(BannerBean bannerBean);

    void onError(Throwable e);

    void onNoticeSuccess(NoticeBean noticeBean);

    void onHomeSortSuccess(HomeSortBean homeSortBean);
}
