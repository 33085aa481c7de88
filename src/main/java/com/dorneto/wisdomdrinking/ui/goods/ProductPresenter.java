/*
 * Declares the two requests a product presenter makes: product detail and cart count.
 */
package com.dorneto.wisdomdrinking.ui.goods;

public interface ProductPresenter {
    void getProductDetail();
    void getShopcarCount();
}
