/*
 * Handles the tap before a session starts by sending the tapped product's racking id through a
 * RemindRequest kept on the activity.
 */
package com.sellalio.app.special007.ui.panicbuying;

import android.view.View;

import com.sellalio.app.special007.http.request.RemindRequest;
import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp.ProductItem;

class CartClickListener implements View.OnClickListener {
	final PanicBuyingActivity activity;

	CartClickListener(PanicBuyingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ProductItem product = (ProductItem) view.getTag();
		// The request is created on the first tap and reused for every later tap on this screen.
		if (activity.cartAddRequest == null) {
			activity.cartAddRequest = new RemindRequest(activity);
		}
		activity.cartAddRequest
				.sendReminder(product.getRackingID());
	}
}
