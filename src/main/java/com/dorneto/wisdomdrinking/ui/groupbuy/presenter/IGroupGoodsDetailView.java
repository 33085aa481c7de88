/*
 * Callback surface for the group product detail screen. The view supplies the token, goods,
 * product and group ids, and paging values as strings. It receives the product details, a page of
 * group orders, or an error.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy.presenter;

import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupGoodsDetailBean;
import com.dorneto.wisdomdrinking.ui.groupbuy.entity.GroupOrderPageBean;

public interface IGroupGoodsDetailView {
    //TOKEN
    String getToken();
    //商品ID()
    String getGoodsId();
    //页码
    String pageNum();
    //页数
    String pageSize();
    //商品同种属性下的面板个数
    String groupProductId();
    //拼团ID
    String getGroupId();

    void onSuccess(GroupGoodsDetailBean groupGoodsDetailBean);
    void onSuccess(GroupOrderPageBean groupOrderPageBean);
    void onError(Throwable e);
}
