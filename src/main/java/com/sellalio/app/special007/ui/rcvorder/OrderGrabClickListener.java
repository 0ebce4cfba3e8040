/*
 * Click handler for a row's more button. The button's tag holds the row position, which grabOrder
 * parses back into an index.
 */
package com.sellalio.app.special007.ui.rcvorder;

import android.view.View;

class OrderGrabClickListener implements View.OnClickListener {

	final RcvOrderAdapter adapter;

	OrderGrabClickListener(RcvOrderAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.fragment.grabOrder(v.getTag().toString());
	}
}
