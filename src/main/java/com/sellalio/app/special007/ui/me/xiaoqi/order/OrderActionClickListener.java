/*
 * Click handler for a row's action button: it reads the order ID from the clicked view's tag and,
 * by the order state captured when the row was bound, opens a yes/no dialog whose yes button hands
 * the ID and row position to a delete or confirm-receipt handler.
 */
package com.sellalio.app.special007.ui.me.xiaoqi.order;

import android.app.AlertDialog;
import android.view.View;

import com.sellalio.app.special007.R;

class OrderActionClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    private final int orderState;
    private final int position;

    OrderActionClickListener(OrderListAdapter adapter, int orderState, int position) {
        this.adapter = adapter;
        this.orderState = orderState;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter tags each action button with its order ID just before attaching this
        // listener.
        String orderID = v.getTag().toString();
        // State 1 is the state the adapter shows with delete and pay buttons, state 8 the one with
        // confirm receipt; any other state does nothing, matching its hidden button.
        if (orderState == 1) {
            new AlertDialog.Builder(adapter.activity).setIcon(R.drawable.dialog_warning).setTitle(R.string.app_name).setMessage("是否删除订单?")
                    .setPositiveButton("是", new DeleteOrderConfirmListener(this, orderID, position))
                    .setNegativeButton("否", null)
                    .create().show();
        } else if (orderState == 8) {
            new AlertDialog.Builder(adapter.activity).setIcon(R.drawable.dialog_warning).setTitle(R.string.app_name).setMessage("是否确认收货?")
                    .setPositiveButton("是", new ConfirmReceiptListener(this, orderID, position))
                    .setNegativeButton("否", null)
                    .create().show();
        }
    }
}
