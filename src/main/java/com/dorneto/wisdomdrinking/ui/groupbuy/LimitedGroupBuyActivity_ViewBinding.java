/*
 * ButterKnife binder for LimitedGroupBuyActivity. The constructor finds each required view in a
 * source view, which defaults to the window's decor view, and assigns it to the activity's field.
 * unbind nulls those fields and the stored target, and it may succeed only once.
 */
package com.dorneto.wisdomdrinking.ui.groupbuy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class LimitedGroupBuyActivity_ViewBinding implements Unbinder {
  private LimitedGroupBuyActivity target;

  public LimitedGroupBuyActivity_ViewBinding(LimitedGroupBuyActivity target) {
    // The decor view is the root of the window, so every id set by the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public LimitedGroupBuyActivity_ViewBinding(LimitedGroupBuyActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing or has the wrong type, binding fails with the
    // quoted field name in the message.
    target.mRvRunList = Utils.findRequiredViewAsType(source, R.id.recyclerview_group_run, "field 'mRvRunList'", RecyclerView.class);
    target.mRvBeginList = Utils.findRequiredViewAsType(source, R.id.recycler_group_begin, "field 'mRvBeginList'", RecyclerView.class);
    target.mRecommendRv = Utils.findRequiredViewAsType(source, R.id.recyclerview_recommend, "field 'mRecommendRv'", RecyclerView.class);
    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mBackTv'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_groupbuy_time, "field 'mTvTime'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
    target.mTvTimeFinish = Utils.findRequiredViewAsType(source, R.id.tv_allgroup_time_finish, "field 'mTvTimeFinish'", TextView.class);
    target.mLlAllGroupFinish = Utils.findRequiredViewAsType(source, R.id.ll_distance_finish, "field 'mLlAllGroupFinish'", LinearLayout.class);
    target.mTvGroupRun = Utils.findRequiredViewAsType(source, R.id.tv_tab_group_run, "field 'mTvGroupRun'", TextView.class);
  }

  @Override public void unbind() {
    LimitedGroupBuyActivity target = this.target;
    // A second call finds the target already cleared and throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRunList = null;
    target.mRvBeginList = null;
    target.mRecommendRv = null;
    target.mBackTv = null;
    target.mTvTime = null;
    target.mTvTitle = null;
    target.mTvTimeFinish = null;
    target.mLlAllGroupFinish = null;
    target.mTvGroupRun = null;
  }
}
