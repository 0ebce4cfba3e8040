package com.sellalio.app.special007.ui.me.settings;

import android.content.DialogInterface;

/**
 * Positive button of the clear-data dialog: clears the app's data through the settings screen.
 */
class ClearAppDataListener implements DialogInterface.OnClickListener {

	final SettingsItemClickListener listener;

	ClearAppDataListener(SettingsItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.activity.clearAppData();
	}

}
