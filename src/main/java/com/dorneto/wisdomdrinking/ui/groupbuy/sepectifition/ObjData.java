/*
 * Holds one spec-panel level: a map from an attr-path key to the product variant stored under it.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy.sepectifition;

import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupGoodsDetailBean;

import java.util.HashMap;

public class ObjData {
    public HashMap<String, GroupGoodsDetailBean.ObjectBean.GroupProductEntityListBean> data;
}
