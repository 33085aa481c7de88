/*
 * Binds the views of ElementActivity's five repeated sections, plus a back button and a title, to
 * their layout ids and clears them again on unbind. Each section numbered 1 to 5 gets a
 * VerticalProgressBar with a TextView, an ImageView, a RelativeLayout, a LinearLayout and two more
 * TextViews, all found by ids carrying the same number. The one-argument constructor searches the
 * activity's window decor view, so the content view must be set first. unbind sets every bound
 * field and the stored target to null, and a second call throws IllegalStateException.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.view.VerticalProgressBar;

public class ElementActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity; null after unbind marks the bindings as cleared.
   */
  private ElementActivity target;

  public ElementActivity_ViewBinding(ElementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ElementActivity_ViewBinding(ElementActivity target, View source) {
    this.target = target;

    // Every lookup below throws if its id is missing under the source view or the view found is
    // not of the given class; the message names the field.
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
    // The progress bar and its TextView are bound in pairs for sections 1 to 5, each pair using
    // the same number in both ids and field names.
    target.mProgress1 = Utils.findRequiredViewAsType(source, R.id.progress_1, "field 'mProgress1'", VerticalProgressBar.class);
    target.mTvProgress1 = Utils.findRequiredViewAsType(source, R.id.tv_progress1, "field 'mTvProgress1'", TextView.class);
    target.mProgress2 = Utils.findRequiredViewAsType(source, R.id.progress_2, "field 'mProgress2'", VerticalProgressBar.class);
    target.mTvProgress2 = Utils.findRequiredViewAsType(source, R.id.tv_progress2, "field 'mTvProgress2'", TextView.class);
    target.mProgress3 = Utils.findRequiredViewAsType(source, R.id.progress_3, "field 'mProgress3'", VerticalProgressBar.class);
    target.mTvProgress3 = Utils.findRequiredViewAsType(source, R.id.tv_progress3, "field 'mTvProgress3'", TextView.class);
    target.mProgress4 = Utils.findRequiredViewAsType(source, R.id.progress_4, "field 'mProgress4'", VerticalProgressBar.class);
    target.mTvProgress4 = Utils.findRequiredViewAsType(source, R.id.tv_progress4, "field 'mTvProgress4'", TextView.class);
    target.mProgress5 = Utils.findRequiredViewAsType(source, R.id.progress_5, "field 'mProgress5'", VerticalProgressBar.class);
    target.mTvProgress5 = Utils.findRequiredViewAsType(source, R.id.tv_progress5, "field 'mTvProgress5'", TextView.class);
    // The five ImageViews keep the field names iv_lvxin1 to iv_lvxin5, matching their ids.
    target.iv_lvxin1 = Utils.findRequiredViewAsType(source, R.id.iv_lvxin1, "field 'iv_lvxin1'", ImageView.class);
    target.iv_lvxin2 = Utils.findRequiredViewAsType(source, R.id.iv_lvxin2, "field 'iv_lvxin2'", ImageView.class);
    target.iv_lvxin3 = Utils.findRequiredViewAsType(source, R.id.iv_lvxin3, "field 'iv_lvxin3'", ImageView.class);
    target.iv_lvxin4 = Utils.findRequiredViewAsType(source, R.id.iv_lvxin4, "field 'iv_lvxin4'", ImageView.class);
    target.iv_lvxin5 = Utils.findRequiredViewAsType(source, R.id.iv_lvxin5, "field 'iv_lvxin5'", ImageView.class);
    // Ids rl_open1 to rl_open5 map to mRlOpen1 to mRlOpen5 in the same numbered order.
    target.mRlOpen1 = Utils.findRequiredViewAsType(source, R.id.rl_open1, "field 'mRlOpen1'", RelativeLayout.class);
    target.mRlOpen2 = Utils.findRequiredViewAsType(source, R.id.rl_open2, "field 'mRlOpen2'", RelativeLayout.class);
    target.mRlOpen3 = Utils.findRequiredViewAsType(source, R.id.rl_open3, "field 'mRlOpen3'", RelativeLayout.class);
    target.mRlOpen4 = Utils.findRequiredViewAsType(source, R.id.rl_open4, "field 'mRlOpen4'", RelativeLayout.class);
    target.mRlOpen5 = Utils.findRequiredViewAsType(source, R.id.rl_open5, "field 'mRlOpen5'", RelativeLayout.class);
    // The data layouts use ids ll_opendata1 to ll_opendata5, which differ in form from the field
    // names mLlData1 to mLlData5.
    target.mLlData1 = Utils.findRequiredViewAsType(source, R.id.ll_opendata1, "field 'mLlData1'", LinearLayout.class);
    target.mLlData2 = Utils.findRequiredViewAsType(source, R.id.ll_opendata2, "field 'mLlData2'", LinearLayout.class);
    target.mLlData3 = Utils.findRequiredViewAsType(source, R.id.ll_opendata3, "field 'mLlData3'", LinearLayout.class);
    target.mLlData4 = Utils.findRequiredViewAsType(source, R.id.ll_opendata4, "field 'mLlData4'", LinearLayout.class);
    target.mLlData5 = Utils.findRequiredViewAsType(source, R.id.ll_opendata5, "field 'mLlData5'", LinearLayout.class);
    // The review TextViews are bound from 5 down to 1; the order has no effect because each lookup
    // is independent of the others.
    target.mTvReview5 = Utils.findRequiredViewAsType(source, R.id.tv_review5, "field 'mTvReview5'", TextView.class);
    target.mTvReview4 = Utils.findRequiredViewAsType(source, R.id.tv_review4, "field 'mTvReview4'", TextView.class);
    target.mTvReview3 = Utils.findRequiredViewAsType(source, R.id.tv_review3, "field 'mTvReview3'", TextView.class);
    target.mTvReview2 = Utils.findRequiredViewAsType(source, R.id.tv_review2, "field 'mTvReview2'", TextView.class);
    target.mTvReview1 = Utils.findRequiredViewAsType(source, R.id.tv_review1, "field 'mTvReview1'", TextView.class);
    // The last five TextViews, tv_lx1 to tv_lx5, complete the seven views per section, making 37
    // bound fields in all with the back button and title.
    target.mTvLx1 = Utils.findRequiredViewAsType(source, R.id.tv_lx1, "field 'mTvLx1'", TextView.class);
    target.mTvLx2 = Utils.findRequiredViewAsType(source, R.id.tv_lx2, "field 'mTvLx2'", TextView.class);
    target.mTvLx3 = Utils.findRequiredViewAsType(source, R.id.tv_lx3, "field 'mTvLx3'", TextView.class);
    target.mTvLx4 = Utils.findRequiredViewAsType(source, R.id.tv_lx4, "field 'mTvLx4'", TextView.class);
    target.mTvLx5 = Utils.findRequiredViewAsType(source, R.id.tv_lx5, "field 'mTvLx5'", TextView.class);
  }

  @Override
  public void unbind() {
    ElementActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails fast instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound, so the two lists can be compared line
    // by line when a view is added or removed.
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mProgress1 = null;
    target.mTvProgress1 = null;
    target.mProgress2 = null;
    target.mTvProgress2 = null;
    target.mProgress3 = null;
    target.mTvProgress3 = null;
    target.mProgress4 = null;
    target.mTvProgress4 = null;
    target.mProgress5 = null;
    target.mTvProgress5 = null;
    target.iv_lvxin1 = null;
    target.iv_lvxin2 = null;
    target.iv_lvxin3 = null;
    target.iv_lvxin4 = null;
    target.iv_lvxin5 = null;
    target.mRlOpen1 = null;
    target.mRlOpen2 = null;
    target.mRlOpen3 = null;
    target.mRlOpen4 = null;
    target.mRlOpen5 = null;
    target.mLlData1 = null;
    target.mLlData2 = null;
    target.mLlData3 = null;
    target.mLlData4 = null;
    target.mLlData5 = null;
    target.mTvReview5 = null;
    target.mTvReview4 = null;
    target.mTvReview3 = null;
    target.mTvReview2 = null;
    target.mTvReview1 = null;
    target.mTvLx1 = null;
    target.mTvLx2 = null;
    target.mTvLx3 = null;
    target.mTvLx4 = null;
    target.mTvLx5 = null;
  }
}
