/*
 * Wires JFDetailActivity's @BindView fields to views in its layout and clears them again. The
 * one-argument constructor searches from the window's decor view. Each lookup requires the view to
 * exist with the expected type, and unbind nulls every field and refuses a second call.
 */
package com.dorneto.wisdomdrinking.ui.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JFDetailActivity_ViewBinding implements Unbinder {
  private JFDetailActivity target;

  @UiThread
  public JFDetailActivity_ViewBinding(JFDetailActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JFDetailActivity_ViewBinding(JFDetailActivity target, View source) {
    this.target = target;

    target.mRvJfDetail = Utils.findRequiredViewAsType(source, R.id.recyclerview_jfdetail, "field 'mRvJfDetail'", RecyclerView.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout_jfdetail, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mNoScoreDetailLl = Utils.findRequiredViewAsType(source, R.id.ll_no_score_detail, "field 'mNoScoreDetailLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JFDetailActivity target = this.target;
    // Because target is set to null on the first unbind, a second call fails here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvJfDetail = null;
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mRefreshLayout = null;
    target.mNoScoreDetailLl = null;
  }
}
