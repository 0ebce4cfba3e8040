/*
 * Opens ProductDetailActivity for the tapped product row, passing the shop ID, shop info, the
 * product's racking ID and the serialized product in one bundle.
 */
package com.sellalio.app.special007.ui.home.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp;
import com.sellalio.app.special007.ui.home.shop.product.ProductDetailActivity;

class ProductItemClickListener implements AdapterView.OnItemClickListener{
     final ProductListActivity activity;
     ProductItemClickListener(ProductListActivity a){
          activity = a;
     }
     @Override
     public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          ProductOrderDeatilResp.ProductItem product = (ProductOrderDeatilResp.ProductItem)parent.getItemAtPosition(position);
          // A null item means the tapped position has no product behind it, so nothing opens.
          if(product != null){
               Bundle bundle = new Bundle();
               bundle.putString("shopId", activity.shopId);
               bundle.putSerializable("shopInfo",activity.shopInfo);
               bundle.putString("productId", product.getRackingID());
               bundle.putSerializable("product",product);
               activity.openActivity(ProductDetailActivity.class,bundle);
          }
     }
}
