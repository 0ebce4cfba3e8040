/*
 * Holds the views of one product row. ProductDetailAdapter.getView looks them up once and stores
 * the holder as the row's tag, so recycled rows skip findViewById. The click listeners update
 * countView, selectButton and selectedLayout through it.
 */
package com.sellalio.app.special007.ui.home.shop;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ProductDetailViewHolder {
    final ProductDetailAdapter adapter;
    TextView tradeNameView;
    TextView shopsPriceView;
    TextView marketPriceView;
    TextView saleAmountView;
    ImageView selectButton;
    RelativeLayout selectedLayout;
    ImageView plusButton;
    ImageView minusButton;
    TextView countView;
    
    ProductDetailViewHolder(ProductDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
