/*
 * Positive-button handler of the pickup confirmation dialog built by OrderActionClickListener2. It
 * asks the detail activity to move this order to state 8, the state in which
 * OrderActionClickListener2 next opens the scanner.
 */
package com.sellalio.app.special007.ui.me.sendorder.detail;

import android.content.DialogInterface;

import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp;

class ConfirmPickupDialogListener implements DialogInterface.OnClickListener {

	final OrderActionClickListener2 parentListener;
	private final ProductOrderDeatilResp resp;

	ConfirmPickupDialogListener(OrderActionClickListener2 parentListener, ProductOrderDeatilResp resp) {
		this.parentListener = parentListener;
		this.resp = resp;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parentListener.activity.changeOrderState(resp.getOrderID(), 8,1);
	}

}
