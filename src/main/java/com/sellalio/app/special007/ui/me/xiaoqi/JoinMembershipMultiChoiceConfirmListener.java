/*
 * On the multi-choice dialog's confirm button, joins the labels of the checked items into the
 * order-time field, reading the same checked array that JoinMembershipMultiChoiceListener updates.
 */
package com.sellalio.app.special007.ui.me.xiaoqi;

import android.content.DialogInterface;

class JoinMembershipMultiChoiceConfirmListener implements DialogInterface.OnClickListener {
	final JoinMembershipActivity activity;
	private final boolean[] checked;
	private final String[] items;

	JoinMembershipMultiChoiceConfirmListener(JoinMembershipActivity activity,
			boolean[] checked, String[] items) {
		this.activity = activity;
		this.checked = checked;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		StringBuilder result = new StringBuilder();

		// Each chosen label is followed by a comma: checked {true,false,true} with items {A,B,C}
		// gives "A,C,", and nothing checked gives an empty field.
		for (int i = 0; i < checked.length; ++i) {
			if (checked[i]) {
				result.append(items[i]).append(",");
			}
		}

		activity.orderTimeText.setText(result.toString());
	}
}
