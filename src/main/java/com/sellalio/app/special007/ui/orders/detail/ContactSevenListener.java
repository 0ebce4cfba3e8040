/*
 * Handles a click on the contact section that ProductOrderDetailActivity.showOrderInfo sets up. It
 * asks for confirmation in a new dialog. Only the confirm button acts, handing this listener and
 * the order response to CallSevenListener; cancel has a null listener and just closes the dialog.
 */
package com.sellalio.app.special007.ui.orders.detail;

import android.app.AlertDialog;
import android.view.View;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp;

class ContactSevenListener implements View.OnClickListener{
	private final ProductOrderDeatilResp resp;
	final ProductOrderDetailActivity activity;
	ContactSevenListener(ProductOrderDetailActivity activity, ProductOrderDeatilResp resp){
		this.activity = activity;
		this.resp = resp;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(activity).setIcon(R.drawable.icon_alert).setTitle(R.string.tips).setMessage("是否现在联系小七")
									.setPositiveButton(R.string.btn_confirm, new CallSevenListener(this,resp))
									.setNegativeButton(R.string.btn_cancel, null)
									.create().show();
	}
	
}
