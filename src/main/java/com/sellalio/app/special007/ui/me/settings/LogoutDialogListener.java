/*
 * Positive-button handler of the logout dialog. It sends a logout request, removes the stored
 * login flag, sets RESULT_OK for the caller and closes the settings screen.
 */
package com.sellalio.app.special007.ui.me.settings;

import android.app.Activity;
import android.content.DialogInterface;

import com.sellalio.app.special007.http.request.LogoutRequest;
import com.sellalio.app.special007.util.ShareUtils;

class LogoutDialogListener implements DialogInterface.OnClickListener {

	final SettingsActivity activity;

	LogoutDialogListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new LogoutRequest(activity).logout();
		// Removing this key makes SettingsAdapter.loadItems leave out the logout row the next time
		// the list is built.
		ShareUtils.remove(activity, "key_is_User_login");
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

}
