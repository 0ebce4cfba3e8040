/*
 * Marks the next result as an append by clearing the activity's refreshing flag before asking it
 * to load the next page.
 */
package com.sellalio.app.special007.ui.me.msg;

import com.sellalio.app.special007.view.OnLoadMoreListener;

class MsgLoadMoreListener implements OnLoadMoreListener {

	final MyMsgActivity activity;

	MsgLoadMoreListener(MyMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		activity.refreshing = false;
		activity.loadMore();
	}
}
