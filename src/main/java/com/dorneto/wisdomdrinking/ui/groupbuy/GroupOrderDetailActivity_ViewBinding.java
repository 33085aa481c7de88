/*
 * Connects 45 views of a GroupOrderDetailActivity's layout to fields of the activity and later
 * detaches them. Binding looks up each id under a root view, which is the decor view by default,
 * and casts the view to the field's type. Unbinding first clears the held target, then sets all 45
 * fields to null. Several of the bound views are RelativeLayouts that sit beside the TextViews in
 * their blocks, but this class only finds them and never changes their visibility or text.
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

public class GroupOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means this binding has already been
   * released.
   */
  private GroupOrderDetailActivity target;

  /**
   * Searches the whole window from its decor view, so it works only after the activity's content
   * view has been set.
   */
  public GroupOrderDetailActivity_ViewBinding(GroupOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong class makes that lookup throw IllegalStateException with
   * the quoted field text in its message. Because of this, any layout used with this screen needs
   * all 45 ids under source, even for views it keeps hidden.
   */
  public GroupOrderDetailActivity_ViewBinding(GroupOrderDetailActivity target, View source) {
    this.target = target;

    // GroupCalculateActivity_ViewBinding binds the same two title bar ids, so both screens depend
    // on a layout that carries them.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mTvBack'", TextView.class);
    target.mRlGroupBg = Utils.findRequiredViewAsType(source, R.id.rl_group_order_detail_bg, "field 'mRlGroupBg'", RelativeLayout.class);
    target.mTvGroupState = Utils.findRequiredViewAsType(source, R.id.tv_group_order_detail_state, "field 'mTvGroupState'", TextView.class);
    target.mTvGroupDescribe = Utils.findRequiredViewAsType(source, R.id.tv_group_order_detail_describe, "field 'mTvGroupDescribe'", TextView.class);
    target.mTvGroupLessTime = Utils.findRequiredViewAsType(source, R.id.tv_group_order_detail_lesstime, "field 'mTvGroupLessTime'", TextView.class);
    target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_order_name, "field 'mTvGroupName'", TextView.class);
    target.mTvGroupPhone = Utils.findRequiredViewAsType(source, R.id.tv_group_order_phone, "field 'mTvGroupPhone'", TextView.class);
    target.mTvGroupAddress = Utils.findRequiredViewAsType(source, R.id.tv_group_order_address, "field 'mTvGroupAddress'", TextView.class);
    target.mTvGroupPayStyle = Utils.findRequiredViewAsType(source, R.id.tv_group_order_pay_style, "field 'mTvGroupPayStyle'", TextView.class);
    // This ImageView is the only non-text view in the product row bound here.
    target.mIvGroupProductPic = Utils.findRequiredViewAsType(source, R.id.iv_group_order_product_pic, "field 'mIvGroupProductPic'", ImageView.class);
    target.mTvGroupProductName = Utils.findRequiredViewAsType(source, R.id.tv_group_order_product_name, "field 'mTvGroupProductName'", TextView.class);
    target.mTvGroupProductAttr = Utils.findRequiredViewAsType(source, R.id.tv_group_order_product_attr, "field 'mTvGroupProductAttr'", TextView.class);
    target.mTvGroupProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_group_order_product_price, "field 'mTvGroupProductPrice'", TextView.class);
    target.mTvGroupProductCount = Utils.findRequiredViewAsType(source, R.id.tv_group_order_product_count, "field 'mTvGroupProductCount'", TextView.class);
    // Score and cash each appear twice, once under a plain id and once under an id ending in
    // _real, which gives four distinct TextViews that must all exist.
    target.mTvGroupScore = Utils.findRequiredViewAsType(source, R.id.tv_group_order_score, "field 'mTvGroupScore'", TextView.class);
    target.mTvGroupCash = Utils.findRequiredViewAsType(source, R.id.tv_group_order_cash, "field 'mTvGroupCash'", TextView.class);
    target.mTvGroupScoreReal = Utils.findRequiredViewAsType(source, R.id.tv_group_order_score_real, "field 'mTvGroupScoreReal'", TextView.class);
    target.mTvGroupCashReal = Utils.findRequiredViewAsType(source, R.id.tv_group_order_cash_real, "field 'mTvGroupCashReal'", TextView.class);
    target.mTvGorupNumber = Utils.findRequiredViewAsType(source, R.id.tv_group_number, "field 'mTvGorupNumber'", TextView.class);
    target.mTvGroupOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_group_order_number, "field 'mTvGroupOrderNumber'", TextView.class);
    target.mTvGroupCreatTime = Utils.findRequiredViewAsType(source, R.id.tv_group_order_creattime, "field 'mTvGroupCreatTime'", TextView.class);
    target.mTvGroupPayTime = Utils.findRequiredViewAsType(source, R.id.tv_group_order_paytime, "field 'mTvGroupPayTime'", TextView.class);
    target.mTvGroupTransactionNumber = Utils.findRequiredViewAsType(source, R.id.tv_group_order_transaction_number, "field 'mTvGroupTransactionNumber'", TextView.class);
    // Each block's RelativeLayout and its TextViews are looked up separately; nothing checks that
    // a TextView sits inside its layout, only that each id exists somewhere under source.
    target.mRlGroupOrderPay = Utils.findRequiredViewAsType(source, R.id.rl_group_order_pay, "field 'mRlGroupOrderPay'", RelativeLayout.class);
    target.mTvGroupCancle = Utils.findRequiredViewAsType(source, R.id.tv_group_order_cancle, "field 'mTvGroupCancle'", TextView.class);
    target.mTvGroupToPay = Utils.findRequiredViewAsType(source, R.id.tv_group_order_detail_pay, "field 'mTvGroupToPay'", TextView.class);
    target.mRlGorupReceive = Utils.findRequiredViewAsType(source, R.id.rl_group_order_receive, "field 'mRlGorupReceive'", RelativeLayout.class);
    target.mTvGroupCheckLogistics = Utils.findRequiredViewAsType(source, R.id.tv_group_order_check_logistics, "field 'mTvGroupCheckLogistics'", TextView.class);
    target.mTvGroupReceive = Utils.findRequiredViewAsType(source, R.id.tv_group_order_detail_receive, "field 'mTvGroupReceive'", TextView.class);
    target.mRlGroupWaitForGroup = Utils.findRequiredViewAsType(source, R.id.rl_group_order_wait_for_group, "field 'mRlGroupWaitForGroup'", RelativeLayout.class);
    target.mTvGroupCancleGroup = Utils.findRequiredViewAsType(source, R.id.tv_group_order_cancle_group, "field 'mTvGroupCancleGroup'", TextView.class);
    target.mTvGroupSendCommunity = Utils.findRequiredViewAsType(source, R.id.tv_send_to_community, "field 'mTvGroupSendCommunity'", TextView.class);
    target.mTvGroupShare = Utils.findRequiredViewAsType(source, R.id.tv_group_order_share, "field 'mTvGroupShare'", TextView.class);
    target.mRlGroupFail = Utils.findRequiredViewAsType(source, R.id.rl_group_order_fail, "field 'mRlGroupFail'", RelativeLayout.class);
    target.mTvGroupLookAnymore = Utils.findRequiredViewAsType(source, R.id.tv_group_order_lookanymore, "field 'mTvGroupLookAnymore'", TextView.class);
    target.mTvGroupOnceAgain = Utils.findRequiredViewAsType(source, R.id.tv_group_order_onceagain, "field 'mTvGroupOnceAgain'", TextView.class);
    target.mTvGroupCount = Utils.findRequiredViewAsType(source, R.id.tv_group_order_count, "field 'mTvGroupCount'", TextView.class);
    target.mTvGroupTotal = Utils.findRequiredViewAsType(source, R.id.tv_group_order_total, "field 'mTvGroupTotal'", TextView.class);
    // The user-info block, its count text and its RecyclerView are bound here, but no adapter or
    // layout manager is attached, so the activity must supply both before any items can appear.
    target.mLlGroupUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_group_detail_userinfo, "field 'mLlGroupUserInfo'", LinearLayout.class);
    target.mTvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_group_detail_user_num, "field 'mTvGroupNum'", TextView.class);
    target.mRvGroupHeader = Utils.findRequiredViewAsType(source, R.id.rv_group_detail_user_header, "field 'mRvGroupHeader'", RecyclerView.class);
    target.mTvGroupSendTime = Utils.findRequiredViewAsType(source, R.id.tv_group_order_sendtime, "field 'mTvGroupSendTime'", TextView.class);
    target.mLlGroupProduct = Utils.findRequiredViewAsType(source, R.id.ll_group_product, "field 'mLlGroupProduct'", LinearLayout.class);
    // Final lookup; reaching this line means every earlier id resolved to a view of the right
    // class.
    target.mTvGroupTip = Utils.findRequiredViewAsType(source, R.id.tv_group_detail_tip, "field 'mTvGroupTip'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity's fields reachable after this.target is cleared on the
    // next lines.
    GroupOrderDetailActivity target = this.target;
    // A double unbind throws here, so callers that might release twice must guard against it
    // themselves.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor, so the activity holds no references to these
    // views afterwards, and any code in it that runs later must null-check them.
    target.mTvTitle = null;
    target.mTvBack = null;
    target.mRlGroupBg = null;
    target.mTvGroupState = null;
    target.mTvGroupDescribe = null;
    target.mTvGroupLessTime = null;
    target.mTvGroupName = null;
    target.mTvGroupPhone = null;
    target.mTvGroupAddress = null;
    target.mTvGroupPayStyle = null;
    target.mIvGroupProductPic = null;
    target.mTvGroupProductName = null;
    target.mTvGroupProductAttr = null;
    target.mTvGroupProductPrice = null;
    target.mTvGroupProductCount = null;
    target.mTvGroupScore = null;
    target.mTvGroupCash = null;
    target.mTvGroupScoreReal = null;
    target.mTvGroupCashReal = null;
    target.mTvGorupNumber = null;
    target.mTvGroupOrderNumber = null;
    target.mTvGroupCreatTime = null;
    target.mTvGroupPayTime = null;
    target.mTvGroupTransactionNumber = null;
    target.mRlGroupOrderPay = null;
    target.mTvGroupCancle = null;
    target.mTvGroupToPay = null;
    target.mRlGorupReceive = null;
    target.mTvGroupCheckLogistics = null;
    target.mTvGroupReceive = null;
    target.mRlGroupWaitForGroup = null;
    target.mTvGroupCancleGroup = null;
    target.mTvGroupSendCommunity = null;
    target.mTvGroupShare = null;
    target.mRlGroupFail = null;
    target.mTvGroupLookAnymore = null;
    target.mTvGroupOnceAgain = null;
    target.mTvGroupCount = null;
    target.mTvGroupTotal = null;
    target.mLlGroupUserInfo = null;
    target.mTvGroupNum = null;
    target.mRvGroupHeader = null;
    target.mTvGroupSendTime = null;
    target.mLlGroupProduct = null;
    // Keep this list in step with the constructor; a field bound there but missing here keeps its
    // view reachable after unbind.
    target.mTvGroupTip = null;
  }
}
