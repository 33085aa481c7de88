/*
 * A tab that inflates the shared order list layout once and keeps it in mRootView, so later
 * initView calls return the same view. It loads no data and binds no views; visibility changes are
 * only logged.
 */
package com.dorneto.wisdomdrinking.ui.orderFragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorneto.wisdomdrinking.R;
import com.dorneto.wisdomdrinking.base.BaseFragment;

public class ReceivedFragment extends BaseFragment {

    @Override
    protected void onInvisible() {
        Log.e("12456765432345","setViewData: 不可见");
    }

    @Override
    protected void initData() {
        Log.e("12456765432345","setViewData: 可见");
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the view that is already inflated, so the layout is built only once per fragment
        // instance.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.item_order_all, container, false);
        }
        return mRootView;
    }

    @Override
    protected void findviewId(View view) {

    }

    @Override
    protected void setClickEvent(View view) {

    }

}
