/*
 * Connects the eighteen views of PartnerActivity (title bar, revenue and partner counts, the two
 * income rows, referee code, share icon and pull-to-refresh layout) to its fields, and releases
 * them in unbind. The one-argument constructor searches the decor view; the two-argument form can
 * search any given root.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorneto.wisdomdrinking.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PartnerActivity_ViewBinding implements Unbinder {
    private PartnerActivity target;

    @UiThread
    public PartnerActivity_ViewBinding(PartnerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PartnerActivity_ViewBinding(PartnerActivity target, View source) {
        this.target = target;

        // Each call looks up one id under source, casts the view to the given class and stores it;
        // a missing id or a wrong type stops binding with an exception whose message names the
        // field string passed here. Lookups run in order, so a failure leaves earlier fields set
        // and later ones unset.
        target.mTvFillInCode = Utils.findRequiredViewAsType(source, R.id.tv_fillin_code, "field 'mTvFillInCode'", TextView.class);
        target.mTvIncomeDetail = Utils.findRequiredViewAsType(source, R.id.tv_income_detail, "field 'mTvIncomeDetail'", TextView.class);
        target.mTvPartnerDetail = Utils.findRequiredViewAsType(source, R.id.tv_partner_detail, "field 'mTvPartnerDetail'", TextView.class);
        target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back_titlebar, "field 'mTvBack'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_titlebar, "field 'mTvTitle'", TextView.class);
        target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right_titlebar, "field 'mIvRight'", ImageView.class);
        target.mTvTotalRevenue = Utils.findRequiredViewAsType(source, R.id.tv_total_revenue, "field 'mTvTotalRevenue'", TextView.class);
        target.mTvPartnernum = Utils.findRequiredViewAsType(source, R.id.tv_partnernum, "field 'mTvPartnernum'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_partner_name, "field 'mTvName'", TextView.class);
        target.mTvName2 = Utils.findRequiredViewAsType(source, R.id.tv_partner_name2, "field 'mTvName2'", TextView.class);
        target.mTvIncreasescore1 = Utils.findRequiredViewAsType(source, R.id.tv_increasescore1, "field 'mTvIncreasescore1'", TextView.class);
        target.mTvIncreasescore2 = Utils.findRequiredViewAsType(source, R.id.tv_increasescore2, "field 'mTvIncreasescore2'", TextView.class);
        target.mTvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_partner_time1, "field 'mTvTime1'", TextView.class);
        target.mTvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_partner_time2, "field 'mTvTime2'", TextView.class);
        target.mTvRefereecode = Utils.findRequiredViewAsType(source, R.id.tv_my_refereecode, "field 'mTvRefereecode'", TextView.class);
        target.mRlNear = Utils.findRequiredViewAsType(source, R.id.rl_near_data, "field 'mRlNear'", RelativeLayout.class);
        target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share_img, "field 'mIvShare'", ImageView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout_partner, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target to a local before clearing this.target, so the fields can still be
        // nulled after the binding itself is marked released.
        PartnerActivity target = this.target;
        // Calling unbind twice throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to the old views; the fields
        // then stay null until a new binding runs.
        target.mTvFillInCode = null;
        target.mTvIncomeDetail = null;
        target.mTvPartnerDetail = null;
        target.mTvBack = null;
        target.mTvTitle = null;
        target.mIvRight = null;
        target.mTvTotalRevenue = null;
        target.mTvPartnernum = null;
        target.mTvName = null;
        target.mTvName2 = null;
        target.mTvIncreasescore1 = null;
        target.mTvIncreasescore2 = null;
        target.mTvTime1 = null;
        target.mTvTime2 = null;
        target.mTvRefereecode = null;
        target.mRlNear = null;
        target.mIvShare = null;
        target.mRefreshLayout = null;
    }
}
