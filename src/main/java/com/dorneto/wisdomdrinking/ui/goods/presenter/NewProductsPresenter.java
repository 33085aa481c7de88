/*
 * Declares a single parameterless void method, so nothing is returned to its caller.
 */
package com.dorneto.wisdomdrinking.ui.goods.presenter;

public interface NewProductsPresenter {
    // 产品列表-新品
    void getNewProductsList();
}
