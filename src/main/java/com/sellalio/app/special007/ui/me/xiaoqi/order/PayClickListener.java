/*
 * Click handler for a row's pay button: for an order in state 1 it passes the order ID from the
 * button's tag and the row position to the activity's pay page launcher.
 */
package com.sellalio.app.special007.ui.me.xiaoqi.order;

import android.view.View;

class PayClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    private final int orderState;
    private final int position;

    PayClickListener(OrderListAdapter adapter, int orderState, int position) {
        this.adapter = adapter;
        this.orderState = orderState;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String orderID = v.getTag().toString();
        if (orderState == 1) {
            adapter.activity.openPayPage(orderID, position);
        }
    }
}
