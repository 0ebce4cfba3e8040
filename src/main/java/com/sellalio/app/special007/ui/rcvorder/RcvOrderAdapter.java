/*
 * Feeds RcvOrderFragment's order list into a ListView, reading the fragment's list on every call
 * rather than keeping its own, so notifyDataSetChanged after a change is enough. Order type 1 uses
 * one row layout and every other type uses a second. A view holder cached in each row's tag keeps
 * the looked-up child views. Each row's more button carries its position and an
 * OrderGrabClickListener that asks the fragment to grab that order.
 */
package com.sellalio.app.special007.ui.rcvorder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.RcvOrderListResp;

public class RcvOrderAdapter extends BaseAdapter {

	/**
	 * Package-visible so OrderGrabClickListener can reach grabOrder.
	 */
	RcvOrderFragment fragment;

	private LayoutInflater inflater;

	public RcvOrderAdapter(RcvOrderFragment rcvOrderFragment) {
		this.fragment = rcvOrderFragment;
		this.inflater = LayoutInflater.from(fragment.getActivity());
	}

	public RcvOrderListResp.RcvOrderListItem getOrderItem(int position) {
		return fragment.getOrders().get(position);
	}

	@Override
	public int getCount() {
		return fragment.getOrders().size();
	}

	@Override
	public Object getItem(int position) {
		return getOrderItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		super.getItemViewType(position);
		// Type 0 is order type 1, and type 1 covers order types 2, 3 and any other value.
		int type = getOrderItem(position).getOrderType() == 1 ? 0 : 1;
		return type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when the ListView has none to reuse. Because getViewTypeCount
		// reports 2, a recycled view always comes from the same type, so its holder fields match
		// its layout.
		int type = getItemViewType(position);
		OrderViewHolder holder = null;

		// inflate
		if (convertView == null) {
			holder = new OrderViewHolder(this);

			// The first layout has a trade name field. The second has weight fields and the
			// layoutA and layoutB sections instead.
			if (type == 0) {
				convertView = inflater.inflate(
						R.layout.fragment_rcv_order_list_item, parent, false);
				holder.distanceText = (TextView) convertView
						.findViewById(R.id.distance);
				holder.premiumText = (TextView) convertView
						.findViewById(R.id.premium);
				holder.phoneText = (TextView) convertView
						.findViewById(R.id.phone);
				holder.consigneeText = (TextView) convertView
						.findViewById(R.id.consignee);
				holder.addressText = (TextView) convertView
						.findViewById(R.id.address);
				holder.tradeNameText = (TextView) convertView
						.findViewById(R.id.tradeName);
				holder.messageText = (TextView) convertView
						.findViewById(R.id.orderMessage);
				holder.shopAddressText = (TextView) convertView
						.findViewById(R.id.shopAddress);
				holder.moreButton = (ImageButton) convertView
						.findViewById(R.id.more);
				holder.typeIcon = (ImageView) convertView
						.findViewById(R.id.type_icon);

			} else {
				convertView = inflater.inflate(
						R.layout.fragment_rcv_order_list_item2, parent, false);
				holder.distanceText = (TextView) convertView
						.findViewById(R.id.distance);
				holder.premiumText = (TextView) convertView
						.findViewById(R.id.premium);
				holder.phoneText = (TextView) convertView
						.findViewById(R.id.phone);
				holder.consigneeText = (TextView) convertView
						.findViewById(R.id.consignee);
				holder.addressText = (TextView) convertView
						.findViewById(R.id.address);
				holder.messageText = (TextView) convertView
						.findViewById(R.id.orderMessage);
				holder.weightText = (TextView) convertView
						.findViewById(R.id.weight);
				holder.tradeWeightText = (TextView) convertView
						.findViewById(R.id.TradeWeight);
				holder.shopAddressText = (TextView) convertView
						.findViewById(R.id.shopAddress);
				holder.moreButton = (ImageButton) convertView
						.findViewById(R.id.more);
				holder.typeIcon = (ImageView) convertView
						.findViewById(R.id.type_icon);
				holder.layoutA = convertView.findViewById(R.id.layouta);
				holder.layoutB = convertView.findViewById(R.id.layoutb);
			}

			// Storing the holder in the tag lets later binds skip findViewById.
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}

		// data
		RcvOrderListResp.RcvOrderListItem item = getOrderItem(position);
		// Concatenation turns the value into text, because a bare int passed to setText would be
		// taken as a string resource id.
		holder.distanceText.setText(item.getDistance() + "");
		holder.premiumText.setText(item.getPremiums() + "");
		holder.phoneText.setText(item.getPhone());
		holder.consigneeText.setText(item.getConsignee());
		holder.shopAddressText.setText(item.getShopAddress());
		holder.addressText.setText(item.getAddress());

		// Only type 1 rows fill tradeNameText, which exists only in the first layout. Type 2 shows
		// layoutA and hides layoutB, and any other type hides both.
		if (item.getOrderType() == 1) {
			holder.messageText.setText(item.getlMessage());
			holder.tradeNameText.setText(item.getTradeName());
			holder.typeIcon.setBackgroundResource(R.drawable.type_1);
		} else if (item.getOrderType() == 2) {
			holder.layoutA.setVisibility(View.VISIBLE);
			holder.layoutB.setVisibility(View.GONE);
			// 货物重量
			holder.weightText.setText(item.getTradeWeight());
			holder.tradeWeightText.setText(item.getTradeWeight());
			holder.messageText.setText(item.getlMessage());
			holder.typeIcon.setBackgroundResource(R.drawable.type_2);
		} else {
			holder.layoutB.setVisibility(View.GONE);
			holder.layoutA.setVisibility(View.GONE);
			holder.weightText.setText(item.getTradeWeight());
			holder.messageText.setText(item.getlMessage());
			holder.typeIcon.setBackgroundResource(R.drawable.type_3);
		}

		// on click
		holder.moreButton.setTag(position);
		// The position tag is reset on every bind, so a recycled button always points at the row
		// now shown.
		holder.moreButton.setOnClickListener(new OrderGrabClickListener(this));

		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		// Must stay 2 to match the two values getItemViewType returns.
		super.getViewTypeCount();
		return 2;
	}
}
