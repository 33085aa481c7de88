/*
 * Holds a single list of strings in the field bean, with plain get and set accessors.
 */
package com.dorneto.wisdomdrinking.ui.shop.bean;

import java.util.List;

public class AddressBean {

    public List<String> bean;

    public List<String> getBean() {
        return bean;
    }

    public void setBean(List<String> bean) {
        this.bean = bean;
    }

}
