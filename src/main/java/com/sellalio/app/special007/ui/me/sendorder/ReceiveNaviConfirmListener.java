/*
 * Runs when the delivery navigation dialog is confirmed. It takes the order from the tapped view's
 * tag, parses its receive latitude and longitude strings and passes them with the receive address
 * to the adapter's openNavigation.
 */
package com.sellalio.app.special007.ui.me.sendorder;

import android.content.DialogInterface;
import android.view.View;

import com.sellalio.app.special007.http.resp.ProductOrderListResp.ProductOrderListItem;

class ReceiveNaviConfirmListener implements DialogInterface.OnClickListener {
	final ReceiveNaviClickListener parent;
	private final View view;
	ReceiveNaviConfirmListener(ReceiveNaviClickListener parent, View view) {
		this.parent=parent;
		this.view=view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			ProductOrderListItem order=(ProductOrderListItem) view.getTag();
			// A null or unparsable coordinate throws here; the catch swallows it, so the dialog
			// just closes without navigating.
			parent.adapter.openNavigation(Double.parseDouble(order.getReceiveLat()), Double.parseDouble(order.getReceiveLng()), order.getReceiveAddress());
		}catch(Exception e){
			
		}
	}
	
}
