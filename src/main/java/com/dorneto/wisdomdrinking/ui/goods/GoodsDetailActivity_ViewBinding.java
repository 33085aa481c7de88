/*
 * Binds twenty-two GoodsDetailActivity fields to views found by id and sets them all back to null
 * on unbind. The views come from the window's decor view unless a root view is passed in. Each
 * lookup fails if the id is missing or the view is not of the stated class, so the layout must
 * match these classes exactly.
 */
package com.dorneto.wisdomdrinking.ui.goods;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;
import com.youth.banner.Banner;

import xyz.zpayh.hdimage.HDImageView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    this.target = target;

    // The ll_buy_now and ll_addto_car ids are checked as TextView, so the layout has to declare
    // TextViews (or subclasses) for them despite the ll prefix.
    target.mLlBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy_now, "field 'mLlBuy'", TextView.class);
    target.mLlAddToCar = Utils.findRequiredViewAsType(source, R.id.ll_addto_car, "field 'mLlAddToCar'", TextView.class);
    // Checked as the library's HDImageView, so the layout must use that class for this id.
    target.mIvDetailimg = Utils.findRequiredViewAsType(source, R.id.iv_detailimg, "field 'mIvDetailimg'", HDImageView.class);
    // Stored in a field whose name is spelled mRlSelectSpectifications; any code that uses it
    // needs that exact spelling.
    target.mRlSelectSpectifications = Utils.findRequiredViewAsType(source, R.id.rl_select_specifications, "field 'mRlSelectSpectifications'", RelativeLayout.class);
    target.mLlDetailBot = Utils.findRequiredViewAsType(source, R.id.ll_detail_bot, "field 'mLlDetailBot'", LinearLayout.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_goodsdetail, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_goodsdetail, "field 'mTvTitle'", TextView.class);
    target.mRlShopCar = Utils.findRequiredViewAsType(source, R.id.rl_shopcar, "field 'mRlShopCar'", RelativeLayout.class);
    target.mTvNumShopcar = Utils.findRequiredViewAsType(source, R.id.tv_product_shopcar, "field 'mTvNumShopcar'", TextView.class);
    target.mTvProductHaveSaled = Utils.findRequiredViewAsType(source, R.id.tv_product_havesaled, "field 'mTvProductHaveSaled'", TextView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mTvProductPrice'", TextView.class);
    // Must be the Banner class from the banner library for the type check to pass.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.product_banner, "field 'mBanner'", Banner.class);
    target.mIbShare = Utils.findRequiredViewAsType(source, R.id.ib_product_share, "field 'mIbShare'", ImageButton.class);
    target.mIbCustomer = Utils.findRequiredViewAsType(source, R.id.ib_product_customer, "field 'mIbCustomer'", ImageButton.class);
    target.mTvBuyProductNum = Utils.findRequiredViewAsType(source, R.id.tv_buyproductnum, "field 'mTvBuyProductNum'", TextView.class);
    // The two discount text fields use the spelling mTvDiscontstr, unlike their ids.
    target.mTvDiscontstr1 = Utils.findRequiredViewAsType(source, R.id.tv_discountstr1, "field 'mTvDiscontstr1'", TextView.class);
    target.mTvDiscontstr2 = Utils.findRequiredViewAsType(source, R.id.tv_discountstr2, "field 'mTvDiscontstr2'", TextView.class);
    target.mRlDiscountList = Utils.findRequiredViewAsType(source, R.id.rl_discountlist, "field 'mRlDiscountList'", RelativeLayout.class);
    target.mReceiveCoupon = Utils.findRequiredViewAsType(source, R.id.tv_receive_coupon, "field 'mReceiveCoupon'", TextView.class);
    target.mTvGoodsStatus = Utils.findRequiredViewAsType(source, R.id.tv_goods_status, "field 'mTvGoodsStatus'", TextView.class);
    target.mTvGoodsNoStock = Utils.findRequiredViewAsType(source, R.id.tv_goods_no_stock, "field 'mTvGoodsNoStock'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // The first unbind clears target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here; a field added there must be set to null
    // here too.
    target.mLlBuy = null;
    target.mLlAddToCar = null;
    target.mIvDetailimg = null;
    target.mRlSelectSpectifications = null;
    target.mLlDetailBot = null;
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mRlShopCar = null;
    target.mTvNumShopcar = null;
    target.mTvProductHaveSaled = null;
    target.mTvProductName = null;
    target.mTvProductPrice = null;
    target.mBanner = null;
    target.mIbShare = null;
    target.mIbCustomer = null;
    target.mTvBuyProductNum = null;
    target.mTvDiscontstr1 = null;
    target.mTvDiscontstr2 = null;
    target.mRlDiscountList = null;
    target.mReceiveCoupon = null;
    target.mTvGoodsStatus = null;
    target.mTvGoodsNoStock = null;
  }
}
