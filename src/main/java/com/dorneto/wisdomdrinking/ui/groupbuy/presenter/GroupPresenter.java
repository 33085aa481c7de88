/*
 * Loads the home-page group-buy list and the full first-level group list.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy.presenter;

public interface GroupPresenter {
    //首页拼团list
    void getGroupList();
    //所有拼团信息 一级列表
    void getGroupAllList();
}
