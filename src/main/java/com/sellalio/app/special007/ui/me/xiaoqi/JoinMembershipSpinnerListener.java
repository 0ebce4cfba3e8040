/*
 * Stores the spinner's selected position in the activity's skillIndex; when nothing is selected,
 * the previous index is kept.
 */
package com.sellalio.app.special007.ui.me.xiaoqi;

import android.view.View;
import android.widget.AdapterView;

class JoinMembershipSpinnerListener implements AdapterView.OnItemSelectedListener {
	final JoinMembershipActivity activity;

	JoinMembershipSpinnerListener(JoinMembershipActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.skillIndex = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
