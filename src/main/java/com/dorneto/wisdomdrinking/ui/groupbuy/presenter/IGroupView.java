/*
 * Callback surface for group lists: supplies the token and receives the home-page list, the full
 * list, or an error.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy.presenter;

import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupAllListBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupListBean;

public interface IGroupView {
    String getToken();

    void onSuccess(GroupListBean groupListBean);

    void onAllSuccess(GroupAllListBean groupAllListBean);

    void onError(Throwable e);

}
