/*
 * Positive action of the confirm dialog opened by CallConsigneeClickListener: it dials the
 * consignee number from the order detail response and starts the call from the activity held by
 * that parent listener.
 */
package com.sellalio.app.special007.ui.me.sendorder.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp;

/**
 * Calls the consignee's phone from the confirm dialog. ACTION_CALL needs the CALL_PHONE permission.
 */
class CallConsigneeConfirmListener implements DialogInterface.OnClickListener {
	final CallConsigneeClickListener parent;
	private final ProductOrderDeatilResp resp;

	CallConsigneeConfirmListener(CallConsigneeClickListener parent, ProductOrderDeatilResp resp) {
		this.parent = parent;
		this.resp = resp;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_CALL);
		// The phone is read from the response when the button is pressed, not when the listener is
		// built.
		intent.setData(Uri.parse("tel://" + resp.getConsigneePhone()));
		parent.activity.startActivity(intent);
	}
}
