/*
 * Handles the pay button of an order row: it reads the order id from the clicked view's tag and
 * opens payment through the fragment only when the order state captured at bind time is 1.
 */
package com.sellalio.app.special007.ui.orders;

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
        String oId = v.getTag().toString();
        switch (this.orderState) {
            case 1:
                adapter.fragment.payOrder(oId, this.position);
                break;
        }
    }
}
