/*
 * Starts a refresh; the view stays refreshing until onRefreshComplete() is called.
 */
package com.sellalio.app.special007.view;

/**
 * PullToRefreshView 下拉刷新回调；刷新结束时调用 view.onRefreshComplete()
 */
public interface PullToRefreshListener {
	void onRefresh(PullToRefreshView view);
}
