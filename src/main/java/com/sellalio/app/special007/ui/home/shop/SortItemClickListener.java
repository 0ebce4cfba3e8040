/*
 * Applies a tap in the sort column: it marks the row selected in the adapter, stores the tapped
 * sort type's ID as the activity's sortId and reloads products from page 1 with that filter.
 */
package com.sellalio.app.special007.ui.home.shop;

import android.view.View;
import android.widget.AdapterView;

import com.sellalio.app.special007.http.resp.ProductListResponse;

class SortItemClickListener implements AdapterView.OnItemClickListener{
     final ProductListActivity activity;
     SortItemClickListener(ProductListActivity a){
          activity = a;
     }
     @Override
     public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          view.setSelected(true);
          activity.sortAdapter.setSelectedPosition(position);
          activity.sortAdapter.notifyDataSetChanged();
          activity.sortId = ((ProductListResponse.ProductType)(parent.getItemAtPosition(position))).getSortid();
          activity.refreshProducts();
     }
}
