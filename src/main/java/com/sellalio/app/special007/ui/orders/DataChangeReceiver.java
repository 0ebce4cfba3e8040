package com.sellalio.app.special007.ui.orders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class DataChangeReceiver extends BroadcastReceiver {
	final ProductOrderFragment orderFragment;

	DataChangeReceiver(ProductOrderFragment orderFragment) {
		this.orderFragment = orderFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing hasData extra counts as false and shows the empty view, so exactly one view
		// shows.
		if (intent.getBooleanExtra("hasData", false)) {
			this.orderFragment.emptyView.setVisibility(View.GONE);
			this.orderFragment.contentView.setVisibility(View.VISIBLE);
		} else {
			this.orderFragment.emptyView.setVisibility(View.VISIBLE);
			this.orderFragment.contentView.setVisibility(View.GONE);
		}

	}
}
