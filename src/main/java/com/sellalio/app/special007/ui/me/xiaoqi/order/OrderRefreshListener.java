/*
 * Forwards the list view's pull-to-refresh event to the activity, which reloads from page one.
 */
package com.sellalio.app.special007.ui.me.xiaoqi.order;

import com.sellalio.app.special007.view.OnRefreshListener;

class OrderRefreshListener implements OnRefreshListener {
    final XiaoqiSendOrderListActivity activity;

    OrderRefreshListener(XiaoqiSendOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refresh();
    }
}
