/*
 * Handles taps on a row's positive button, using the order stored as the button's tag and the
 * order state captured when the row was bound. In state 7, an order whose robOrderType is not 3
 * gets a yes/no dialog whose confirmation goes to TakeGoodsConfirmListener, while type 3 opens
 * ProductOrderQRActivity for a result. In state 8 the tap goes straight to the fragment's
 * confirmReceipt. Any other state does nothing, and the adapter hides the button in those states
 * anyway.
 */
package com.sellalio.app.special007.ui.me.sendorder;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.ProductOrderListResp.ProductOrderListItem;
import com.sellalio.app.special007.ui.me.qr.ProductOrderQRActivity;

class OrderActionClickListener implements OnClickListener {
	final SendOrderAdapter adapter;
	/**
	 * Fixed at construction from the state the adapter read during getView, so a later state
	 * change is only seen after the row is bound again.
	 */
	private final int orderState;

	OrderActionClickListener(SendOrderAdapter adapter, int orderState) {
		this.adapter = adapter;
		this.orderState = orderState;
	}

	public void onClick(View v) {
		// The adapter sets this tag to the row's order on every bind, so the cast matches whatever
		// order the row currently shows.
		ProductOrderListItem order = (ProductOrderListItem) v.getTag();
		// 根据订单状态不同，采取不同操作
		if(orderState==7){
			// Type 3 orders skip the dialog and use the QR screen.
			if(order.getRobOrderType() !=3 ){
				try {
					AlertDialog dialog = new AlertDialog.Builder(adapter.fragment.getActivity())
					        .setIcon(R.drawable.ic_launcher)
					        .setTitle(R.string.app_name)
					        .setMessage("是否确认取货?")
					        .setPositiveButton("是", new TakeGoodsConfirmListener(this, order))
					        .setNegativeButton("否", null)
					        .create();
					dialog.show();
				}catch(Exception e){
					
				}
			}else{
				// The extras carry the order id, the pickup code, a type of 0 and the captured
				// state for the QR screen.
				Intent intent=new Intent(adapter.fragment.getActivity(),ProductOrderQRActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("orderId",order.getOrderID());
				intent.putExtra("takeOverCode",order.getGetGoodsCode());
				intent.putExtra("type",0);
				intent.putExtra("orderState",orderState);
				// Started from the fragment rather than the activity so the fragment's
				// onActivityResult gets request code 2.
				adapter.fragment.startActivityForResult(intent,2);
			}
		}else if(orderState==8){
			// Receipt confirmation is left entirely to the fragment, with no dialog at this level.
			adapter.fragment.confirmReceipt(order);
		}
	}
}
