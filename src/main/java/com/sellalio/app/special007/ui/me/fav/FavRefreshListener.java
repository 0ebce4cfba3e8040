/*
 * Forwards the list view's pull-to-refresh callback to the fragment's refresh method, holding
 * nothing but the fragment reference.
 */
package com.sellalio.app.special007.ui.me.fav;

import com.sellalio.app.special007.view.OnRefreshListener;

class FavRefreshListener implements OnRefreshListener {

	final MyFavShopFragment fragment;

	FavRefreshListener(MyFavShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.refresh();
	}
}
