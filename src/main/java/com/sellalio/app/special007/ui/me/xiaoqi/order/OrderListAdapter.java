/*
 * Binds the activity's shared order list to list rows, reading count and items live from it, so
 * the activity notifies the adapter after each change. Each bind fills the text views from one
 * order, shows or hides the contact line and action buttons by the order's fields, and attaches
 * fresh listeners; the action and pay buttons carry the order ID as their view tag for those
 * listeners to read.
 */
package com.sellalio.app.special007.ui.me.xiaoqi.order;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.XiaoqiSendOrderListResp.XiaoqiSendOrderListItem;
import com.sellalio.app.special007.util.AppConstants;

public class OrderListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    XiaoqiSendOrderListActivity activity;

    public OrderListAdapter(XiaoqiSendOrderListActivity ctx) {
        activity = ctx;
        inflater = LayoutInflater.from(ctx);
    }

    /**
     * Reads straight from the activity's list with no bounds check, so position must be below
     * getCount or the list throws.
     */
    public XiaoqiSendOrderListItem getOrderItem(int position) {
        return activity.getOrderItems().get(position);
    }

    @Override
    public int getCount() {
        return activity.getOrderItems().size();
    }

    @Override
    public Object getItem(int position) {
        return getOrderItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the ID, so IDs do not stay with an order when rows are
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        // A new row inflates the layout and keeps its looked-up views in a holder stored as the
        // row's tag; a recycled row takes that holder back instead of searching for the views
        // again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.order_item, parent, false);
            holder = new OrderViewHolder(this);
            holder.tradeNameView = (TextView) convertView.findViewById(R.id.tradeName);
            holder.feeView = (TextView) convertView.findViewById(R.id.tip);
            holder.orderIdView = (TextView) convertView.findViewById(R.id.orderID);
            holder.sendAddressView = (TextView) convertView.findViewById(R.id.send_addr);
            holder.receiveAddressView = (TextView) convertView.findViewById(R.id.receiverAddress);
            holder.orderTimeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.messageView = (TextView) convertView.findViewById(R.id.productRequirement);
            holder.receiverView = (TextView) convertView.findViewById(R.id.tv_sender);
            holder.sevenView = (TextView) convertView.findViewById(R.id.tv_receiver);
            holder.tagParamLayout = convertView.findViewById(R.id.ll_tag_param);
            holder.sevenLayout = convertView.findViewById(R.id.ll_receiver);
            holder.orderStateView = (TextView) convertView.findViewById(R.id.order_state);
            holder.actionButton = (TextView) convertView.findViewById(R.id.order_action);
            holder.payButton = (TextView) convertView.findViewById(R.id.order_pay);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        final XiaoqiSendOrderListItem order = getOrderItem(position);
        holder.tradeNameView.setText(order.getTradeName());
        holder.feeView.setText("小费￥:" + order.getTip() + " 运费￥:" + order.getTransportFee());
        holder.receiverView.setText(order.getReceiveName() + "(" + order.getReceivePhone() + ")");
        // Rows with an empty getSevenName hide that contact line; both branches set visibility so
        // a recycled row never keeps the previous order's state.
        if (TextUtils.isEmpty(order.getSevenName())) {
            holder.sevenLayout.setVisibility(View.GONE);
        } else {
            holder.sevenLayout.setVisibility(View.VISIBLE);
            holder.sevenView.setText(order.getSevenName() + "(" + order.getSevenPhone() + ")");
        }
        // If the status-name lookup throws, the exception is only printed and the state text keeps
        // what the view last showed, which in a recycled row is the previous order's status.
        try {
            holder.orderStateView.setText(AppConstants.orderStatusNames.get(order.getOrderState()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Listeners are created on every bind so a recycled row acts on the order it now shows
        // rather than the one it showed before.
        holder.receiverView.setOnClickListener(new ReceiverConfirmDialogListener(this, order));
        holder.sevenView.setOnClickListener(new SevenConfirmDialogListener(this, order));
        holder.sendAddressView.setText(order.getSendAddress());
        holder.orderIdView.setText(order.getOrderID());
        holder.orderTimeView.setText(order.getOrderTime());
        holder.receiveAddressView.setText(order.getReceiveAddress());
        holder.tagParamLayout.setVisibility(View.VISIBLE);
        if (order.getOrderType() == 1) {
            holder.orderStateView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.xiaoqi, 0, 0, 0);
            holder.messageView.setText(order.getProductRequirement());
        } else {
            holder.orderStateView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pupil, 0, 0, 0);
            holder.messageView.setText(order.getlMessage());
        }

        int orderState = order.getOrderState();

        // State 1 shows both delete and pay buttons, state 8 only confirm receipt, and any other
        // state neither; the click listeners check the same states.
        switch (orderState) {
            case 1:
                holder.actionButton.setText("删除订单");
                holder.payButton.setText("付款");
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.payButton.setVisibility(View.VISIBLE);
                break;
            case 8:
                holder.actionButton.setText("确认收货");
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.payButton.setVisibility(View.GONE);
                break;
            default:
                holder.actionButton.setVisibility(View.GONE);
                holder.payButton.setVisibility(View.GONE);
                break;
        }

        // orderID
        holder.actionButton.setTag(order.getOrderID());
        // orderID
        holder.payButton.setTag(order.getOrderID());

        // Both listeners keep the state and position as bound now and read the order ID back from
        // the button tag set above.
        holder.payButton.setOnClickListener(new PayClickListener(this, orderState, position));
        holder.actionButton.setOnClickListener(new OrderActionClickListener(this, orderState, position));
        return convertView;
    }
}
