/*
 * Declares five no-argument, void operations that a message presenter implementation must provide.
 */
package com.dorneto.wisdomdrinking.ui.home.presenter;

public interface IMessagePresenter {
    void getMessageList();

    void getInformList();

    void updateStatus();

    void getTypeUnreadCount();

    void getTotalMessage();
}
