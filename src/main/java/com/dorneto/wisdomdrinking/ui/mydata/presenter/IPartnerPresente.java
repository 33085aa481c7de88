package com.dorneto.wisdomdrinking.ui.mydata.presenter;

/**
 * Declares three partner actions: info, profit list and adding an invitation code.
 */
public interface IPartnerPresente {
    void getPartnerInfo();
    void getProfitList();
    void addInvitationCode();
}
