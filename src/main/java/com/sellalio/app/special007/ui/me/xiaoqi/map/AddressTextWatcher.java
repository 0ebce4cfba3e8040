/*
 * Requests AMap input tips on every text change in the address field, limited to the activity's
 * current city, and hands the results to TipsListener to fill the dropdown.
 */
package com.sellalio.app.special007.ui.me.xiaoqi.map;

import android.text.Editable;
import android.text.TextWatcher;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;

class AddressTextWatcher implements TextWatcher {
	final SelectedMapAddressActivity activity;

	AddressTextWatcher(SelectedMapAddressActivity addressActivity) {
		this.activity = addressActivity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String newText = s.toString().trim();

		// A new Inputtips object is built for each change; a failed request is only logged,
		// leaving the old suggestions in place.
		Inputtips inputTips = new Inputtips(activity, new TipsListener(this));

		try {
			inputTips.requestInputtips(newText, activity.currentCity);
		} catch (AMapException e) {
			e.printStackTrace();
		}
	}
}
