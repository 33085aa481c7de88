/*
 * Binds the agreement screen's title-bar back text, title text and web-view container fields to
 * views looked up by id, and clears them again on unbind. The one-argument constructor searches
 * the activity window's decor view, so the layout must already be set when binding runs. Unbind
 * works once; the target reference is nulled, so a second call throws IllegalStateException.
 */
package com.dorneto.wisdomdrinking.ui.login.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  public AgreementActivity_ViewBinding(AgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
    this.target = target;

    // Each lookup is a required one in ButterKnife, so binding throws if the id is missing from
    // the layout or the view has another type.
    target.mLlBack = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mLlBack'", TextView.class);
    target.mLlWebview = Utils.findRequiredViewAsType(source, R.id.webview_rules, "field 'mLlWebview'", LinearLayout.class);
    target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBack = null;
    target.mLlWebview = null;
    target.mTvtitle = null;
  }
}
