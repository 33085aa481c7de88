package com.dorneto.wisdomdrinking.ui.login.presenter;

/**
 * Calls take no arguments, so a caller sets the values its view getters return before calling.
 */
public interface ILoginPresenter {
    //注册get验证码
    void  getYzcode();
    //忘记密码get验证码
    void  forgetcodegetyzcode();
    //注册
    void  registet();
    void  login();
    //微信注册密码
    void  wxBindphone();
    //微信注册无密码
    void  wxBindphoneNoRegiste();
    //验证码登录
    void  codelogin();
    //判断注册是否已注册
    void   isRegised();
    //验证码登录时get验证码
    void  loginGetYzcode();
    //校验验证码
    void  checkYzcode();
    //修改密码
    void changePsd();
}
