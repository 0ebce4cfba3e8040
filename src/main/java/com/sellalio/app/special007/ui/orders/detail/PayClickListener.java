/*
 * Handles the second action button: it opens payment only while the activity's orderState is 1 and
 * ignores clicks in any other state.
 */
package com.sellalio.app.special007.ui.orders.detail;

import android.view.View;

class PayClickListener implements View.OnClickListener{

	final ProductOrderDetailActivity activity;
	PayClickListener(ProductOrderDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if(activity.orderState == 1) {
			activity.openPay();
		}
	}
	
}
