/*
 * Closes BailCashActivity when the confirmation dialog's button is pressed, ending the screen
 * after a successful unfreeze request.
 */
package com.sellalio.app.special007.ui.me.bail;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener
{

	final BailCashActivity activity;

	FinishDialogListener(BailCashActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.finish();
	}
}
