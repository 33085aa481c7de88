/*
 * Binds NewElementActivity's two title bar texts and two lists: it looks each one up by id in a
 * source view and assigns it to the activity's field. unbind nulls the same four fields and
 * detaches the activity. A binding can be cleared only once.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class NewElementActivity_ViewBinding implements Unbinder {
  private NewElementActivity target;

  @UiThread
  public NewElementActivity_ViewBinding(NewElementActivity target) {
    // The window's decor view is the lookup root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewElementActivity_ViewBinding(NewElementActivity target, View source) {
    this.target = target;

    // A view that is missing or has the wrong type makes findRequiredViewAsType throw, and the
    // message names the field.
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
    target.mRvLifeRate = Utils.findRequiredViewAsType(source, R.id.rv_element_liferate, "field 'mRvLifeRate'", RecyclerView.class);
    target.mRvExplain = Utils.findRequiredViewAsType(source, R.id.rv_explain, "field 'mRvExplain'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewElementActivity target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBack = null;
    target.mTvTitle = null;
    target.mRvLifeRate = null;
    target.mRvExplain = null;
  }
}
