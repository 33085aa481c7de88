/*
 * Supplies request inputs as strings (token, paging, status, inform type) and receives results
 * through onSuccess, overloaded for five bean types. Java picks the overload from the static type
 * of the argument at the call site. Failures go to onError.
 */
package com.dorneto.wisdomdrinking.ui.home.presenter;

import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;
import com.dorneto.wisdomdrinking.ui.home.entity.GetInformBean;
import com.dorneto.wisdomdrinking.ui.home.entity.InformListBean;
import com.dorneto.wisdomdrinking.ui.home.entity.UnreadInfoBean;
import com.dorneto.wisdomdrinking.ui.home.entity.UnreadInformBean;

public interface IMessageView {

    String getToken();

    String getPageNo();

    String getPageSize();

    String getStatus();

    String getInformType();

    void onSuccess(InformListBean informListBean);

    void onSuccess(BaseInfoBean baseInfoBean);

    void onSuccess(GetInformBean getInformBean);

    void onSuccess(UnreadInfoBean unreadInfoBean);

    void onError(Throwable e);

    void onSuccess(UnreadInformBean unreadInformBean);
}
