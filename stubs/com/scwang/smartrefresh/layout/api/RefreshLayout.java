package com.scwang.smartrefresh.layout.api;

/**
 * Stands in for SmartRefreshLayout's RefreshLayout (library not served): the refresh layout as
 * its listeners see it.
 */
public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setEnableAutoLoadMore(boolean enabled);
}
