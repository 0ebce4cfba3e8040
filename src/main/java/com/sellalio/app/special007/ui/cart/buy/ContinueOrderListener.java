/*
 * Positive button of the far-address warning: the user keeps the distant address and the order is
 * submitted as it is through submitOrder.
 */
package com.sellalio.app.special007.ui.cart.buy;

import android.content.DialogInterface;

class ContinueOrderListener implements DialogInterface.OnClickListener {
	final ProductBuyConfirmActivity activity;

	ContinueOrderListener(ProductBuyConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Submit this order.
		activity.submitOrder();
	}
}
