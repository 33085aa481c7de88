/*
 * Supplies activity_much_sort as its layout through initLayout and adds no behaviour of its own to
 * onCreate.
 */
package com.dorneto.wisdomdrinking.ui.goods;

import android.os.Bundle;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseActivity;

public class MuchSortActivity extends BaseActivity {
    @Override
    public int initLayout() {
        return R.layout.activity_much_sort;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
