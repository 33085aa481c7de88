/*
 * Single-operation contract that AddressModel implements to fetch the address list.
 */
package com.dorneto.wisdomdrinking.ui.shop.model;

public interface AddressPresenter {
    void getAddressList();
}
