/*
 * Item-click listener for the products list that keeps a reference to its activity; its
 * onItemClick takes no action on a tap.
 */
package com.sellalio.app.special007.ui.home.shop;

import android.view.View;
import android.widget.AdapterView;

class ProductsItemClickListener implements AdapterView.OnItemClickListener {

    final ProductsListActivity activity;
    
    ProductsItemClickListener(ProductsListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

}
