/*
 * Connects AfterSaleSelectActivity's view fields to the views in its layout and clears them again.
 * Each field is filled by looking up its id under a root view and casting it to the field's type.
 * unbind() sets every field back to null, and the binding can be released only once.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class AfterSaleSelectActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() clears it; null afterwards marks the binding as
   * released.
   */
  private AfterSaleSelectActivity target;

  /**
   * Uses the window's decor view as root, so the activity's content view must be set before this
   * runs.
   */
  @UiThread
  public AfterSaleSelectActivity_ViewBinding(AfterSaleSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleSelectActivity_ViewBinding(AfterSaleSelectActivity target, View source) {
    this.target = target;

    // A missing id or a view of a different type raises an exception naming the field, so changes
    // to these ids in the layout show up when binding.
    target.mNextAfterTv = Utils.findRequiredViewAsType(source, R.id.tv_next_after, "field 'mNextAfterTv'", TextView.class);
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_totalprice_aftersale, "field 'mTotalPriceTv'", TextView.class);
    target.mTotalSocreTv = Utils.findRequiredViewAsType(source, R.id.tv_totalscore_aftersale, "field 'mTotalSocreTv'", TextView.class);
    target.mIbScoreAfterSale = Utils.findRequiredViewAsType(source, R.id.ib_scroe_aftersale, "field 'mIbScoreAfterSale'", ImageButton.class);
    target.mIbCashAfterSale = Utils.findRequiredViewAsType(source, R.id.ib_cash_aftersale, "field 'mIbCashAfterSale'", ImageButton.class);
    target.mAfterSaleCashRv = Utils.findRequiredViewAsType(source, R.id.recyclerview_aftersale_cash, "field 'mAfterSaleCashRv'", RecyclerView.class);
    target.mAfterSaleSelectListRv = Utils.findRequiredViewAsType(source, R.id.recyclerview_aftersale_selectlist, "field 'mAfterSaleSelectListRv'", RecyclerView.class);
    target.mAfterSaleScoreLl = Utils.findRequiredViewAsType(source, R.id.ll_aftersale_score, "field 'mAfterSaleScoreLl'", LinearLayout.class);
    target.mAfterSaleCashLl = Utils.findRequiredViewAsType(source, R.id.ll_aftersale_cash, "field 'mAfterSaleCashLl'", LinearLayout.class);
    // Bound as a plain View, so any view type with this id is accepted.
    target.mAftersaleView = Utils.findRequiredView(source, R.id.view_aftersale_noly, "field 'mAftersaleView'");
    target.mAfterSaleGoodsReturnRl = Utils.findRequiredViewAsType(source, R.id.rl_aftersale_goods_return, "field 'mAfterSaleGoodsReturnRl'", RelativeLayout.class);
    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mBackTv'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the check and the nulling below still
    // reach the activity.
    AfterSaleSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every listed field is null, so any code that reads them must run before
    // unbind().
    target.mNextAfterTv = null;
    target.mTotalPriceTv = null;
    target.mTotalSocreTv = null;
    target.mIbScoreAfterSale = null;
    target.mIbCashAfterSale = null;
    target.mAfterSaleCashRv = null;
    target.mAfterSaleSelectListRv = null;
    target.mAfterSaleScoreLl = null;
    target.mAfterSaleCashLl = null;
    target.mAftersaleView = null;
    target.mAfterSaleGoodsReturnRl = null;
    target.mBackTv = null;
    target.mTvTitle = null;
  }
}
