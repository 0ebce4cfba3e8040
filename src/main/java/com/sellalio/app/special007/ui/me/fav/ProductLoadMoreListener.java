/*
 * Forwards the list view's load-more event to the fragment, which advances the page and requests
 * it.
 */
package com.sellalio.app.special007.ui.me.fav;

import com.sellalio.app.special007.view.OnLoadMoreListener;

class ProductLoadMoreListener implements OnLoadMoreListener {

	final MyFavProductFragment fragment;

	ProductLoadMoreListener(MyFavProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		fragment.loadMore();
	}

}
