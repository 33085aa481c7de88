/*
 * Connects ProfitActivity's three view fields to the list, back and title views in its layout by
 * id. findRequiredViewAsType throws when a view is absent or of another type, and unbind clears
 * the fields again.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class ProfitActivity_ViewBinding implements Unbinder {
    private ProfitActivity target;

    /**
     * Uses the window's decor view as the source, so the content view must be set first.
     */
    public ProfitActivity_ViewBinding(ProfitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProfitActivity_ViewBinding(ProfitActivity target, View source) {
        this.target = target;

        target.mRvProfit = Utils.findRequiredViewAsType(source, R.id.rv_profit, "field 'mRvProfit'", RecyclerView.class);
        target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mTvBack'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ProfitActivity target = this.target;
        // Throws on a second unbind, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvProfit = null;
        target.mTvBack = null;
        target.mTvTitle = null;
    }
}
