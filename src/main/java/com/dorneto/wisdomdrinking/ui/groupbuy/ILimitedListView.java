/*
 * Callback contract for a view showing activity data: the getters supply token, paging, area and
 * group id, and the other methods receive each response or an error.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy;

import com.dorneto.wisdomdrinking.ui.drinkwater.house.entity.BaseInfoBean;

public interface ILimitedListView {
    String getToken();
    void onError(Throwable e);

    void onActivityRecordSuccess(ActivityRecordBean activityRecordBean);

    void onActivityRecordDetailSuccess(ActivityRecordDetailBean activityRecordDetailBean);

    void onLimiteSuccess(ActivityProductBean activityProductBean);

    void onActivityCancle(BaseInfoBean baseInfoBean);

    String getPageNo();

    String getPageSize();

    String getArea();

    String getGroupId();
}
