/*
 * Handles the search button of ShopListActivity by showing a toast with the fixed text 搜索.
 */
package com.sellalio.app.special007.ui.home.shoplist;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final ShopListActivity activity;

    SearchClickListener(ShopListActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        activity.showToast("搜索");
    }
}
