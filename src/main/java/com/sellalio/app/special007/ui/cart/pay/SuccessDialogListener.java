/*
 * Closes Pay007Activity with RESULT_OK when the success dialog's button is pressed.
 * ProductPayTypeActivity reads that result under request 21 and opens the share screen.
 */
package com.sellalio.app.special007.ui.cart.pay;

import android.app.Activity;
import android.content.DialogInterface;

class SuccessDialogListener implements DialogInterface.OnClickListener {
	
	final Pay007Activity activity;

	SuccessDialogListener(Pay007Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
