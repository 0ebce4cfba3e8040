package com.sellalio.app.special007.ui.cart;

import com.sellalio.app.special007.http.resp.ShopCartBean;

import java.util.List;

/**
 * Runs on a worker thread. It rebuilds the activity's cart list, skips carts with no products,
 * then posts message 11.
 */
class CartLoadTask implements Runnable {
	final CartActivity activity;

	CartLoadTask(CartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<ShopCartBean> tempList = activity.getShopCartList();

		activity.getCartList().clear();
		if (tempList != null) {
			for (ShopCartBean t : tempList) {
				// Null and empty product lists are both dropped.
				if (t.getProductList() == null || t.getProductList().size() == 0) {
					continue;
				}
				activity.getCartList().add(t);
			}
		}
		activity.handler.sendEmptyMessage(11);
	}
}
