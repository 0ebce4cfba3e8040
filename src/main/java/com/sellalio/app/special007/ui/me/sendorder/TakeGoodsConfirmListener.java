/*
 * Runs when the take-goods dialog is confirmed and forwards the order it was built with to the
 * fragment's updateOrderState, passing the order's rorderID with the values 8 and 1.
 */
package com.sellalio.app.special007.ui.me.sendorder;

import android.content.DialogInterface;

import com.sellalio.app.special007.http.resp.ProductOrderListResp.ProductOrderListItem;

class TakeGoodsConfirmListener implements DialogInterface.OnClickListener {
	final OrderActionClickListener parent;
	private final ProductOrderListItem order;
	TakeGoodsConfirmListener(OrderActionClickListener parent, ProductOrderListItem order) {
		this.parent=parent;
		this.order=order;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.adapter.fragment.updateOrderState(order.getRorderID(), 8, 1);
	}
	
}
