/*
 * Turns any button click on a dialog into the activity's superOnBackPressed call; the clicked
 * button's index is not checked.
 */
package com.sellalio.app.special007;

import android.content.DialogInterface;

class RootDialogListener implements DialogInterface.OnClickListener {
	final RootActivity activity;

	RootDialogListener(RootActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.superOnBackPressed();
	}
}
