/*
 * Runs the main order action on the send-order detail screen, choosing it from the activity's
 * current robOrderState. In state 7 it confirms pickup through a dialog or, for orderType 3, opens
 * the QR screen; in state 8 it opens the scanner. Both screens are started for a result, with
 * request codes 2 and 1, so the activity can tell them apart when they return. Any other state
 * ignores the tap.
 */
package com.sellalio.app.special007.ui.me.sendorder.detail;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp;
import com.sellalio.app.special007.ui.me.qr.ProductOrderQRActivity;
import com.sellalio.app.special007.ui.me.qr.ScanActivity;

class OrderActionClickListener2 implements View.OnClickListener {

	final MySendOrderDetailActivity activity;

	OrderActionClickListener2(MySendOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		if (activity.robOrderState == 7) {
			if (activity.orderType != 3) {
				// On the dialog path the view's tag must carry the order detail, because
				// ConfirmPickupDialogListener takes the order id from it.
				final ProductOrderDeatilResp resp = (ProductOrderDeatilResp) view.getTag();
				try {
					new AlertDialog.Builder(activity)
							.setIcon(R.drawable.icon_warning)
							.setTitle(R.string.tips)
							.setMessage("是否确认取货?")
							.setPositiveButton("是", 
									new ConfirmPickupDialogListener(this, resp))
							.setNegativeButton("否", null).create().show();
				} catch (final Exception e) {

				}
			} else {
				final Intent intent = new Intent(activity,ProductOrderQRActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("orderId", activity.orderNo);
				intent.putExtra("takeOverCode", activity.takeOverCode);
				intent.putExtra("type", 0);
				intent.putExtra("orderState", activity.robOrderState);
				activity.startActivityForResult(intent, 2);
			}
		} else if (activity.robOrderState == 8) {
			final Intent intent = new Intent(activity, ScanActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivityForResult(intent, 1);
		}

	}

}
