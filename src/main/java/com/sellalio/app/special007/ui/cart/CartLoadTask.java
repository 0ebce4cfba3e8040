package com.sellalio.app.special007.ui.cart;

import com.sellalio.app.special007.http.resp.ShopCartBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs on a worker thread. It rebuilds the activity's cart list on the handler's thread, skips carts
 * with no products, then posts message 11.
 */
class CartLoadTask implements Runnable {
	final CartActivity activity;

	CartLoadTask(CartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<ShopCartBean> tempList = activity.getShopCartList();

		final List<ShopCartBean> filtered = new ArrayList<ShopCartBean>();
		if (tempList != null) {
			for (ShopCartBean t : tempList) {
				// Null and empty product lists are both dropped.
				if (t.getProductList() == null || t.getProductList().size() == 0) {
					continue;
				}
				filtered.add(t);
			}
		}
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				activity.getCartList().clear();
				activity.getCartList().addAll(filtered);
			}
		});
		activity.handler.sendEmptyMessage(11);
	}
}
