package com.sellalio.app.special007.ui.orders;

import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.resp.NormalResp;

/**
 * Result of an order state change for the row at position.
 */
class OrderActionCallback implements ResultCallback<NormalResp> {
    final OrderListFragment fragment;
    private final int actionType;
    private final Object order;

    OrderActionCallback(OrderListFragment f, int actionType, int position) {
        this.fragment = f;
        this.actionType = actionType;
        this.order = f.getOrders().get(position);
    }

    @Override
    public void onFailure(int statusCode, String message) {
        fragment.hideLoadingDialog();
        fragment.handleErrorCode(statusCode, message);
    }

    @Override
    public void onSuccess(NormalResp result) {
        fragment.hideLoadingDialog();
        // Action 9 reloads the whole list. Any other action drops the order that was at position
        // when the action started, if it is still in the list.
        if (actionType == 9) {
            fragment.refreshList();
        } else {
            fragment.getOrders().remove(order);
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
