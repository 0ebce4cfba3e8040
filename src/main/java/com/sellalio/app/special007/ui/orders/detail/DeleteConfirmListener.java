/*
 * Handles the confirm button of the delete dialog that OrderActionListener opens in state 1. It
 * asks the activity to move the order to state 12, and on success OrderStateCallback then closes
 * the screen.
 */
package com.sellalio.app.special007.ui.orders.detail;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener{
	final OrderActionListener listener;
	DeleteConfirmListener(OrderActionListener listener){
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.listener.activity.changeOrderState(12);
	}
};
