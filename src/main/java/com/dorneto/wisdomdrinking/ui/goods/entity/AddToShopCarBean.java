package com.dorneto.wisdomdrinking.ui.goods.entity;

import java.util.List;

/**
 * Request body of shoppingCart/add, built by the detail screen and written out with Gson.
 */
public class AddToShopCarBean {

    private List<ShoppingCartListBean> shoppingCartList;

    public void setShoppingCartList(List<ShoppingCartListBean> shoppingCartList) {
        this.shoppingCartList = shoppingCartList;
    }

    public static class ShoppingCartListBean {

        /**
         * 0 pays with score, 1 with cash.
         */
        private int type;
        private Long productEntityId;
        private int count;

        public void setType(int type) {
            this.type = type;
        }

        public void setProductEntityId(Long productEntityId) {
            this.productEntityId = productEntityId;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
