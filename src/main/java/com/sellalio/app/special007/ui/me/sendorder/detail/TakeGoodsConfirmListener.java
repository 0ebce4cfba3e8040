/*
 * Positive-button handler of the pick-up confirmation. It calls takeOrder(8) on the activity
 * reached through the parent listener. 8 is the state that OrderActionClickListener treats as
 * awaiting receipt.
 */
package com.sellalio.app.special007.ui.me.sendorder.detail;

import android.content.DialogInterface;

class TakeGoodsConfirmListener implements DialogInterface.OnClickListener {

    final OrderActionClickListener parentListener;
    
    TakeGoodsConfirmListener(OrderActionClickListener parentListener) {
        this.parentListener = parentListener;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        parentListener.activity.takeOrder(8);
    }
}
