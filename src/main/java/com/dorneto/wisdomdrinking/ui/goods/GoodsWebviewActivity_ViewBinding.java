/*
 * Binds five GoodsWebviewActivity fields to views by id and sets them to null again on unbind,
 * searching the decor view unless a root is given.
 */
package com.dorneto.wisdomdrinking.ui.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class GoodsWebviewActivity_ViewBinding implements Unbinder {
  private GoodsWebviewActivity target;

  public GoodsWebviewActivity_ViewBinding(GoodsWebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsWebviewActivity_ViewBinding(GoodsWebviewActivity target, View source) {
    this.target = target;

    // The webview_goods id is checked as a LinearLayout, so the layout must give that id to a
    // LinearLayout or a subclass.
    target.mLlGoods = Utils.findRequiredViewAsType(source, R.id.webview_goods, "field 'mLlGoods'", LinearLayout.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitleName'", TextView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mIvCustomer = Utils.findRequiredViewAsType(source, R.id.iv_customer, "field 'mIvCustomer'", ImageView.class);
  }

  @Override
  public void unbind() {
    GoodsWebviewActivity target = this.target;
    // The first unbind clears target, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlGoods = null;
    target.mTvBack = null;
    target.mTvTitleName = null;
    target.mIvShare = null;
    target.mIvCustomer = null;
  }
}
