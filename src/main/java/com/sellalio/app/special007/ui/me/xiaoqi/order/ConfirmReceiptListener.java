/*
 * Dialog yes-button handler that, on confirming receipt, asks the list screen to update the stored
 * order ID and row position with action 9, reaching the activity through owner's adapter.
 */
package com.sellalio.app.special007.ui.me.xiaoqi.order;

import android.content.DialogInterface;

class ConfirmReceiptListener implements DialogInterface.OnClickListener {
    final OrderActionClickListener owner;
    private final String orderID;
    private final int position;

    ConfirmReceiptListener(OrderActionClickListener owner, String orderID, int position) {
        this.owner = owner;
        this.orderID = orderID;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 9表示确认收货
        owner.adapter.activity.updateOrderState(orderID, position, 9);
    }
}
