/*
 * Binds the six view fields of the WeChat password-setting screen, covering both password inputs,
 * the complete button, the agreement icon and text, and the title, to views looked up by id.
 * unbind nulls each field and the target reference, so a second unbind throws
 * IllegalStateException.
 */
package com.dorneto.wisdomdrinking.ui.login.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class BindWxPsdActivity_ViewBinding implements Unbinder {
  private BindWxPsdActivity target;

  /**
   * Looks views up in the window's decor view, so the activity's layout must be set before this
   * runs.
   */
  public BindWxPsdActivity_ViewBinding(BindWxPsdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required in ButterKnife: a missing id or a view of another type makes binding
   * throw rather than leave a field null.
   */
  public BindWxPsdActivity_ViewBinding(BindWxPsdActivity target, View source) {
    this.target = target;

    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    target.mEtPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'mEtPsd'", EditText.class);
    target.mTvComplete = Utils.findRequiredViewAsType(source, R.id.tv_registe_comlete, "field 'mTvComplete'", TextView.class);
    target.mEtPsdAgain = Utils.findRequiredViewAsType(source, R.id.et_psd_again, "field 'mEtPsdAgain'", EditText.class);
    target.mIvAgreement = Utils.findRequiredViewAsType(source, R.id.iv_agreement, "field 'mIvAgreement'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_registe_name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    BindWxPsdActivity target = this.target;
    // Guards against a double unbind; the target is cleared first so later calls hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAgreement = null;
    target.mEtPsd = null;
    target.mTvComplete = null;
    target.mEtPsdAgain = null;
    target.mIvAgreement = null;
    target.mTvName = null;
  }
}
