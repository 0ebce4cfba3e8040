/*
 * Turns a successful input-tips reply into a list of tip names and sets it as a fresh adapter on
 * the address box of the watcher's activity.
 */
package com.sellalio.app.special007.ui.me.xiaoqi.map;

import com.amap.api.services.help.Inputtips.InputtipsListener;
import com.amap.api.services.help.Tip;
import com.sellalio.app.special007.ui.me.address.TipsAdapter;

import java.util.ArrayList;
import java.util.List;

class TipsListener implements InputtipsListener {
	final AddressTextWatcher watcher;

	TipsListener(AddressTextWatcher addressTextWatcher) {
		watcher = addressTextWatcher;
	}

	@Override
	public void onGetInputtips(List<Tip> tipList, int rCode) {
		// A nonzero code leaves the box's current adapter and suggestions unchanged.
		if (rCode == 0) {// 正确返回
			List<String> listString = new ArrayList<String>();
			for (int i = 0; i < tipList.size(); i++) {
				listString.add(tipList.get(i).getName());
			}

			TipsAdapter aAdapter = new TipsAdapter(watcher.activity.getApplicationContext(), listString);
			watcher.activity.inputEditText.setAdapter(aAdapter);
			aAdapter.notifyDataSetChanged();
		}
	}
}
