/*
 * Listener for the success dialog's button; it finishes the given withdrawal activity, so the
 * screen closes only after the user acknowledges the message.
 */
package com.sellalio.app.special007.ui.me.myinform;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class FinishOnClickListener implements OnClickListener {
	final BankCardCashActivity activity;

	FinishOnClickListener(BankCardCashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
