/*
 * Callback surface for the group order detail screen. The view supplies the token, a group order
 * id when payment is resumed or a group id when paying itself, a payment value and a
 * community-restriction flag. It gets one success callback per action and a shared onError.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy.presenter;

import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupExpressResultBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupOrderDetailBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupPayResultBean;

public interface IGroupDetailView {
    //TOKEN
    String getToken();
    //继续支付的情况下才带的关键字
    String getGroupOrderId();
    //自己支付的情况下带此关键字
    String getGroupId();
    String getPayment();
    //发起拼图的时候 是否有小区条件的限制
    String isCommunityActivity();


    /**
     * This overload and the express-result overload below are told apart only by the argument's
     * static type.
     */
    void onSuccess(GroupOrderDetailBean detailBean);
    void onCancleSuccess(BaseInfoBean baseInfoBean);
    void onComfirSuccess(BaseInfoBean baseInfoBean);
    void onPaySuccess(GroupPayResultBean resultBean);
    void onSuccess(GroupExpressResultBean expressResultBean);
    void onError(Throwable e);
    void onPushSuccess(BaseInfoBean baseInfoBean);

}
