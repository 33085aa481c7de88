/*
 * Connects the four view fields of WxLoginActivity to views looked up by id, and clears them
 * again. The one-argument constructor searches from the window's decor view; the two-argument one
 * searches from any given root. unbind nulls the fields and its own target, and a second call
 * throws IllegalStateException because the target is already gone.
 */
package com.dorneto.wisdomdrinking.ui.login.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class WxLoginActivity_ViewBinding implements Unbinder {
    private WxLoginActivity target;

    public WxLoginActivity_ViewBinding(WxLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WxLoginActivity_ViewBinding(WxLoginActivity target, View source) {
        this.target = target;

        // Each lookup passes its field name, so a missing or mistyped view reports which field
        // failed.
        target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", TextView.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mIbBack = Utils.findRequiredViewAsType(source, R.id.ib_back_phone, "field 'mIbBack'", ImageButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_login, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        WxLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvNext = null;
        target.mEtPhone = null;
        target.mIbBack = null;
        target.mTvTitle = null;
    }
}
