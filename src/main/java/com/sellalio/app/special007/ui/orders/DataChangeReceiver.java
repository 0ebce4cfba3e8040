package com.sellalio.app.special007.ui.orders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DataChangeReceiver extends BroadcastReceiver {
	final ProductOrderFragment orderFragment;

	DataChangeReceiver(ProductOrderFragment orderFragment) {
		this.orderFragment = orderFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing hasData extra counts as false and shows the empty view. 8 is View.GONE and 0
		// is View.VISIBLE, so exactly one view shows.
		if (intent.getBooleanExtra("hasData", false)) {
			ProductOrderFragment fragment = this.orderFragment;
			fragment.emptyView.setVisibility(8);
			fragment.contentView.setVisibility(0);
		} else {
			ProductOrderFragment fragment = this.orderFragment;
			fragment.emptyView.setVisibility(0);
			fragment.contentView.setVisibility(8);
		}

	}
}
