/*
 * Handles a tap on the contact-consignee control by asking in a warning dialog whether to contact
 * the consignee now. Only the positive button goes on, handing this listener and the order detail
 * to CallConsigneeConfirmListener; the negative button just closes the dialog.
 */
package com.sellalio.app.special007.ui.me.sendorder.detail;

import android.app.AlertDialog;
import android.view.View;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp;

class CallConsigneeClickListener implements View.OnClickListener {

	final MySendOrderDetailActivity activity;
	private final ProductOrderDeatilResp resp;

	CallConsigneeClickListener(MySendOrderDetailActivity activity, ProductOrderDeatilResp resp) {
		this.activity = activity;
		this.resp = resp;
	}

	@Override
	public void onClick(View view) {
		new AlertDialog.Builder(activity).setIcon(R.drawable.icon_warning)
				.setTitle(R.string.tips).setMessage("是否现在联系收货人")
				.setPositiveButton(R.string.positive, 
						new CallConsigneeConfirmListener(this, resp))
				.setNegativeButton(R.string.negative,null).create().show();

	}

}
