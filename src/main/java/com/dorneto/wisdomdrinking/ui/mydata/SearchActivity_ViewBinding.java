/*
 * Wires SearchActivity's annotated view fields to views found by id in the activity's window, and
 * clears them again in unbind. The constructor must run before the activity touches the fields.
 * findRequiredViewAsType fails with an exception naming the field when an id is missing or has the
 * wrong view type.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.mIbSearch = Utils.findRequiredViewAsType(source, R.id.ib_search, "field 'mIbSearch'", ImageButton.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search_good, "field 'mEtSearch'", EditText.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.mTvCancle = Utils.findRequiredViewAsType(source, R.id.tv_search_cancle, "field 'mTvCancle'", TextView.class);
    target.mTvClean = Utils.findRequiredViewAsType(source, R.id.tv_search_clean, "field 'mTvClean'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind call throws instead of clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIbSearch = null;
    target.mEtSearch = null;
    target.mFlowLayout = null;
    target.mTvCancle = null;
    target.mTvClean = null;
  }
}
