/*
 * Connects GroupPaySuccessActivity's annotated view fields to the views in its layout. Either
 * constructor looks up each view by id as a required view of the expected type and assigns it
 * straight to the activity field. unbind clears the target reference and every field, and it may
 * run only once.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class GroupPaySuccessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private GroupPaySuccessActivity target;

  /**
   * Searches the window's decor view, so the activity's content must already be set.
   */
  public GroupPaySuccessActivity_ViewBinding(GroupPaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup must succeed; the quoted field name labels the view in the error raised when an id
   * is missing or has the wrong type.
   */
  public GroupPaySuccessActivity_ViewBinding(GroupPaySuccessActivity target, View source) {
    this.target = target;

    target.mIvGroupPic = Utils.findRequiredViewAsType(source, R.id.iv_group_pay_pic, "field 'mIvGroupPic'", ImageView.class);
    target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_pay_name, "field 'mTvGroupName'", TextView.class);
    target.mTvGroupPriceReal = Utils.findRequiredViewAsType(source, R.id.tv_group_pay_price_real, "field 'mTvGroupPriceReal'", TextView.class);
    target.mTvGroupCount = Utils.findRequiredViewAsType(source, R.id.tv_group_pay_count, "field 'mTvGroupCount'", TextView.class);
    target.mTvGroupPrice = Utils.findRequiredViewAsType(source, R.id.tv_group_pay_price, "field 'mTvGroupPrice'", TextView.class);
    target.mTvSendCommunity = Utils.findRequiredViewAsType(source, R.id.tv_group_pay_send_community, "field 'mTvSendCommunity'", TextView.class);
    target.mTvGroupShare = Utils.findRequiredViewAsType(source, R.id.tv_group_pay_share, "field 'mTvGroupShare'", TextView.class);
    target.mTvGroupSeeOrder = Utils.findRequiredViewAsType(source, R.id.tv_group_pay_see_order, "field 'mTvGroupSeeOrder'", TextView.class);
    target.mTvGroupHour = Utils.findRequiredViewAsType(source, R.id.tv_group_pay_hour, "field 'mTvGroupHour'", TextView.class);
    target.mTvGroupMinute = Utils.findRequiredViewAsType(source, R.id.tv_group_pay_minute, "field 'mTvGroupMinute'", TextView.class);
    target.mTvGroupSecond = Utils.findRequiredViewAsType(source, R.id.tv_group_pay_second, "field 'mTvGroupSecond'", TextView.class);
    target.mLlGroupTime = Utils.findRequiredViewAsType(source, R.id.ll_group_pay_time, "field 'mLlGroupTime'", LinearLayout.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", TextView.class);
    target.mRvGroupUserInfo = Utils.findRequiredViewAsType(source, R.id.rv_group_userinfo, "field 'mRvGroupUserInfo'", RecyclerView.class);
    target.mTvPaySuccessText = Utils.findRequiredViewAsType(source, R.id.tv_pay_success_text, "field 'mTvPaySuccessText'", TextView.class);
    target.mLlPaySuccessShareAndSend = Utils.findRequiredViewAsType(source, R.id.ll_pay_success_share_send, "field 'mLlPaySuccessShareAndSend'", LinearLayout.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share_group_pay_success, "field 'mIvShare'", ImageView.class);
    target.mIvCustomer = Utils.findRequiredViewAsType(source, R.id.iv_customer_group_pay_success, "field 'mIvCustomer'", ImageView.class);
  }

  /**
   * A second call throws IllegalStateException. Nulling each field drops the activity's references
   * to its views.
   */
  @Override
  public void unbind() {
    GroupPaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGroupPic = null;
    target.mTvGroupName = null;
    target.mTvGroupPriceReal = null;
    target.mTvGroupCount = null;
    target.mTvGroupPrice = null;
    target.mTvSendCommunity = null;
    target.mTvGroupShare = null;
    target.mTvGroupSeeOrder = null;
    target.mTvGroupHour = null;
    target.mTvGroupMinute = null;
    target.mTvGroupSecond = null;
    target.mLlGroupTime = null;
    target.mTvBack = null;
    target.mRvGroupUserInfo = null;
    target.mTvPaySuccessText = null;
    target.mLlPaySuccessShareAndSend = null;
    target.mIvShare = null;
    target.mIvCustomer = null;
  }
}
