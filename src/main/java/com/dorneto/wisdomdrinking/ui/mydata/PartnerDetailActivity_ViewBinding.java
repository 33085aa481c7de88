/*
 * Binds the single expandable list of PartnerDetailActivity from its layout and clears it on
 * unbind; a missing id or a view of another type makes the constructor throw.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;

public class PartnerDetailActivity_ViewBinding implements Unbinder {
    private PartnerDetailActivity target;

    @UiThread
    public PartnerDetailActivity_ViewBinding(PartnerDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PartnerDetailActivity_ViewBinding(PartnerDetailActivity target, View source) {
        this.target = target;

        target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.expandablelistview, "field 'mExpandableListView'", ExpandableListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PartnerDetailActivity target = this.target;
        // Guards against a repeated unbind: the first call nulls target, so any later call throws
        // instead of clearing the field again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mExpandableListView = null;
    }
}
