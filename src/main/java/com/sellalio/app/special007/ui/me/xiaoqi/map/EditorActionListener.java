/*
 * Runs the address search when the keyboard's done action fires in SelectedMapAddressActivity,
 * storing the trimmed text as inputAddress first so that searchPoi uses it.
 */
package com.sellalio.app.special007.ui.me.xiaoqi.map;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {
	final SelectedMapAddressActivity activity;

	EditorActionListener(SelectedMapAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		boolean result = false;
		switch (actionId) {
			case EditorInfo.IME_ACTION_DONE:
				activity.hideKeyboard();
				if (!TextUtils.isEmpty(activity.inputEditText.getText())) {
					activity.inputAddress = activity.inputEditText.getText().toString().trim();
					activity.searchPoi();
				}
				// Done is always consumed, even with empty text, which hides the keyboard without
				// searching; other actions return false and keep the default handling.
				result = true;
				break;

			default:
				break;
		}

		return result;
	}
}
