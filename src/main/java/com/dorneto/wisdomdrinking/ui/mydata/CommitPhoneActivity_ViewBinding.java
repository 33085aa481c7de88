/*
 * Binds the six views of CommitPhoneActivity's layout into its fields by id, and nulls them again
 * on unbind. The one-argument constructor searches under the window's decor view, so the
 * activity's content must already be set. unbind may run only once.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class CommitPhoneActivity_ViewBinding implements Unbinder {
  private CommitPhoneActivity target;

  public CommitPhoneActivity_ViewBinding(CommitPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, quoting the field description, when the id is missing or the view has
   * another type.
   */
  public CommitPhoneActivity_ViewBinding(CommitPhoneActivity target, View source) {
    this.target = target;

    target.mTvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit_phone, "field 'mTvCommit'", TextView.class);
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mTvBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
    target.mEtNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'mEtNewPhone'", EditText.class);
    target.mEtNewCode = Utils.findRequiredViewAsType(source, R.id.et_new_code, "field 'mEtNewCode'", EditText.class);
    target.mTvGetNewCode = Utils.findRequiredViewAsType(source, R.id.tv_get_newcode, "field 'mTvGetNewCode'", TextView.class);
  }

  @Override
  public void unbind() {
    CommitPhoneActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCommit = null;
    target.mTvBack = null;
    target.mTvTitle = null;
    target.mEtNewPhone = null;
    target.mEtNewCode = null;
    target.mTvGetNewCode = null;
  }
}
