/*
 * Looks up every view that ShopCarActivity's screen must contain and stores each one in the
 * matching field of the activity, then clears those fields again on unbind. The one-argument
 * constructor searches the activity window's decor view, and the two-argument one searches the
 * given root. Each lookup throws if the id is missing or the view has a different type, and the
 * quoted field name appears in that error. unbind may run only once, because the target is cleared
 * first and a second call throws IllegalStateException.
 */
package com.dorneto.wisdomdrinking.ui.goods;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopCarActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the activity's fields; null after unbind, which is how a
   * repeated unbind is detected.
   */
  private ShopCarActivity target;

  @UiThread
  public ShopCarActivity_ViewBinding(ShopCarActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's content
    // resolve, provided the content view has already been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCarActivity_ViewBinding(ShopCarActivity target, View source) {
    this.target = target;

    // Each field gets the view with the given id cast to the stated class; the order of these
    // lookups does not matter, because no lookup depends on another.
    target.mRvShopcar = Utils.findRequiredViewAsType(source, R.id.recycleview_shopcar, "field 'mRvShopcar'", RecyclerView.class);
    target.mIbSelectAll = Utils.findRequiredViewAsType(source, R.id.ib_select_all, "field 'mIbSelectAll'", ImageButton.class);
    target.mTvAllSelect = Utils.findRequiredViewAsType(source, R.id.tv_all_select, "field 'mTvAllSelect'", TextView.class);
    target.mRvMoneyBuy = Utils.findRequiredViewAsType(source, R.id.rv_money_buy, "field 'mRvMoneyBuy'", RecyclerView.class);
    target.mTvTotlePrice = Utils.findRequiredViewAsType(source, R.id.tv_totle_price, "field 'mTvTotlePrice'", TextView.class);
    target.mTvTotleScore = Utils.findRequiredViewAsType(source, R.id.tv_totle_score, "field 'mTvTotleScore'", TextView.class);
    target.mTvSettlement = Utils.findRequiredViewAsType(source, R.id.tv_settlement, "field 'mTvSettlement'", TextView.class);
    target.mIbScroeBuy = Utils.findRequiredViewAsType(source, R.id.ib_scroe_buy, "field 'mIbScroeBuy'", ImageButton.class);
    target.mIbCashBuy = Utils.findRequiredViewAsType(source, R.id.ib_cash_buy, "field 'mIbCashBuy'", ImageButton.class);
    // The back and title views come from title bar ids, so the layout must include views with
    // those ids as well as the cart's own views.
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview_shopcar, "field 'mScrollView'", NestedScrollView.class);
    target.ll_shopcar_score = Utils.findRequiredViewAsType(source, R.id.ll_shopcar_score, "field 'll_shopcar_score'", LinearLayout.class);
    target.ll_shopcar_cash = Utils.findRequiredViewAsType(source, R.id.ll_shopcar_cash, "field 'll_shopcar_cash'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout_shopcar, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlNodata = Utils.findRequiredViewAsType(source, R.id.ll_no_shopcar_data, "field 'mLlNodata'", LinearLayout.class);
    target.mRlReceiveCoupon = Utils.findRequiredViewAsType(source, R.id.rl_receive_coupon, "field 'mRlReceiveCoupon'", RelativeLayout.class);
    target.mTvShopScoreTotal = Utils.findRequiredViewAsType(source, R.id.tv_shopscore_total, "field 'mTvShopScoreTotal'", TextView.class);
    target.mTvShopCashTotal = Utils.findRequiredViewAsType(source, R.id.tv_shopcash_total, "field 'mTvShopCashTotal'", TextView.class);
    target.mTvDiscountScoreNum = Utils.findRequiredViewAsType(source, R.id.tv_dicount_score_num, "field 'mTvDiscountScoreNum'", TextView.class);
    target.mTvDiscountCashNum = Utils.findRequiredViewAsType(source, R.id.tv_dicount_cash_num, "field 'mTvDiscountCashNum'", TextView.class);
    target.llDiscountShopcar = Utils.findRequiredViewAsType(source, R.id.ll_dicount_shopcar, "field 'llDiscountShopcar'", LinearLayout.class);
    target.mTvPlus = Utils.findRequiredViewAsType(source, R.id.tv_shopcar_plus, "field 'mTvPlus'", TextView.class);
    target.mTvLessTotal = Utils.findRequiredViewAsType(source, R.id.tv_less_total, "field 'mTvLessTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarActivity target = this.target;
    // Guards against a second unbind, which would otherwise silently null fields that may have
    // been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding no longer holds the activity, whatever happens
    // below.
    this.target = null;

    // Nulling each field drops the activity's references to the bound views; after this, any use
    // of these fields by the activity sees null.
    target.mRvShopcar = null;
    target.mIbSelectAll = null;
    target.mTvAllSelect = null;
    target.mRvMoneyBuy = null;
    target.mTvTotlePrice = null;
    target.mTvTotleScore = null;
    target.mTvSettlement = null;
    target.mIbScroeBuy = null;
    target.mIbCashBuy = null;
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mScrollView = null;
    target.ll_shopcar_score = null;
    target.ll_shopcar_cash = null;
    target.mRefreshLayout = null;
    target.mLlNodata = null;
    target.mRlReceiveCoupon = null;
    target.mTvShopScoreTotal = null;
    target.mTvShopCashTotal = null;
    target.mTvDiscountScoreNum = null;
    target.mTvDiscountCashNum = null;
    target.llDiscountShopcar = null;
    target.mTvPlus = null;
    target.mTvLessTotal = null;
  }
}
