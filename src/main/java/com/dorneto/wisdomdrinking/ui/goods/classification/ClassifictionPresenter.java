/*
 * Contract for requesting the first-level and second-level category lists.
 */
package com.dorneto.wisdomdrinking.ui.goods.classification;

public interface ClassifictionPresenter {

    //获取一级分类
    void getClassifition();

    //获取二级分类
    void getSecondSort();

}
