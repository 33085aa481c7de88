/*
 * Callback surface for settlement and order submission: the view supplies the token and two
 * request strings, and receives a calculation result, a pay result or an error.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy.presenter;

import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupCalcuateBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupPayResultBean;

public interface IGroupCalcuateView {
    String getToken();
    String getPayOrderInfo();
    String getCalcuateInfo();
    void Success(GroupPayResultBean resultBean);
    void Success(GroupCalcuateBean calcuateBean);
    void onError(Throwable e);
}
