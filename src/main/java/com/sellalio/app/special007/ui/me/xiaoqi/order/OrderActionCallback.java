package com.sellalio.app.special007.ui.me.xiaoqi.order;

import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.resp.NormalResp;

class OrderActionCallback implements ResultCallback<NormalResp> {
    final XiaoqiSendOrderListActivity activity;
    private final int actionType;
    private final Object order;

    OrderActionCallback(XiaoqiSendOrderListActivity activity, int actionType, int position) {
        this.activity = activity;
        this.actionType = actionType;
        this.order = activity.getOrderItems().get(position);
    }

    @Override
    public void onFailure(int statusCode, String errorInfo) {
        // On failure the list is left unchanged.
        activity.hideLoading();
        activity.handleErrorCode(statusCode, errorInfo);
    }

    @Override
    public void onSuccess(NormalResp result) {
        activity.hideLoading();
        // Confirm receipt (9) reloads the whole list. Any other action removes the order that was
        // at position when the action started, if it is still in the list.
        if (actionType == 9) {
            activity.refresh();
        } else {
            activity.getOrderItems().remove(order);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
