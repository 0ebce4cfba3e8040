/*
 * Positive action of the dialog from ContactShopDialogListener: it calls the pick-up phone of the
 * order detail response and starts the call from the parent's activity.
 */
package com.sellalio.app.special007.ui.me.sendorder.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp;

/**
 * Calls the pick-up contact's phone from the confirm dialog. ACTION_CALL needs the CALL_PHONE permission.
 */
class ContactShopConfirmListener implements DialogInterface.OnClickListener {
	final ContactShopDialogListener parent;
	private final ProductOrderDeatilResp resp;

	ContactShopConfirmListener(ContactShopDialogListener parent, ProductOrderDeatilResp resp) {
		this.parent = parent;
		this.resp = resp;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_CALL);
		// This reads getPickUpPhone, not getShopPhone, which CallShipperConfirmListener dials for
		// the same response type.
		intent.setData(Uri.parse("tel://" + resp.getPickUpPhone()));
		parent.activity.startActivity(intent);
	}
}
