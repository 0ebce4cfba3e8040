/*
 * Dialog button handler used when the address distance check throws; confirming still submits the
 * order through submitOrder, with no distance warning.
 */
package com.sellalio.app.special007.ui.cart.buy;

import android.content.DialogInterface;

class BuyNowRetryListener implements DialogInterface.OnClickListener {
	final ProductBuyConfirmActivity activity;

	BuyNowRetryListener(ProductBuyConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.submitOrder();
	}
}
