/*
 * Screen side of the category flow: getters supply request parameters, and the onSuccess overloads
 * receive each level's result.
 */
package com.dorneto.wisdomdrinking.ui.goods.classification;

import com.dorneto.wisdomdrinking.ui.shop.bean.NewCategoryBean;

public interface IClassifitionView {

    //获取一级分类
    void onSuccess(NewCategoryBean newCategoryBean);

    void onError(Throwable e);

    String getToken();

    String getPid();

    String isShow();//是否选中

    String getSecondPid();

    //获取二级分类
    void onSuccess(SecondSortBean secondSortBean);

}
