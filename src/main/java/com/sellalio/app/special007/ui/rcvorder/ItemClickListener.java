/*
 * Row click handler that RcvOrderFragment attaches to its list. onItemClick has an empty body, so
 * tapping a row does nothing.
 */
package com.sellalio.app.special007.ui.rcvorder;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {

	final RcvOrderFragment fragment;

	ItemClickListener(RcvOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}
}
