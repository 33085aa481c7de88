/*
 * Single action that loads group-buy payment details, implemented by GroupPayModel.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy.presenter;

public interface GroupPayPresenter {
    //拿到团购支付的信息
    void getGroupOrderPayDetail();
}
