/*
 * Supplies the token and order id that GroupPayModel reads at construction, and receives its
 * payment details or error.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy.presenter;

import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupPayBean;

public interface IGroupPayView {
    //得到token
    String getToken();
    //得到id
    String groupOrderId();
    //拼团支付信息
    void onSuccess(GroupPayBean groupPayBean);

    void onError(Throwable e);
}
