/*
 * Positive action of the dialog from ContactConsigneeDialogListener: it starts a phone call to the
 * number that getPhone returns on the order detail response, through the parent's activity.
 */
package com.sellalio.app.special007.ui.me.sendorder.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp;

/**
 * Calls the consignee's phone from the confirm dialog. ACTION_CALL needs the CALL_PHONE permission.
 */
class ContactConsigneeConfirmListener implements DialogInterface.OnClickListener {
	final ContactConsigneeDialogListener parent;
	private final ProductOrderDeatilResp resp;

	ContactConsigneeConfirmListener(ContactConsigneeDialogListener parent, ProductOrderDeatilResp resp) {
		this.parent = parent;
		this.resp = resp;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_CALL);
		// This uses getPhone rather than getConsigneePhone, which CallConsigneeConfirmListener
		// dials; the two are different getters on the same response type.
		intent.setData(Uri.parse("tel://" + resp.getPhone()));
		parent.activity.startActivity(intent);
	}
}
