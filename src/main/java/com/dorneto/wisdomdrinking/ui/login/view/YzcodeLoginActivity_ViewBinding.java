/*
 * Connects the five view fields of YzcodeLoginActivity, including the VerificationCodeView, to
 * views found by id, and releases them. The one-argument constructor searches the activity
 * window's decor view, so each id must be found in that window. unbind takes the target and fails
 * with IllegalStateException if an earlier call already cleared it. It then nulls the target and
 * every field.
 */
package com.dorneto.wisdomdrinking.ui.login.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;
import com.jyn.vcview.VerificationCodeView;

public class YzcodeLoginActivity_ViewBinding implements Unbinder {
    private YzcodeLoginActivity target;

    public YzcodeLoginActivity_ViewBinding(YzcodeLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public YzcodeLoginActivity_ViewBinding(YzcodeLoginActivity target, View source) {
        this.target = target;

        // Each lookup passes its field name, so a missing view or one of another class reports
        // which field failed.
        target.mCode = Utils.findRequiredViewAsType(source, R.id.verificationcodeview, "field 'mCode'", VerificationCodeView.class);
        target.mTvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'mTvTopName'", TextView.class);
        target.mTvPhoneMessage = Utils.findRequiredViewAsType(source, R.id.tv_phone_message, "field 'mTvPhoneMessage'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_yzcode_time, "field 'mTvTime'", TextView.class);
        target.mIbBack = Utils.findRequiredViewAsType(source, R.id.ib_back_yzcode, "field 'mIbBack'", ImageButton.class);
    }

    @Override
    public void unbind() {
        YzcodeLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCode = null;
        target.mTvTopName = null;
        target.mTvPhoneMessage = null;
        target.mTvTime = null;
        target.mIbBack = null;
    }
}
