/*
 * Single-choice dialog handler that writes the tapped item into the profession field and closes
 * the dialog; which indexes the items array passed in, so that array must list the dialog's
 * entries in the same order.
 */
package com.sellalio.app.special007.ui.me.xiaoqi;

import android.content.DialogInterface;

class JoinMembershipOption2Listener implements DialogInterface.OnClickListener {
	final JoinMembershipActivity activity;
	private final String[] items;

	JoinMembershipOption2Listener(JoinMembershipActivity activity,
			String[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.professionText.setText(items[which]);
		dialog.dismiss();
	}
}
