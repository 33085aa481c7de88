package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for SmartRefreshLayout 1.0.x (no registry serves this version): the states the layout
 * passes through while the user pulls, while it refreshes or loads more, and at rest.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    PullToUpLoad,
    Refreshing,
    Loading
}
