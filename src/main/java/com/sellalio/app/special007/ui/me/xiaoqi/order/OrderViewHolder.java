package com.sellalio.app.special007.ui.me.xiaoqi.order;

import android.view.View;
import android.widget.TextView;

/**
 * Views of one help-order row, looked up once when the row is inflated.
 */
class OrderViewHolder {
    final OrderListAdapter adapter;

    TextView tradeNameView, feeView, orderIdView, sendAddressView, receiveAddressView, orderTimeView,
            messageView, receiverView, sevenView, orderStateView, actionButton, payButton;
    View tagParamLayout, sevenLayout;

    OrderViewHolder(OrderListAdapter adapter) {
        this.adapter = adapter;
    }
}
