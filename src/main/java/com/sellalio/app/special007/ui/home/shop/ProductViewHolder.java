/*
 * Caches the views of one product row, found once when ProductListAdapter inflates it and reused
 * through the row's tag; it also keeps the adapter that made it.
 */
package com.sellalio.app.special007.ui.home.shop;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class ProductViewHolder{
          TextView titleView;
          TextView priceView;
          TextView marketPriceView;
          TextView soldView;
          ImageView imageView;
          ImageButton minusButton;
          ImageButton plusButton;
          TextView countView;
          final ProductListAdapter adapter;

          ProductViewHolder(ProductListAdapter productListAdapter){
               adapter = productListAdapter;
          }
     }
