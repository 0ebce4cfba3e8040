/*
 * Starts a refresh; the list shows its refreshing header until stopRefresh().
 */
package com.sellalio.app.special007.view;

/**
 * PListView 下拉刷新回调
 */
public interface OnRefreshListener {
	void onRefresh();
}
