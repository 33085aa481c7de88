/*
 * Opens a screen holding an expandable list and binds that list to mExpandableListView; onCreate
 * attaches no adapter or data to it.
 */
package com.dorneto.wisdomdrinking.ui.mydata;

import android.os.Bundle;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;

public class PartnerDetailActivity extends BaseActivity {

    @BindView(R.id.expandablelistview)
    ExpandableListView mExpandableListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public int initLayout() {
        return R.layout.activity_partner_detail;
    }
}
