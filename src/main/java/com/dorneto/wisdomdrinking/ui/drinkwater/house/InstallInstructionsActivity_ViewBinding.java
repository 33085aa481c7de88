/*
 * Finds the recycler view, title and back views of an InstallInstructionsActivity by id and stores
 * them in its fields; unbind() clears them. A missing or wrong-typed view makes the constructor
 * throw.
 */
package com.dorneto.wisdomdrinking.ui.drinkwater.house;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class InstallInstructionsActivity_ViewBinding implements Unbinder {
    /**
     * This becomes null after unbind(), and a second call then throws IllegalStateException.
     */
    private InstallInstructionsActivity target;

    public InstallInstructionsActivity_ViewBinding(InstallInstructionsActivity target) {
        // Searches the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public InstallInstructionsActivity_ViewBinding(InstallInstructionsActivity target, View source) {
        this.target = target;

        target.mRvInstallInstructions = Utils.findRequiredViewAsType(source, R.id.rv_installinstructions, "field 'mRvInstallInstructions'", RecyclerView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
        target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mTvBack'", TextView.class);
    }

    @Override
    public void unbind() {
        InstallInstructionsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvInstallInstructions = null;
        target.mTvTitle = null;
        target.mTvBack = null;
    }
}
