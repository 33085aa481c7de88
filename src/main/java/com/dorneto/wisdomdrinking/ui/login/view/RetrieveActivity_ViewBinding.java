/*
 * Looks up RetrieveActivity's confirm text and its two new-password fields inside a root view and
 * stores them in the activity's fields. The root defaults to the window decor view. unbind sets
 * the fields to null and throws if called a second time.
 */
package com.dorneto.wisdomdrinking.ui.login.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class RetrieveActivity_ViewBinding implements Unbinder {
  private RetrieveActivity target;

  public RetrieveActivity_ViewBinding(RetrieveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RetrieveActivity_ViewBinding(RetrieveActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class, and the error
    // names the quoted field.
    target.mTvSurePsd = Utils.findRequiredViewAsType(source, R.id.tv_surepsd, "field 'mTvSurePsd'", TextView.class);
    target.mPsd = Utils.findRequiredViewAsType(source, R.id.et_new_psd, "field 'mPsd'", EditText.class);
    target.mPsdAgain = Utils.findRequiredViewAsType(source, R.id.et_new_psd_again, "field 'mPsdAgain'", EditText.class);
  }

  @Override
  public void unbind() {
    RetrieveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSurePsd = null;
    target.mPsd = null;
    target.mPsdAgain = null;
  }
}
