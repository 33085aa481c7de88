/*
 * Finds the seven views ReviewRegistActivity uses inside a root view and assigns them to its
 * fields: the two password fields, the agreement text and icon, the title, the back button and the
 * complete button. unbind clears them. The single-argument constructor uses the window's decor
 * view as the root.
 */
package com.dorneto.wisdomdrinking.ui.login.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class ReviewRegistActivity_ViewBinding implements Unbinder {
  private ReviewRegistActivity target;

  public ReviewRegistActivity_ViewBinding(ReviewRegistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReviewRegistActivity_ViewBinding(ReviewRegistActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the expected class, and the error
    // names the quoted field. The layout must therefore contain all seven views.
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    target.mEtPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'mEtPsd'", EditText.class);
    target.mTvComplete = Utils.findRequiredViewAsType(source, R.id.tv_registe_comlete, "field 'mTvComplete'", TextView.class);
    target.mEtPsdAgain = Utils.findRequiredViewAsType(source, R.id.et_psd_again, "field 'mEtPsdAgain'", EditText.class);
    target.mIvAgreement = Utils.findRequiredViewAsType(source, R.id.iv_agreement, "field 'mIvAgreement'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_registe_name, "field 'mTvName'", TextView.class);
    target.mIbBack = Utils.findRequiredViewAsType(source, R.id.ib_back_review, "field 'mIbBack'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ReviewRegistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a later call hits the null check and throws.
    this.target = null;

    target.mTvAgreement = null;
    target.mEtPsd = null;
    target.mTvComplete = null;
    target.mEtPsdAgain = null;
    target.mIvAgreement = null;
    target.mTvName = null;
    target.mIbBack = null;
  }
}
