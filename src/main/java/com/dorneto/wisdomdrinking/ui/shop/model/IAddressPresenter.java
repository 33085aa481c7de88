/*
 * Operations AddressCompl performs for the address screens: listing, region lookups, and add,
 * update and delete.
 */
package com.dorneto.wisdomdrinking.ui.shop.model;

public interface IAddressPresenter {
    void getAddresslist();
    void addAddress();
    void getProvince();
    void getCity();
    void getArea();
    void deleteAddress();
    void updateAddress();
}
