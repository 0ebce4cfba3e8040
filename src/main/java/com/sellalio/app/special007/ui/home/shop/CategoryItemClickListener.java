/*
 * Handles a tap on a category row. It moves the highlight in the activity's category adapter to
 * the tapped position and redraws that list. It then shows the loading indicator and asks the
 * activity to reset its product list.
 */
package com.sellalio.app.special007.ui.home.shop;

import android.view.View;
import android.widget.AdapterView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    
    final ProductsListActivity activity;
    
    CategoryItemClickListener(ProductsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.categoryAdapter.setSelectedIndex(-1);
        activity.categoryAdapter.setSelectedIndex(position);
        activity.categoryAdapter.notifyDataSetChanged();
        activity.showLoading();
        activity.resetList();
    }
}
