/*
 * Dialog-button callback that, when pressed, hands the order id and list position it was built
 * with to the fragment's performOrderAction with action code 9, reaching the fragment through the
 * listener's adapter.
 */
package com.sellalio.app.special007.ui.orders;

import android.content.DialogInterface;

class ConfirmReceiptListener implements DialogInterface.OnClickListener {
	final OrderActionClickListener listener;
	private final String orderId;
	private final int position;

	ConfirmReceiptListener(final OrderActionClickListener listener, String orderId, int position) {
		this.listener = listener;
		this.orderId = orderId;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 9: confirm receipt action code
		this.listener.adapter.fragment.performOrderAction(this.orderId, this.position, 9);
	}
}
