package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Stand-in for SmartRefreshLayout 1.0.x (no registry serves this version): told when a load-more starts. */
public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
