/*
 * Asks the map service for input suggestions each time the address box text changes, limited to
 * the activity's city; InputtipsCallback receives the reply.
 */
package com.sellalio.app.special007.ui.me.address;

import android.text.Editable;
import android.text.TextWatcher;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;

class TipTextWatcher implements TextWatcher {
	final AddressMapSelectedActivity activity;
	TipTextWatcher(AddressMapSelectedActivity activity){
		this.activity = activity;
	}
	@Override
	public void afterTextChanged(Editable arg0) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		String newText = arg0.toString().trim();
		// A new Inputtips request is made on every keystroke with the trimmed text; a thrown
		// AMapException is only printed, leaving the drop-down as it was.
		Inputtips inputTips = new Inputtips(activity, new InputtipsCallback(this));
		try {
			inputTips.requestInputtips(newText, activity.city);
		} catch (AMapException e) {
			e.printStackTrace();
		}
	}

}
