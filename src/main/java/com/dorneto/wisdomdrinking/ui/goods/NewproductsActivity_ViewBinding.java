/*
 * Looks up NewproductsActivity's four views by id and assigns them to its fields, then clears
 * those fields on unbind. The activity gets it through ButterKnife.bind and calls unbind from
 * onDestroy.
 */
package com.dorneto.wisdomdrinking.ui.goods;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewproductsActivity_ViewBinding implements Unbinder {
	private NewproductsActivity target;

	public NewproductsActivity_ViewBinding(NewproductsActivity activity) {
		// Uses the window's decor view as the root for every lookup.
		this(activity, activity.getWindow().getDecorView());
	}

	public NewproductsActivity_ViewBinding(NewproductsActivity target, View view) {
		this.target = target;
		// Each lookup is required: a missing id or a view of another type makes binding fail, and
		// the quoted field name identifies which one.
		target.mTvBack = Utils.findRequiredViewAsType(view, R.id.tv_back_titlebar, "field 'mTvBack'", TextView.class);
		target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
		target.mRvNewProducts = Utils.findRequiredViewAsType(view, R.id.rv_newproducts, "field 'mRvNewProducts'", RecyclerView.class);
		target.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.smartrefreshlayout_sortgoods, "field 'mRefreshLayout'", SmartRefreshLayout.class);
	}

	/**
	 * Single use: target is nulled first, so a second call throws instead of clearing the fields
	 * again.
	 */
	public void unbind() {
		NewproductsActivity target = this.target;
		if(target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.target = null;
			target.mTvBack = null;
			target.mTvTitle = null;
			target.mRvNewProducts = null;
			target.mRefreshLayout = null;
		}
	}
}
