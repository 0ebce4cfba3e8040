/*
 * Holds a cart row's shop-level views, which are looked up once when CartAdapter inflates the row
 * and kept as its tag.
 */
package com.sellalio.app.special007.ui.cart;

import android.widget.LinearLayout;
import android.widget.TextView;

class CartViewHolder {
	final CartAdapter adapter;

	CartViewHolder(CartAdapter adapter) {
		this.adapter = adapter;
	}

	TextView nameText;
	TextView totalPriceText;
	TextView countText;
	LinearLayout productContainer;
	TextView checkoutButton;

}
