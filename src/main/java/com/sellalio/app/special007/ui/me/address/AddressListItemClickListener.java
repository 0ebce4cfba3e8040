/*
 * Handles a tap on an address row in one of two modes chosen by activity.selectMode. In picking
 * mode it returns the tapped AddressItem to the caller under "addressItem" with RESULT_OK and
 * closes the list; otherwise it opens AddressUpdateActivity for that item.
 */
package com.sellalio.app.special007.ui.me.address;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sellalio.app.special007.http.resp.AddressListResp.AddressItem;

class AddressListItemClickListener implements AdapterView.OnItemClickListener {
	final AddressListActivity activity;

	AddressListItemClickListener(AddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View tv, int pos,
			long id) {
		AddressItem ai = (AddressItem) adapterView.getItemAtPosition(pos);
		if (ai == null)
			return;
		if (activity.selectMode) {
			Intent data = new Intent();
			data.putExtra("addressItem", ai);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		} else {
			Intent i = new Intent(activity, AddressUpdateActivity.class);
			i.putExtra("address", ai);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Request code 2 identifies this editor's result to the list activity; "address" is
			// the extra key that AddressUpdateActivity reads back.
			activity.startActivityForResult(i, 2);
		}
	}

}
