/*
 * Sets the activity's refreshing flag before refresh so the returned page replaces the list and a
 * failure restores the earlier page.
 */
package com.sellalio.app.special007.ui.me.msg;

import com.sellalio.app.special007.view.OnRefreshListener;

class MsgRefreshListener implements OnRefreshListener {

	final MyMsgActivity activity;

	MsgRefreshListener(MyMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refreshing = true;
		activity.refresh();
	}
}
