/*
 * Fills and clears SortActivity's view fields for ButterKnife, with one required lookup per bound
 * id.
 */
package com.dorneto.wisdomdrinking.ui.goods;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;
import com.google.android.material.tabs.TabLayout;

public class SortActivity_ViewBinding implements Unbinder {
  private SortActivity target;

  /**
   * Looks views up under the activity's decor view, so the content layout must already be set.
   */
  public SortActivity_ViewBinding(SortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view is not of the given class; the quoted
   * field name appears in that error.
   */
  public SortActivity_ViewBinding(SortActivity target, View source) {
    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_sort, "field 'mTablayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPage_sort, "field 'mViewPager'", ViewPager.class);
    target.mLlBack = Utils.findRequiredViewAsType(source, R.id.tv_back_sort, "field 'mLlBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_sort_title, "field 'mTvTitle'", TextView.class);
    target.mIbSearch = Utils.findRequiredViewAsType(source, R.id.tv_sort_search, "field 'mIbSearch'", ImageButton.class);
  }

  @Override
  public void unbind() {
    SortActivity target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mTablayout = null;
    target.mViewPager = null;
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mIbSearch = null;
  }
}
