/*
 * Listener for the positive button of the withdrawal confirmation dialog; it calls submitCash on
 * the activity it was built with, whichever button index is reported.
 */
package com.sellalio.app.special007.ui.me.myinform;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class CashSubmitListener implements OnClickListener {
	final BankCardCashActivity activity;

	CashSubmitListener(BankCardCashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.submitCash();
	}
}
