/*
 * Load-more listener for the products list: it clears the activity's refreshing flag and then
 * calls loadMore, so the flag is already false during that call.
 */
package com.sellalio.app.special007.ui.home.shop;

import com.sellalio.app.special007.view.OnLoadMoreListener;

class ProductsLoadMoreListener implements OnLoadMoreListener {

    final ProductsListActivity activity;
    
    ProductsLoadMoreListener(ProductsListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onLoadMore() {
        activity.refreshing = false;
        activity.loadMore();
    }

}
