/*
 * Forwards the list view's load-more event to its OrderListFragment, which advances its page
 * number and requests that page.
 */
package com.sellalio.app.special007.ui.orders;

import com.sellalio.app.special007.view.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {
    final OrderListFragment fragment;

    LoadMoreListener(OrderListFragment f) {
        this.fragment = f;
    }

    @Override
    public void onLoadMore() {
        fragment.loadMore();
    }
}
