/*
 * Forwards the list view's pull-to-refresh event to OrderListFragment.refreshList, which reloads
 * orders from page 1.
 */
package com.sellalio.app.special007.ui.orders;

import com.sellalio.app.special007.view.OnRefreshListener;

class RefreshListener implements OnRefreshListener {
    final OrderListFragment fragment;

    RefreshListener(OrderListFragment f) {
        this.fragment = f;
    }

    @Override
    public void onRefresh() {
        fragment.refreshList();
    }
}
