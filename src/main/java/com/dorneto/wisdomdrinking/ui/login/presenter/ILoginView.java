/*
 * Contract between a login screen and its presenter: the getters supply request inputs such as
 * phone, code, type, password and token, and the callbacks receive each request's IsRegisteredBean
 * result or the Throwable that ended it.
 */
package com.dorneto.wisdomdrinking.ui.login.presenter;

import com.dorneto.wisdomdrinking.ui.login.entity.IsRegisteredBean;

public interface ILoginView {
    String  getPhone();
    String  getCode();
    String  getType();
    String  getPsd();
    String  getMessageCode();
    String  getNewPassword();
    String  getToken();

    void onForgetSuccess(IsRegisteredBean isRegisteredBean);
    void onSuccess(IsRegisteredBean registeredBean);
    void onBindSuccess(IsRegisteredBean registeredBean);
    void onNoRegisteBindSuccess(IsRegisteredBean registeredBean);
    void YzcodeLoginonSuccess(IsRegisteredBean registeredBean);
    void onCheckSuccess(IsRegisteredBean registeredBean);

    void onError(Throwable e);
}
