/*
 * Links the view fields of LifeFragment to the views of its inflated layout and clears them again.
 * The constructor looks up each id in the given root view, casts the result to the field's type
 * and stores it in the fragment's field; unbind sets every one of those fields to null.
 * Utils.findRequiredViewAsType throws when a view is missing or has another type, and names the
 * field in its message. LifeFragment calls the constructor through ButterKnife.bind in
 * onCreateView and calls unbind in onDestroyView.
 */
package com.dorneto.wisdomdrinking.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Implements Unbinder so that LifeFragment can keep this object as mBind and clear its views in
 * onDestroyView.
 */
public class LifeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; the null value left afterwards marks the bindings as already
   * cleared.
   */
  private LifeFragment target;

  @UiThread
  public LifeFragment_ViewBinding(LifeFragment target, View source) {
    this.target = target;

    target.mRvLifeGoods = Utils.findRequiredViewAsType(source, R.id.recyclerview_life_goods, "field 'mRvLifeGoods'", RecyclerView.class);
    target.mTvAddDevice = Utils.findRequiredViewAsType(source, R.id.tv_add_device, "field 'mTvAddDevice'", TextView.class);
    target.mTvPunchClock = Utils.findRequiredViewAsType(source, R.id.tv_punch_clock, "field 'mTvPunchClock'", TextView.class);
    target.mLlVideo = Utils.findRequiredViewAsType(source, R.id.ll_explain_video, "field 'mLlVideo'", LinearLayout.class);
    target.mLlBook = Utils.findRequiredViewAsType(source, R.id.ll_explain_book, "field 'mLlBook'", LinearLayout.class);
    target.mLlInstallationRepair = Utils.findRequiredViewAsType(source, R.id.ll_installation_repair, "field 'mLlInstallationRepair'", LinearLayout.class);
    target.mLlServiceProgress = Utils.findRequiredViewAsType(source, R.id.ll_service_progress, "field 'mLlServiceProgress'", LinearLayout.class);
    target.mLlCustomeOnline = Utils.findRequiredViewAsType(source, R.id.ll_custome_online, "field 'mLlCustomeOnline'", LinearLayout.class);
    target.mBannerDevice = Utils.findRequiredViewAsType(source, R.id.banner_life_device, "field 'mBannerDevice'", Banner.class);
    target.mLlNodevice = Utils.findRequiredViewAsType(source, R.id.ll_no_device, "field 'mLlNodevice'", LinearLayout.class);
    target.mCardviewDevice = Utils.findRequiredViewAsType(source, R.id.cardview_device, "field 'mCardviewDevice'", CardView.class);
    target.mCardTips = Utils.findRequiredViewAsType(source, R.id.cardview_tips, "field 'mCardTips'", CardView.class);
    target.mTvDeviceTips = Utils.findRequiredViewAsType(source, R.id.tv_device_tips, "field 'mTvDeviceTips'", TextView.class);
    target.mTvExplainVideo = Utils.findRequiredViewAsType(source, R.id.tv_explain_video, "field 'mTvExplainVideo'", TextView.class);
    target.mTvExplainBook = Utils.findRequiredViewAsType(source, R.id.tv_explain_book, "field 'mTvExplainBook'", TextView.class);
    target.mTvTodayTarget = Utils.findRequiredViewAsType(source, R.id.tv_today_target, "field 'mTvTodayTarget'", TextView.class);
    target.mTvClockDay = Utils.findRequiredViewAsType(source, R.id.tv_clock_day, "field 'mTvClockDay'", TextView.class);
    target.mTvDrinked = Utils.findRequiredViewAsType(source, R.id.tv_drinked_water, "field 'mTvDrinked'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_drink, "field 'mProgressBar'", ProgressBar.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout_life, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mLlIntallExplain = Utils.findRequiredViewAsType(source, R.id.ll_install_explain, "field 'mLlIntallExplain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeFragment target = this.target;
    // A second call finds target already null and throws, so unbind can succeed only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above stops any further call even
    // while this one is still running.
    this.target = null;

    // The fields are set to null in the same order as the constructor set them, one line for each
    // bound view.
    target.mRvLifeGoods = null;
    target.mTvAddDevice = null;
    target.mTvPunchClock = null;
    target.mLlVideo = null;
    target.mLlBook = null;
    target.mLlInstallationRepair = null;
    target.mLlServiceProgress = null;
    target.mLlCustomeOnline = null;
    target.mBannerDevice = null;
    target.mLlNodevice = null;
    target.mCardviewDevice = null;
    target.mCardTips = null;
    target.mTvDeviceTips = null;
    target.mTvExplainVideo = null;
    target.mTvExplainBook = null;
    target.mTvTodayTarget = null;
    target.mTvClockDay = null;
    target.mTvDrinked = null;
    target.mProgressBar = null;
    target.smartRefreshLayout = null;
    target.mLlIntallExplain = null;
  }
}
