/*
 * Single-choice dialog handler that writes the tapped item into the education field and closes the
 * dialog; which indexes the items array passed in, so that array must match the dialog's entries
 * in order.
 */
package com.sellalio.app.special007.ui.me.xiaoqi;

import android.content.DialogInterface;

class JoinMembershipOptionListener implements DialogInterface.OnClickListener {
	final JoinMembershipActivity activity;
	private final String[] items;

	JoinMembershipOptionListener(JoinMembershipActivity activity,
			String[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.educationText.setText(items[which]);// 设置学历为选择的条目
		dialog.dismiss();
	}
}
