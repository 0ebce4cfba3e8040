/*
 * Handles the first action button of the order detail screen. What it does depends on the
 * activity's orderState at click time, not when the listener was created.
 */
package com.sellalio.app.special007.ui.orders.detail;

import android.app.AlertDialog;
import android.view.View;

import com.sellalio.app.special007.R;

class OrderActionListener implements View.OnClickListener{

	final ProductOrderDetailActivity activity;
	OrderActionListener(ProductOrderDetailActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// State 1 asks to confirm deletion and state 8 asks to confirm receipt, each in a new
		// dialog whose "no" button only dismisses. State 9 opens the comment screen directly, and
		// any other state ignores the click.
		if(activity.orderState == 1) {
			new AlertDialog.Builder(activity).setIcon(R.drawable.icon_alert).setTitle(R.string.tips).setMessage("是否删除订单?")
					.setPositiveButton("是", new DeleteConfirmListener(this))
					.setNegativeButton("否", null)
					.create().show();
		} else if(activity.orderState == 8) {
			new AlertDialog.Builder(activity).setIcon(R.drawable.icon_alert).setTitle(R.string.tips).setMessage("是否确认收货?")
			.setPositiveButton("是", new ReceiveConfirmListener(this))
			.setNegativeButton("否", null)
			.create().show();
		} else if(activity.orderState == 9) {
			activity.openComment();
		}
	}
	
}
