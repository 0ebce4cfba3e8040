/*
 * Receives the input suggestions requested by TipTextWatcher. On rCode 0 it shows their names in
 * the address box's drop-down by installing a new TipsAdapter; other codes leave the current list
 * unchanged.
 */
package com.sellalio.app.special007.ui.me.address;

import com.amap.api.services.help.Inputtips.InputtipsListener;
import com.amap.api.services.help.Tip;

import java.util.ArrayList;
import java.util.List;

class InputtipsCallback implements InputtipsListener {
	final TipTextWatcher watcher;

	InputtipsCallback(TipTextWatcher watcher) {
		this.watcher = watcher;
	}

	@Override
	public void onGetInputtips(List<Tip> tipList, int rCode) {
		if (rCode == 0) {
			List<String> listString = new ArrayList<String>();
			for (int i = 0; i < tipList.size(); i++) {
				listString.add(tipList.get(i).getName());
			}
			// A fresh adapter, built on the application context, replaces the previous suggestions
			// entirely.
			TipsAdapter tipsAdapter = new TipsAdapter(watcher.activity.getApplicationContext(), listString);
			watcher.activity.addressInput.setAdapter(tipsAdapter);
			tipsAdapter.notifyDataSetChanged();
		}
	}
}
