/*
 * Forwards the list view's load-more event to the activity, which moves to the next page and
 * requests it.
 */
package com.sellalio.app.special007.ui.me.xiaoqi.order;

import com.sellalio.app.special007.view.OnLoadMoreListener;

class OrderLoadMoreListener implements OnLoadMoreListener {
    final XiaoqiSendOrderListActivity activity;

    OrderLoadMoreListener(XiaoqiSendOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMore();
    }
}
