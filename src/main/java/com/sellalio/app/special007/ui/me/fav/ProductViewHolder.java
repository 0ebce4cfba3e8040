/*
 * Caches one favourite-product row's child views, stored as the row's tag so ProductAdapter can
 * refill a recycled row without lookups.
 */
package com.sellalio.app.special007.ui.me.fav;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class ProductViewHolder {
	final ProductAdapter adapter;
	TextView nameView;
	TextView priceView;
	TextView marketPriceView;
	TextView soldView;
	ImageView imageView;
	ImageButton cartButton;
	TextView statusView;
	ImageButton deleteButton;

	ProductViewHolder(ProductAdapter adapter) {
		this.adapter = adapter;
	}

}
