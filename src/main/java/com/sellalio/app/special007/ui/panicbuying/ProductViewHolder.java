/*
 * Holds the child views of one product row so ProductAdapter can rebind a recycled row without
 * looking them up again.
 */
package com.sellalio.app.special007.ui.panicbuying;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class ProductViewHolder {
	final ProductAdapter adapter;
	ImageView productImage;
	TextView titleText, priceText, savingText, stockText;
	ProgressBar progressBar;
	ImageButton buyButton;

	ProductViewHolder(ProductAdapter adapter) {
		this.adapter = adapter;
	}
}
