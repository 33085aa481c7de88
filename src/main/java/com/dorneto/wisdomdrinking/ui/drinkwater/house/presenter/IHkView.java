/*
 * Contract pairing input getters with result callbacks: token, Hk user id, Eq address, name, code,
 * operation type, member type, user name, phone and load state are read as strings, while
 * onSuccess is overloaded for five bean types.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house.presenter;

import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.AddEqBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.EqDataBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.EqListBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.EqMemBean;
import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.HkBean;

public interface IHkView {

    public void onSuccess(HkBean hkBean);

    /**
     * One error sink for every request, so the throwable alone does not say which call failed.
     */
    public void onError(Throwable throwable);

    public String getToken();

    public String getHkUserId();

    public String getEqAddress();

    public String getEqName();

    public void onSuccess(EqListBean eqListBean);

    public String getOperationType();

    public String getEqCode();

    public void onSuccess(EqDataBean dataBean);

    public void onSuccess(AddEqBean addEqBean);

    public String getMemType();

    public String getEqUserName();

    public String getEqUserPhone();

    public String getEqLoadState();

    public void onSuccess(EqMemBean eqMemBean);


}
