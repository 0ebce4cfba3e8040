package com.sellalio.app.special007.view;

/**
 * PullToRefreshView 下拉刷新回调；刷新结束时调用 view.onRefreshComplete()
 */
public interface OnRefreshListener2 {
	void onRefresh(PullToRefreshView view);
}
