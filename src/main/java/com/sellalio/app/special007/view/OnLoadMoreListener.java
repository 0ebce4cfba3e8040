/*
 * Asks for the next page; the list stays loading until stopLoadMore().
 */
package com.sellalio.app.special007.view;

/**
 * PListView 加载更多回调
 */
public interface OnLoadMoreListener {
	void onLoadMore();
}
