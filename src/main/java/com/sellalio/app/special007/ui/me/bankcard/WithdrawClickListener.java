/*
 * Listener for the confirm button of the withdrawal-amount dialog opened by MyBankCardActivity. It
 * holds a reference to that activity.
 */
package com.sellalio.app.special007.ui.me.bankcard;

import android.content.DialogInterface;

class WithdrawClickListener implements DialogInterface.OnClickListener {

	final MyBankCardActivity activity;
	
	WithdrawClickListener(MyBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
	
}
