/*
 * Dialog button handler that submits the order through the activity's submitOrder when the user
 * confirms buying with a nearby address.
 */
package com.sellalio.app.special007.ui.cart.buy;

import android.content.DialogInterface;

class BuyNowListener implements DialogInterface.OnClickListener {
	final ProductBuyConfirmActivity activity;

	BuyNowListener(ProductBuyConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.submitOrder();
	}
}
