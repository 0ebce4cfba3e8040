/*
 * Forwards the list's pull-to-refresh to refreshList, which resets pageNo to 1 and replaces the
 * loaded orders with the new first page.
 */
package com.sellalio.app.special007.ui.me.sendorder;

import com.sellalio.app.special007.view.OnRefreshListener;

/**
 * Pull-to-refresh reloads the list from page 1.
 */
class SendOrderRefreshListener implements OnRefreshListener {
	final MySendOrderFragment fragment;

	SendOrderRefreshListener(MySendOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.refreshList();
	}
}
