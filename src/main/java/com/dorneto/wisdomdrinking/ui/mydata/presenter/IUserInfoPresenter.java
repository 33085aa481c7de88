package com.dorneto.wisdomdrinking.ui.mydata.presenter;

/**
 * Declares the fetch, phone-change and update actions that UserInfoPresenterComp implements.
 */
public interface IUserInfoPresenter {
    void getUserInfo();

    void CommitNewPhone();

    void UpdateUserInfo();
}
