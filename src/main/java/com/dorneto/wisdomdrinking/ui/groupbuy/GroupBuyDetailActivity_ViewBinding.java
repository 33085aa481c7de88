/*
 * Binds the views of a group-buy detail screen to the fields of a GroupBuyDetailActivity and later
 * releases them, through ButterKnife's Unbinder contract. A constructor looks up each view by
 * resource id under a root view, casts it to the field's type and stores it on the activity.
 * unbind() then nulls the same fields and forgets the activity, so it can run only once per
 * binding. The views must already be in the root's tree when the constructor runs.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class GroupBuyDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null by unbind(), and a null value marks
   * the binding as already cleared.
   */
  private GroupBuyDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's whole window
   * can be found.
   */
  public GroupBuyDetailActivity_ViewBinding(GroupBuyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below fails at once rather than leaving a field null if an id is absent under
   * source or the view's class does not match the requested type.
   */
  public GroupBuyDetailActivity_ViewBinding(GroupBuyDetailActivity target, View source) {
    this.target = target;

    // The quoted text names the target field and appears in the library's error message when the
    // lookup fails.
    target.mTvCancleGroup = Utils.findRequiredViewAsType(source, R.id.tv_cancle_group, "field 'mTvCancleGroup'", TextView.class);
    target.mTvPayGroup = Utils.findRequiredViewAsType(source, R.id.tv_pay_group, "field 'mTvPayGroup'", TextView.class);
    target.mIvGroup = Utils.findRequiredViewAsType(source, R.id.iv_pic_group, "field 'mIvGroup'", ImageView.class);
    target.mTvNameGroup = Utils.findRequiredViewAsType(source, R.id.tv_name_group, "field 'mTvNameGroup'", TextView.class);
    target.mTvAttrGroup = Utils.findRequiredViewAsType(source, R.id.tv_attr_group, "field 'mTvAttrGroup'", TextView.class);
    target.mTvPriceGroup = Utils.findRequiredViewAsType(source, R.id.tv_price_group, "field 'mTvPriceGroup'", TextView.class);
    target.mTvOldPriceDetail = Utils.findRequiredViewAsType(source, R.id.tv_old_price_detail, "field 'mTvOldPriceDetail'", TextView.class);
    target.mTvCountGroup = Utils.findRequiredViewAsType(source, R.id.tv_count_group, "field 'mTvCountGroup'", TextView.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status_group, "field 'mIvStatus'", ImageView.class);
    // The layout element with this id must be a RelativeLayout, or the cast check fails.
    target.mRlLessTime = Utils.findRequiredViewAsType(source, R.id.rl_less_time_detail, "field 'mRlLessTime'", RelativeLayout.class);
    target.mTvShareGroup = Utils.findRequiredViewAsType(source, R.id.tv_share_group, "field 'mTvShareGroup'", TextView.class);
    target.mTvWaitPayTime = Utils.findRequiredViewAsType(source, R.id.tv_waitpay_time, "field 'mTvWaitPayTime'", TextView.class);
    target.mLlCanPayBottom = Utils.findRequiredViewAsType(source, R.id.ll_canpay_group_bottom, "field 'mLlCanPayBottom'", LinearLayout.class);
    target.mTvLookOrder = Utils.findRequiredViewAsType(source, R.id.tv_loo_order_group, "field 'mTvLookOrder'", TextView.class);
    target.mTvHour = Utils.findRequiredViewAsType(source, R.id.tv_group_hour, "field 'mTvHour'", TextView.class);
    target.mTvMinute = Utils.findRequiredViewAsType(source, R.id.tv_group_minute, "field 'mTvMinute'", TextView.class);
    target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.tv_group_second, "field 'mTvSecond'", TextView.class);
    // The androidx RecyclerView class is the one requested here.
    target.mRvGroupDetail = Utils.findRequiredViewAsType(source, R.id.rv_group_detail_image, "field 'mRvGroupDetail'", RecyclerView.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
    target.mTvFinishGroup = Utils.findRequiredViewAsType(source, R.id.tv_finish_group, "field 'mTvFinishGroup'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupBuyDetailActivity target = this.target;
    // A second call to unbind() throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding no longer reaches the activity
    // once unbind() returns.
    this.target = null;

    // After this point each bound field reads null, so code touching these views after unbind()
    // gets a NullPointerException.
    target.mTvCancleGroup = null;
    target.mTvPayGroup = null;
    target.mIvGroup = null;
    target.mTvNameGroup = null;
    target.mTvAttrGroup = null;
    target.mTvPriceGroup = null;
    target.mTvOldPriceDetail = null;
    target.mTvCountGroup = null;
    target.mIvStatus = null;
    target.mRlLessTime = null;
    target.mTvShareGroup = null;
    target.mTvWaitPayTime = null;
    target.mLlCanPayBottom = null;
    target.mTvLookOrder = null;
    target.mTvHour = null;
    target.mTvMinute = null;
    target.mTvSecond = null;
    target.mRvGroupDetail = null;
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mTvFinishGroup = null;
  }
}
