/*
 * Positive action of the confirm dialog from ContactSevenListener: it calls the phone from
 * getSevenPhone on the order detail response and launches the call from the owner's activity.
 */
package com.sellalio.app.special007.ui.orders.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp;

/**
 * Calls the courier's phone from the confirm dialog. ACTION_CALL needs the CALL_PHONE permission.
 */
class CallSevenListener implements DialogInterface.OnClickListener {
	final ContactSevenListener owner;
	private final ProductOrderDeatilResp resp;

	CallSevenListener(ContactSevenListener owner, ProductOrderDeatilResp resp) {
		this.owner = owner;
		this.resp = resp;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_CALL);
		// The number is read when the button is tapped, so it reflects the response object as it
		// is at that time.
		intent.setData(Uri.parse("tel://" + resp.getSevenPhone()));
		owner.activity.startActivity(intent);
	}
}
