/*
 * Requests for activity records, record details, limited lists and cancellation.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy;

public interface ILimitedPresenter {

    void getActivityRecord();

    void getActivityRecordDetail();

    void getLimitedList();

    void activityCancle();
}
