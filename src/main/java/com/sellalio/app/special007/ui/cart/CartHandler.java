/*
 * Applies a finished cart load on the creating thread's looper. Message 11 switches between the
 * empty view and the list by cart size and redraws the adapter.
 */
package com.sellalio.app.special007.ui.cart;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CartHandler extends Handler {
	CartActivity activity;

	public CartHandler(CartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 11:
			// Message 11 is queued after the runnable that refills the list, so the size checked
			// here is the new one.
			if (activity.getCartList().size() == 0) {
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
			} else {
				activity.emptyView.setVisibility(View.GONE);
				activity.listView.setVisibility(View.VISIBLE);
			}

			activity.adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}
}
