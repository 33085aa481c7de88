package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.0.x (no registry serves this version): marks a child view as
 * the header that the layout shows at its top while refreshing.
 */
public interface RefreshHeader {
}
