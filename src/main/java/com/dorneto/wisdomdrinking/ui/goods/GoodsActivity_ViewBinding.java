/*
 * Binds GoodsActivity's five @BindView fields to views found by id and sets them back to null on
 * unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches the given root. Each lookup fails if the id is missing or the view has
 * the wrong type, and its message names the field.
 */
package com.dorneto.wisdomdrinking.ui.goods;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class GoodsActivity_ViewBinding implements Unbinder {
  private GoodsActivity target;

  public GoodsActivity_ViewBinding(GoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsActivity_ViewBinding(GoodsActivity target, View source) {
    this.target = target;

    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout_allgoods, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer_goods, "field 'mFooter'", ClassicsFooter.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.recyclerview_goodlist, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mRefreshLayout = null;
    target.mFooter = null;
    target.mRvList = null;
  }
}
