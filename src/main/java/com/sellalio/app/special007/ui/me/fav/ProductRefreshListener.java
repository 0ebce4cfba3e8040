/*
 * Forwards the list view's pull-to-refresh event to the fragment, which reloads page 1 and
 * replaces the list on success.
 */
package com.sellalio.app.special007.ui.me.fav;

import com.sellalio.app.special007.view.OnRefreshListener;

class ProductRefreshListener implements OnRefreshListener {
	
	final MyFavProductFragment fragment;
	
	ProductRefreshListener(MyFavProductFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onRefresh() {
		fragment.refresh();
	}
	
}
