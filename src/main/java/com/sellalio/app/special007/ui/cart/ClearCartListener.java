/*
 * Handles the confirm button of the clear-cart dialog by calling clearShopCart and then reloading,
 * so the list shows the result.
 */
package com.sellalio.app.special007.ui.cart;

import android.content.DialogInterface;

class ClearCartListener implements DialogInterface.OnClickListener {
	final CartActivity activity;

	ClearCartListener(CartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		activity.clearShopCart();
		activity.loadCart();
	}
}
