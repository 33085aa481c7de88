/*
 * Looks up the six views that ProductClassificationActivity uses by id and assigns them to its
 * fields; unbind sets them back to null. The lookups run when the activity calls ButterKnife.bind
 * after setContentView, so the layout must already be in place by then.
 */
package com.dorneto.wisdomdrinking.ui.goods;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductClassificationActivity_ViewBinding implements Unbinder {
	private ProductClassificationActivity target;

	public ProductClassificationActivity_ViewBinding(ProductClassificationActivity activity) {
		// Uses the window's decor view as the root for every lookup.
		this(activity, activity.getWindow().getDecorView());
	}

	public ProductClassificationActivity_ViewBinding(ProductClassificationActivity target, View view) {
		this.target = target;
		// Every lookup is required: a missing id or a view of the wrong type stops binding, and
		// the quoted field name says which one.
		target.mIbBack = Utils.findRequiredViewAsType(view, R.id.ib_back, "field 'mIbBack'", ImageButton.class);
		target.mRvClassificationLeft = Utils.findRequiredViewAsType(view, R.id.rv_classification_left, "field 'mRvClassificationLeft'", ListView.class);
		target.mRvClassificationRight = Utils.findRequiredViewAsType(view, R.id.rv_classification_right, "field 'mRvClassificationRight'", RecyclerView.class);
		target.mEtSearch = Utils.findRequiredViewAsType(view, R.id.et_search_good, "field 'mEtSearch'", TextView.class);
		target.mTvClassifictionTitle = Utils.findRequiredViewAsType(view, R.id.tv_classifiction_title, "field 'mTvClassifictionTitle'", TextView.class);
		target.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.classifiction_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
	}

	/**
	 * Single use: target is cleared first, so a second call throws IllegalStateException instead
	 * of nulling the fields again.
	 */
	public void unbind() {
		ProductClassificationActivity target = this.target;
		if(target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.target = null;
			target.mIbBack = null;
			target.mRvClassificationLeft = null;
			target.mRvClassificationRight = null;
			target.mEtSearch = null;
			target.mTvClassifictionTitle = null;
			target.mRefreshLayout = null;
		}
	}
}
