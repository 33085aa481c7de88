/*
 * Callback contract for a product screen: it supplies the token and product id, and receives a
 * detail result, an unread-notice result or an error.
 */
package com.dorneto.wisdomdrinking.ui.goods;

import com.dorneto.wisdomdrinking.ui.goods.entity.ProductDetailBean;
import com.dorneto.wisdomdrinking.ui.home.entity.UnreadInformBean;

public interface ProductView {
    String getToken();

    void onSuccess(ProductDetailBean productDetailBean);
    void onSuccess(UnreadInformBean unreadInformBean);
    void onError(Throwable t);
    String getProductId();
}
