/*
 * Positive button of the no-address dialog: it opens the address list in selection mode so the
 * user can add or pick one.
 */
package com.sellalio.app.special007.ui.cart.buy;

import android.content.DialogInterface;
import android.content.Intent;

import com.sellalio.app.special007.ui.me.address.AddressListActivity;

class SelectAddressListener implements DialogInterface.OnClickListener {
	final ProductBuyConfirmActivity activity;

	SelectAddressListener(ProductBuyConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, AddressListActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("selectedAddress", true);
		// Code 1 matches addressRequestCode; a RESULT_OK return sets the activity's address and
		// refreshes its address views.
		activity.startActivityForResult(intent, 1);
	}
}
