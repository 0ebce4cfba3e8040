/*
 * Passes the list's load-more event to its fragment, which requests the next page and steps back
 * on failure.
 */
package com.sellalio.app.special007.ui.me.sendorder;

import com.sellalio.app.special007.view.OnLoadMoreListener;

class SendOrderLoadMoreListener implements OnLoadMoreListener {
	final MySendOrderFragment fragment;

	SendOrderLoadMoreListener(MySendOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		fragment.loadMore();
	}
}
