/*
 * Handles taps on an order row's action buttons, choosing a path by the action code fixed at
 * construction. Codes 1 and 8 show a yes/no alert whose positive button runs a delete or
 * confirm-receipt dialog listener carrying the same order id and position; code 9 opens the
 * comment screen at once; any other code does nothing.
 */
package com.sellalio.app.special007.ui.orders;

import android.app.AlertDialog;
import android.view.View;
import com.sellalio.app.special007.R;

class OrderActionClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	private final int action;
	private final int position;

	OrderActionClickListener(final OrderListAdapter adapter, int action, int position) {
		this.adapter = adapter;
		this.action = action;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// The order id travels in the view's tag, so an untagged view throws a
		// NullPointerException here.
		String orderId = view.getTag().toString();
		// 1: delete order, 8: confirm receipt, 9: write a comment
		if (this.action == 1) {
			(new AlertDialog.Builder(this.adapter.fragment.getActivity())).setIcon(R.drawable.ic_launcher).setTitle(R.string.title_alert)
					.setMessage("是否删除订单?").setPositiveButton("是", new DeleteOrderListener(this, orderId, this.position))
					.setNegativeButton("否", null).create().show();
		} else if (this.action == 8) {
			(new AlertDialog.Builder(this.adapter.fragment.getActivity())).setIcon(R.drawable.ic_launcher).setTitle(R.string.title_alert)
					.setMessage("是否确认收货?")
					.setPositiveButton("是", new ConfirmReceiptListener(this, orderId, this.position))
					.setNegativeButton("否", null).create().show();
		} else if (this.action == 9) {
			this.adapter.fragment.openComment(orderId, this.position);
		}

	}
}
