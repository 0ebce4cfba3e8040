/*
 * Listener the adapter attaches to each row's negative button; it keeps the adapter it was given
 * and performs no action when clicked.
 */
package com.sellalio.app.special007.ui.me.sendorder;

import android.view.View;
import android.view.View.OnClickListener;

class EmptyClickListener implements OnClickListener {
	final SendOrderAdapter adapter;

	EmptyClickListener(SendOrderAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {

	}

}
