/*
 * Runs the address search when the keyboard's Done action is pressed in the address box, after
 * hiding the keyboard.
 */
package com.sellalio.app.special007.ui.me.address;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class MapEditorActionListener implements TextView.OnEditorActionListener {
	final AddressMapSelectedActivity activity;
	MapEditorActionListener(AddressMapSelectedActivity activity){
		this.activity = activity;
	}
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		case EditorInfo.IME_ACTION_DONE:
			activity.hideKeyboard();
			// Empty text is skipped, but Done is still consumed by returning true; other actions
			// return false so the default handling applies.
			if (!TextUtils.isEmpty(activity.addressInput.getText())) {
				activity.address = activity.addressInput.getText().toString().trim();
				activity.searchAddress();
			}
			return true;
		default:
			break;
		}
		return false;
	}
}
