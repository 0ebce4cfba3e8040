/*
 * Dialog yes-button handler that, on confirming deletion, asks the list screen to update the
 * stored order ID and row position with action 12; a successful result then drops that order from
 * the shown list.
 */
package com.sellalio.app.special007.ui.me.xiaoqi.order;

import android.content.DialogInterface;

class DeleteOrderConfirmListener implements DialogInterface.OnClickListener {
    final OrderActionClickListener owner;
    private final String orderID;
    private final int position;

    DeleteOrderConfirmListener(OrderActionClickListener owner, String orderID, int position) {
        this.owner = owner;
        this.orderID = orderID;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 12表示删除
        owner.adapter.activity.updateOrderState(orderID, position, 12);
    }
}
