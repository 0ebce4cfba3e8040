/*
 * Broadcast receiver that RcvOrderFragment registers for its refresh action. Every broadcast it
 * receives makes the fragment reload its order list.
 */
package com.sellalio.app.special007.ui.rcvorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {

	final RcvOrderFragment fragment;

	RefreshReceiver(RcvOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.loadOrders();
	}
}
