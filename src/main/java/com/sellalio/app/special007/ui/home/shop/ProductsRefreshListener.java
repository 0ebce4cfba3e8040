/*
 * Pull-to-refresh listener for the products list: it sets the activity's refreshing flag and then
 * calls refresh, so the flag is already true during that call.
 */
package com.sellalio.app.special007.ui.home.shop;

import com.sellalio.app.special007.view.OnRefreshListener;

class ProductsRefreshListener implements OnRefreshListener {

    final ProductsListActivity activity;
    
    ProductsRefreshListener(ProductsListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRefresh() {
        activity.refreshing = true;
        activity.refresh();
    }

}
