/*
 * Click handler for the join button. It starts JoinMembership1Activity with request code 111,
 * which RcvOrderFragment.onActivityResult uses to continue to the next join step.
 */
package com.sellalio.app.special007.ui.rcvorder;

import android.content.Intent;
import android.view.View;

import com.sellalio.app.special007.ui.me.xiaoqi.JoinMembership1Activity;

class JoinMembershipClickListener implements View.OnClickListener {

	final RcvOrderFragment fragment;

	JoinMembershipClickListener(RcvOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(fragment.getActivity(), JoinMembership1Activity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		fragment.startActivityForResult(i, 111);
	}
}
