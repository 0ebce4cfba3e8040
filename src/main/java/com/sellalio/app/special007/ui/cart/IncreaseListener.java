/*
 * Raises a product's quantity by one and updates both the count label and the item. It then writes
 * the item back into its shop's product list at the index tagged on the count view. The shop cart
 * is passed to addToCart and the adapter is redrawn in place, without the full reload that
 * DecreaseListener does.
 */
package com.sellalio.app.special007.ui.cart;

import android.view.View;
import android.widget.TextView;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp.ProductItem;
import com.sellalio.app.special007.http.resp.ShopCartBean;

class IncreaseListener implements View.OnClickListener {
	final CartAdapter adapter;

	IncreaseListener(CartAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		TextView textView = (TextView) ((View) v.getParent()).findViewById(R.id.textView_postCount);
		ProductItem item = (ProductItem) v.getTag();
		int count = item.getCartNumber() + 1;
		count = count <= Integer.MAX_VALUE ? count : Integer.MAX_VALUE;
		textView.setVisibility(View.VISIBLE);
		textView.setText(count + "");
		item.setCartNumber(count);
		item.setBuyCount(count);
		
		 ShopCartBean cart = adapter.activity.getCartList().get(Integer.parseInt(((View) v.getParent()).getTag().toString()));
		 cart.getProductList().set(Integer.parseInt(textView.getTag().toString()), item);
		adapter.activity.addToCart(cart);
		adapter.notifyDataSetChanged();
	}
}
