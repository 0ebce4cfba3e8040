/*
 * Handles the minus button on a product row. The button's tag gives the product's position, the
 * product is matched in the activity's cart by equals, and its count drops by one. At zero or
 * below, the row's count and minus button are hidden, the market price is shown and the entry
 * leaves the cart; otherwise the new count is written back. Either way the cart goes to addToCart
 * and loadCart recomputes the badge total in the background.
 */
package com.sellalio.app.special007.ui.home.shop;

import android.view.View;
import android.widget.TextView;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp;

import java.util.ArrayList;

class MinusClickListener implements View.OnClickListener{
     final ProductListAdapter adapter;
     MinusClickListener(ProductListAdapter productListAdapter){
          adapter = productListAdapter;
     }
     @Override
     public void onClick(View v) {
          TextView countView = (TextView)((View)v.getParent()).findViewById(R.id.product_count);
          // The tag is the row position set in ProductListAdapter.getView; it indexes the
          // activity's product list.
          int position = Integer.parseInt(v.getTag().toString());
          ProductOrderDeatilResp.ProductItem product = (ProductOrderDeatilResp.ProductItem) adapter.activity.getProductList().get(position);
          int currCount = 0;
          int idx = -1;
          // A product not yet in the cart is appended with currCount left at 0, so the branch
          // below removes it again.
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
          // Example: a cart count of 3 becomes 2 and is shown; a count of 1, or an absent entry,
          // goes to 0 or -1 and takes this branch.
          if(--currCount <= 0){

               countView.setText("0");
               countView.setVisibility(View.INVISIBLE);
               ((View) v.getParent()).findViewById(R.id.action_minus).setVisibility(View.INVISIBLE);
               ((View)v.getParent().getParent()).findViewById(R.id.market_price).setVisibility(View.VISIBLE);
               product.setCartNumber(0);
               product.setBuyCount(0);

               // The entry found at idx, or the product added above, is removed; any exception
               // is printed and otherwise ignored.
               if(idx != -1) {
                    try {
                         adapter.activity.getCart().getProductList().remove(idx);
                    } catch (Exception ex) {
                         ex.printStackTrace();
                    }
               } else {
                    adapter.activity.getCart().getProductList().remove(product);
               }
          }else{
               countView.setText(""+currCount);
               product.setCartNumber(currCount);
               product.setBuyCount(currCount);
               if(idx != -1)
                    adapter.activity.getCart().getProductList().set(idx,product);
          }

          adapter.activity.addToCart(adapter.activity.getCart());
          adapter.activity.loadCart();
     }
}
