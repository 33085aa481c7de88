package com.dorneto.wisdomdrinking.ui.mydata.presenter;

import com.dorneto.wisdomdrinking.ui.mydata.entity.RechargeBean;

/**
 * Supplies the token, payment, score and recharge type for a recharge request; payment and type
 * are ints, and score is a string.
 */
public interface IRechargeView {
    String getToken();

    int getPayment();

    String getScore();

    int getRechargeType();

    void onSuccess(RechargeBean bean);

    void onError(Throwable tr);

}
