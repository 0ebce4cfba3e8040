/*
 * Dialog-button callback that hands its stored order id and list position to the fragment's
 * performOrderAction with action code 12, reaching the fragment through the click listener's
 * adapter.
 */
package com.sellalio.app.special007.ui.orders;

import android.content.DialogInterface;

class DeleteOrderListener implements DialogInterface.OnClickListener {
	final OrderActionClickListener listener;
	private final String orderId;
	private final int position;

	DeleteOrderListener(final OrderActionClickListener listener, String orderId, int position) {
		this.listener = listener;
		this.orderId = orderId;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 12: delete action code
		this.listener.adapter.fragment.performOrderAction(this.orderId, this.position, 12);
	}
}
