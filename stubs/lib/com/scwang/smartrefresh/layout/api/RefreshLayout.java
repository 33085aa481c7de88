package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Stand-in for SmartRefreshLayout 1.0.x (no registry serves this version): the layout as the
 * listeners receive it, with its state and the calls that end a refresh or a load.
 */
public interface RefreshLayout {
    ViewGroup getLayout();

    RefreshState getState();

    void finishRefresh();

    void finishLoadmore();
}
