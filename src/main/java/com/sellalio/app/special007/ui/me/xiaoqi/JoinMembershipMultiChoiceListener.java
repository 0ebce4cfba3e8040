/*
 * Records each tick or untick from the multi-choice dialog into the shared checked array, which
 * the confirm listener reads later; which must be a valid index into that array.
 */
package com.sellalio.app.special007.ui.me.xiaoqi;

import android.content.DialogInterface;

class JoinMembershipMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	final JoinMembershipActivity activity;
	private final boolean[] checked;
	
	JoinMembershipMultiChoiceListener(JoinMembershipActivity activity, boolean[] checked) {
		this.activity = activity;
		this.checked = checked;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		checked[which] = isChecked;
	}
}
