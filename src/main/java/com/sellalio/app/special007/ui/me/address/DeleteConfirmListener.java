/*
 * Positive button of the delete dialog in AddressUpdateActivity: sends a delete request for the
 * item being edited through that activity's presenter.
 */
package com.sellalio.app.special007.ui.me.address;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final AddressUpdateActivity activity;

	DeleteConfirmListener(AddressUpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.presenter.deleteAddress(activity.addressItem.getAddressId());
	}

}
