/*
 * Opens the order detail screen when a row of the order list is tapped. It passes the row's order
 * id and waits for a result under request code 21, which OrderListFragment answers by reloading
 * the list on RESULT_OK.
 */
package com.sellalio.app.special007.ui.orders;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sellalio.app.special007.http.resp.ProductOrderListResp;
import com.sellalio.app.special007.ui.orders.detail.ProductOrderDetailActivity;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final OrderListFragment fragment;

    OrderItemClickListener(OrderListFragment f) {
        this.fragment = f;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProductOrderListResp.ProductOrderListItem info = (ProductOrderListResp.ProductOrderListItem) parent.getItemAtPosition(position);
        // A null item at the tapped position opens nothing.
        if (info != null) {
            Intent detail = new Intent(fragment.getActivity(), ProductOrderDetailActivity.class);
            detail.putExtra("orderId", info.getOrderID());
            fragment.startActivityForResult(detail, 21);
        }
    }
}
