/*
 * Bridges the product list's load-more gesture to ProductListActivity.loadMore, which advances the
 * page and requests the next batch.
 */
package com.sellalio.app.special007.ui.home.shop;

import com.sellalio.app.special007.view.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {
     final ProductListActivity activity;
     LoadMoreListener(ProductListActivity listActivity){
          activity = listActivity;
     }
     @Override
     public void onLoadMore() {
          activity.loadMore();
     }
}
