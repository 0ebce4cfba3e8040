/*
 * Lowers a product's quantity by one, never below zero, and updates both the count label and the
 * item. At zero, the product is removed from its shop's list using the index in the count view's
 * tag, and a shop left with no products is removed from the activity's list. The shop cart is then
 * passed to addToCart and the cart is reloaded.
 */
package com.sellalio.app.special007.ui.cart;

import android.view.View;
import android.widget.TextView;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp.ProductItem;
import com.sellalio.app.special007.http.resp.ShopCartBean;

class DecreaseListener implements View.OnClickListener {
	final CartAdapter adapter;

	DecreaseListener(CartAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		TextView textView = (TextView) ((View) v.getParent()).findViewById(R.id.textView_postCount);
		ProductItem item = (ProductItem) v.getTag();
		int count = item.getCartNumber() - 1;
		count = count <= 0 ? 0 : count;
		textView.setVisibility(View.VISIBLE);
		textView.setText(count + "");
		item.setCartNumber(count);
		item.setBuyCount(count);
		
		String tag = ((View) v.getParent()).getTag().toString();
		ShopCartBean cart = adapter.activity.getCartList().get(Integer.parseInt(tag));
		
		if (count == 0)
			cart.getProductList().remove(Integer.parseInt(textView.getTag().toString()));
		
		if (cart.getProductList().size() == 0) {
			adapter.activity.getCartList().remove(cart);
		}
		adapter.activity.addToCart(cart);
		adapter.activity.loadCart();
	}
}
