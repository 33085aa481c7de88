/*
 * Shopping cart operations: loading the cart list and deleting a good.
 */
package com.dorneto.wisdomdrinking.ui.shop.model;

public interface IShopCarPresenter {
    void getShopCarList();
    void deleteGood();
}
