package com.sellalio.app.special007.ui.me.sendorder;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sellalio.app.special007.http.resp.ProductOrderListResp.ProductOrderListItem;
import com.sellalio.app.special007.ui.me.sendorder.detail.MySendOrderDetail2Activity;
import com.sellalio.app.special007.ui.me.sendorder.detail.MySendOrderDetailActivity;

/**
 * Opens the detail screen of the tapped delivery order: shop orders (type 3) in
 * MySendOrderDetailActivity, help-buy and help-send orders in MySendOrderDetail2Activity.
 */
class SendOrderItemClickListener implements AdapterView.OnItemClickListener {
	final MySendOrderFragment fragment;

	SendOrderItemClickListener(MySendOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ProductOrderListItem order = (ProductOrderListItem) parent.getItemAtPosition(position);
		// Rows with no order behind them (list header or footer) are ignored.
		if (order != null) {
			Intent detail = new Intent(fragment.getActivity(), order.getRobOrderType() == 3 ?
					MySendOrderDetailActivity.class : MySendOrderDetail2Activity.class);
			detail.putExtra("orderId", order.getRorderID());
			detail.putExtra("orderType", order.getRobOrderType());
			// The detail screens return RESULT_OK after a state change; request 3 reloads the list.
			fragment.startActivityForResult(detail, 3);
		}
	}
}
