package com.dorneto.wisdomdrinking.ui.shop.bean;

/**
 * Reply type of getNoLimitelist and getLimitelist. No caller makes either call or reads the
 * reply, so it has no members.
 */
public class ShopGoodsBean {
}
