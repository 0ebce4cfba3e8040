/*
 * Opens the QR screen for the order stored in the clicked image's tag, passing its id, take-over
 * code, state and a type of 1. The result comes back to OrderListFragment under request code 9123,
 * which reloads the list on RESULT_OK.
 */
package com.sellalio.app.special007.ui.orders;

import android.content.Intent;
import android.view.View;

import com.sellalio.app.special007.http.resp.ProductOrderListResp;
import com.sellalio.app.special007.ui.me.qr.ProductOrderQRActivity;

class QrClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;

    QrClickListener(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ProductOrderListResp.ProductOrderListItem info = (ProductOrderListResp.ProductOrderListItem) v.getTag();
        Intent qrIntent = new Intent(this.adapter.fragment.getActivity(),
                ProductOrderQRActivity.class);
        // CLEAR_TOP closes any activities above an existing QR screen in the task, so no second QR
        // screen is stacked.
        qrIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        qrIntent.putExtra("orderId", info.getOrderID());
        qrIntent.putExtra("takeOverCode", info.getTakeOverCode());
        qrIntent.putExtra("type", 1);
        qrIntent.putExtra("orderState", info.getOrderState());
        this.adapter.fragment.startActivityForResult(qrIntent, 9123);
    }
}
