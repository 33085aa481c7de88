package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.0.x (no registry serves this version): marks a child view as
 * the footer that the layout shows at its bottom while loading more.
 */
public interface RefreshFooter {
}
