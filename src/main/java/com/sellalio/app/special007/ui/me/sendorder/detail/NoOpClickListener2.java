/*
 * A click listener whose onClick does nothing, so taps on the view it is attached to have no
 * effect.
 */
package com.sellalio.app.special007.ui.me.sendorder.detail;

import android.view.View;

class NoOpClickListener2 implements View.OnClickListener {

	final MySendOrderDetailActivity activity;

	NoOpClickListener2(MySendOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
	}

}
