package com.dorneto.wisdomdrinking.ui.mydata.presenter;

import com.dorneto.wisdomdrinking.ui.mydata.entity.CommitBean;
import com.dorneto.wisdomdrinking.ui.mydata.entity.UserInfoBean;

/**
 * Supplies the token, both phones' numbers and message codes, nickname and portrait, and receives
 * results. A fetch reports through onSuccess, while both write requests report through
 * onCommitSuccess.
 */
public interface IUserInfoView {
    String getToken();

    void onSuccess(UserInfoBean userInfoBean);

    void onError(Throwable tr);

    String getOldMobile();

    String getOldMessageCode();

    String getNewMobile();

    String getNewMessageCode();

    void onCommitSuccess(CommitBean commitBean);

    String getNickname();

    String getPortrait();
}
