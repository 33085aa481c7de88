/*
 * Finds 23 views in a GroupDetailActivity's hierarchy by resource id, casts each to a fixed widget
 * class, and stores it in an activity field; unbind nulls the same 23 fields. The one-argument
 * constructor searches from the window's decor view, while the two-argument form searches any root
 * the caller supplies. The held target links the two phases: it is set while binding and cleared
 * first thing in unbind.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;
import com.youth.banner.Banner;

import xyz.zpayh.hdimage.HDImageView;

public class GroupDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set while the views are bound; a null value marks this binding as already released.
   */
  private GroupDetailActivity target;

  /**
   * Delegates to the two-argument form, so the content view has to be set before this runs.
   */
  public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing from source, or a view of the wrong class, makes that lookup throw
   * IllegalStateException naming the quoted field, so a layout lacking even one of these ids
   * cannot be bound.
   */
  public GroupDetailActivity_ViewBinding(GroupDetailActivity target, View source) {
    this.target = target;

    // The class check applies to library views too: the layout must place an HDImageView here and
    // a Banner at product_banner.
    target.mIvDetailimg = Utils.findRequiredViewAsType(source, R.id.iv_detailimg, "field 'mIvDetailimg'", HDImageView.class);
    target.mRlSelectSpectifications = Utils.findRequiredViewAsType(source, R.id.rl_select_specifications, "field 'mRlSelectSpectifications'", RelativeLayout.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.mTvProductHaveSaled = Utils.findRequiredViewAsType(source, R.id.tv_product_havesaled, "field 'mTvProductHaveSaled'", TextView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_group_detail_name, "field 'mTvProductName'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.product_banner, "field 'mBanner'", Banner.class);
    target.mIbShare = Utils.findRequiredViewAsType(source, R.id.ib_product_share, "field 'mIbShare'", ImageButton.class);
    target.mTvToGroup = Utils.findRequiredViewAsType(source, R.id.tv_to_group, "field 'mTvToGroup'", TextView.class);
    target.mRvGroupping = Utils.findRequiredViewAsType(source, R.id.rv_groupping, "field 'mRvGroupping'", RecyclerView.class);
    target.mTvAllGroups = Utils.findRequiredViewAsType(source, R.id.tv_all_groups, "field 'mTvAllGroups'", TextView.class);
    target.mIbCustomer = Utils.findRequiredViewAsType(source, R.id.ib_product_customer, "field 'mIbCustomer'", ImageButton.class);
    target.mTvGroupPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_group_personnum, "field 'mTvGroupPersonNum'", TextView.class);
    target.mRlGroupGoodsInfo = Utils.findRequiredViewAsType(source, R.id.rl_detail_group_goods_info, "field 'mRlGroupGoodsInfo'", RelativeLayout.class);
    target.mTvDetailBeginOver = Utils.findRequiredViewAsType(source, R.id.tv_group_detail_begin_over, "field 'mTvDetailBeginOver'", TextView.class);
    // Day, hour, minute and second are four separate TextViews; this class only locates them and
    // writes no text into them.
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_group_detail_day, "field 'mTvDay'", TextView.class);
    target.mTvHour = Utils.findRequiredViewAsType(source, R.id.tv_group_detail_hour, "field 'mTvHour'", TextView.class);
    target.mTvMinute = Utils.findRequiredViewAsType(source, R.id.tv_group_detail_minute, "field 'mTvMinute'", TextView.class);
    target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.tv_group_detail_second, "field 'mTvSecond'", TextView.class);
    target.mLlGroupping = Utils.findRequiredViewAsType(source, R.id.ll_groupping, "field 'mLlGroupping'", LinearLayout.class);
    target.mTvGroupPrice = Utils.findRequiredViewAsType(source, R.id.tv_group_detail_price, "field 'mTvGroupPrice'", TextView.class);
    target.mTvGroupOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_group_price, "field 'mTvGroupOldPrice'", TextView.class);
    target.mRlAllGropping = Utils.findRequiredViewAsType(source, R.id.rl_all_grouping, "field 'mRlAllGropping'", RelativeLayout.class);
    // Last lookup; if an earlier one threw, this field and the others after the failure keep their
    // previous values.
    target.mTvGroupNoStock = Utils.findRequiredViewAsType(source, R.id.tv_group_no_stock, "field 'mTvGroupNoStock'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading, checking and nulling the target before touching any view means a second unbind
    // throws instead of clearing the fields again.
    GroupDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is listed here; a field left off this list would keep
    // its view reachable from the activity.
    target.mIvDetailimg = null;
    target.mRlSelectSpectifications = null;
    target.mTvBack = null;
    target.mTvProductHaveSaled = null;
    target.mTvProductName = null;
    target.mBanner = null;
    target.mIbShare = null;
    target.mTvToGroup = null;
    target.mRvGroupping = null;
    target.mTvAllGroups = null;
    target.mIbCustomer = null;
    target.mTvGroupPersonNum = null;
    target.mRlGroupGoodsInfo = null;
    target.mTvDetailBeginOver = null;
    target.mTvDay = null;
    target.mTvHour = null;
    target.mTvMinute = null;
    target.mTvSecond = null;
    target.mLlGroupping = null;
    target.mTvGroupPrice = null;
    target.mTvGroupOldPrice = null;
    target.mRlAllGropping = null;
    target.mTvGroupNoStock = null;
  }
}
