/*
 * When a suggestion is picked from the address box's drop-down, stores its text as the activity's
 * address and starts a POI search for it; empty entries are ignored.
 */
package com.sellalio.app.special007.ui.me.address;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class AddressMapItemClickListener implements AdapterView.OnItemClickListener {
	final AddressMapSelectedActivity activity;
	AddressMapItemClickListener(AddressMapSelectedActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos,
			long id) {
		if (!TextUtils.isEmpty((String) parent.getItemAtPosition(pos))) {
			activity.address = (String) parent.getItemAtPosition(pos);
			activity.searchAddress();
		}
	}
}
