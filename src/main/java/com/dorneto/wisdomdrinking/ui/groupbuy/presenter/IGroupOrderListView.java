/*
 * Callback surface for the group order list: paging values, a status type and the token go in as
 * strings, and a list or an error comes back.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy.presenter;

import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupOrderListBean;

public interface IGroupOrderListView {

    //页码
    String getPageNo();
    //每页条数
    String getPageSize();
    String getStatusType();
    //token
    String getToken();

    void onSuccess(GroupOrderListBean groupOrderListBean);
    void onError(Throwable e);
}
