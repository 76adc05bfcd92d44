/*
 * Callbacks RefreshListView fires each time a refresh or a load-more starts.
 */
package com.BrateFen.wight.PullToRefresh;

/**
 * RefreshListView 的下拉刷新与上拉加载回调
 */
public interface PullToRefreshListener {

    void onRefresh();

    void onLoadMore();
}
