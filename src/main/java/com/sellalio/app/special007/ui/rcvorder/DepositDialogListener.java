/*
 * Positive-button handler for the dialog GrabOrderCallback shows when a grab is refused. It opens
 * BailManageActivity through the callback's fragment, with no extras.
 */
package com.sellalio.app.special007.ui.rcvorder;

import android.content.DialogInterface;

import com.sellalio.app.special007.ui.me.bail.BailManageActivity;

class DepositDialogListener implements DialogInterface.OnClickListener {

	final GrabOrderCallback grabCallback;

	DepositDialogListener(GrabOrderCallback grabCallback) {
		this.grabCallback = grabCallback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		//跳转到我的保证金页面
		grabCallback.fragment.openActivity(BailManageActivity.class, null);
	}
}
