/*
 * Handles the plus button on a product row. The button's tag gives the position in the activity's
 * product list, the product is matched in the cart by equals, and its count rises by one from the
 * cart entry's count, or from 0 when it is newly added. The row then shows the count and minus
 * button and hides the market price; the count is stored on the product, the cart is saved through
 * addToCart and loadCart refreshes the badge total.
 */
package com.sellalio.app.special007.ui.home.shop;

import android.view.View;
import android.widget.TextView;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp;

import java.util.ArrayList;

class PlusClickListener implements View.OnClickListener{
     final ProductListAdapter adapter;
     PlusClickListener(ProductListAdapter productListAdapter){
          adapter = productListAdapter;
     }
     @Override
     public void onClick(View v) {
          int currCount = 0;
          TextView countView = (TextView)((View)v.getParent()).findViewById(R.id.product_count);
          int position = Integer.parseInt(v.getTag().toString());
          ProductOrderDeatilResp.ProductItem product = (ProductOrderDeatilResp.ProductItem) adapter.activity.getProductList().get(position);
          int idx = -1;
          // A cart with no product list gets a new one holding just this product, so the count
          // starts at 1.
          if(adapter.activity.getCart().getProductList() != null){
               for(int i = 0 , size = adapter.activity.getCart().getProductList().size(); i < size; i++){
                    if(product.equals(adapter.activity.getCart().getProductList().get(i))){
                         idx = i;
                         break;
                    }
               }
               if(idx != -1){
                    currCount = adapter.activity.getCart().getProductList().get(idx).getCartNumber();
               }else{
                    adapter.activity.getCart().getProductList().add(product);
               }
          }else{
               adapter.activity.getCart().setProductList(new ArrayList<ProductOrderDeatilResp.ProductItem>());
               adapter.activity.getCart().getProductList().add(product);
          }
          if(++currCount > Integer.MAX_VALUE){
               currCount = Integer.MAX_VALUE;
          }

          countView.setVisibility(View.VISIBLE);
          countView.setText(""+currCount);
          ((View)v.getParent()).findViewById(R.id.action_minus).setVisibility(View.VISIBLE);
          product.setCartNumber(currCount);
          product.setBuyCount(currCount);
          // When the entry was found, the shown product replaces it at the same index, so the cart
          // holds the object whose count was just set.
          if(idx != -1)
               adapter.activity.getCart().getProductList().set(idx,product);
          ((View)v.getParent().getParent()).findViewById(R.id.market_price).setVisibility(View.INVISIBLE);
          adapter.activity.addToCart(adapter.activity.getCart());
          adapter.activity.loadCart();
     }
}
