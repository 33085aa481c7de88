/*
 * Connects PersonCenterActivity's view fields to the views in its layout, and clears them again.
 * Each field is looked up by id in the source view and checked against its declared type through
 * findRequiredViewAsType, which throws when a view is absent or of another type; unbind nulls the
 * same ten fields.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class PersonCenterActivity_ViewBinding implements Unbinder {
    private PersonCenterActivity target;

    /**
     * Uses the window's decor view as the source, so the content view must already be set when
     * this runs.
     */
    public PersonCenterActivity_ViewBinding(PersonCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PersonCenterActivity_ViewBinding(PersonCenterActivity target, View source) {
        this.target = target;

        target.mRlHeader = Utils.findRequiredViewAsType(source, R.id.relative_header, "field 'mRlHeader'", RelativeLayout.class);
        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header_my, "field 'mIvHeader'", ImageView.class);
        target.mRlUpdatePhone = Utils.findRequiredViewAsType(source, R.id.rl_update_phone, "field 'mRlUpdatePhone'", RelativeLayout.class);
        target.mRlUpdatePsd = Utils.findRequiredViewAsType(source, R.id.rl_update_psd, "field 'mRlUpdatePsd'", RelativeLayout.class);
        target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mTvBack'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
        target.mTvOutLogin = Utils.findRequiredViewAsType(source, R.id.tv_out_login, "field 'mTvOutLogin'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_myphone, "field 'mTvPhone'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvName'", TextView.class);
        target.mRlNickname = Utils.findRequiredViewAsType(source, R.id.rl_nickname, "field 'mRlNickname'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PersonCenterActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlHeader = null;
        target.mIvHeader = null;
        target.mRlUpdatePhone = null;
        target.mRlUpdatePsd = null;
        target.mTvBack = null;
        target.mTvTitle = null;
        target.mTvOutLogin = null;
        target.mTvPhone = null;
        target.mTvName = null;
        target.mRlNickname = null;
    }
}
