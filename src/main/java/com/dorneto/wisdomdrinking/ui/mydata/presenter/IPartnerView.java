package com.dorneto.wisdomdrinking.ui.mydata.presenter;

import com.dorneto.wisdomdrinking.ui.mydata.entity.AddPartnerBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.PartnerInfoBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.ProfitListBean;

/**
 * Supplies the token, type, paging values and invitation code for partner requests and takes back
 * their results. Paging values are passed as strings, and each of the three onSuccess overloads
 * takes a different bean type, so the compiler chooses the callback.
 */
public interface IPartnerView {
    String getToken();

    String getType();

    String getPageNo();

    String getPageSize();

    String getInvitationCode();

    void onSuccess(PartnerInfoBean partnerInfoBean);

    void onSuccess(ProfitListBean profitListBean);

    void onSuccess(AddPartnerBean addPartnerBean);

    void onError(Throwable tr);


}
