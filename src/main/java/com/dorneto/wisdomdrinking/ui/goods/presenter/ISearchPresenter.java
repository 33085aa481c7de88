/*
 * Declares one parameterless void method, getAfterSearch, which returns nothing to callers.
 */
package com.dorneto.wisdomdrinking.ui.goods.presenter;

public interface ISearchPresenter {
    void getAfterSearch();

}
