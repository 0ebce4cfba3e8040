/*
 * Forwards the list view's load-more callback to the fragment's loadMore, keeping nothing but the
 * fragment reference.
 */
package com.sellalio.app.special007.ui.me.fav;

import com.sellalio.app.special007.view.OnLoadMoreListener;

class FavLoadMoreListener implements OnLoadMoreListener {

	final MyFavShopFragment fragment;

	FavLoadMoreListener(MyFavShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		fragment.loadMore();
	}
}
