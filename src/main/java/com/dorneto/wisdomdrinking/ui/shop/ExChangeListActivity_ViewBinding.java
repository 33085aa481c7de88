/*
 * Binds the activity's view fields. The constructor finds each view by id under the given root and
 * stores it in the matching field, and unbind clears those fields again. findRequiredViewAsType
 * fails when a view is missing or of another type, naming the field in its message.
 */
package com.dorneto.wisdomdrinking.ui.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class ExChangeListActivity_ViewBinding implements Unbinder {
  private ExChangeListActivity target;

  public ExChangeListActivity_ViewBinding(ExChangeListActivity target) {
    // With no root given, the lookup starts at the window's decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ExChangeListActivity_ViewBinding(ExChangeListActivity target, View source) {
    this.target = target;

    target.mLlBack = Utils.findRequiredViewAsType(source, R.id.tv_back_jfxg, "field 'mLlBack'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout_score, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvChange = Utils.findRequiredViewAsType(source, R.id.recyclerview_exchange, "field 'mRvChange'", RecyclerView.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer_exchange, "field 'mFooter'", ClassicsFooter.class);
    target.mLlsearch = Utils.findRequiredViewAsType(source, R.id.ll_search_score, "field 'mLlsearch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExChangeListActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBack = null;
    target.mRefreshLayout = null;
    target.mRvChange = null;
    target.mFooter = null;
    target.mLlsearch = null;
  }
}
