/*
 * Connects the product list's pull-to-refresh gesture to ProductListActivity.refreshProducts,
 * which reloads from page 1 and replaces the rows.
 */
package com.sellalio.app.special007.ui.home.shop;

import com.sellalio.app.special007.view.OnRefreshListener;

class RefreshListener implements OnRefreshListener{
     final ProductListActivity activity;
     RefreshListener(ProductListActivity a){
          activity = a;
     }
     @Override
     public void onRefresh() {
          activity.refreshProducts();
     }
}
