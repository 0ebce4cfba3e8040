/*
 * Handles the confirm button of the receipt dialog that OrderActionListener opens in state 8. It
 * requests state 9, and on success OrderStateCallback reloads the detail.
 */
package com.sellalio.app.special007.ui.orders.detail;

import android.content.DialogInterface;

class ReceiveConfirmListener implements DialogInterface.OnClickListener{
	final OrderActionListener listener;
	ReceiveConfirmListener(OrderActionListener listener){
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.listener.activity.changeOrderState(9);
	}
};
