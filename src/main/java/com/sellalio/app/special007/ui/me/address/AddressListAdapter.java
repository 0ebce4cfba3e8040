/*
 * Shows the address list owned by AddressListActivity. Each call reads activity.getAddresses()
 * afresh, so the adapter keeps no copy and positions always index that live list. getView inflates
 * item_address_single only when no recycled row is given, and caches the row's four views in an
 * AddressViewHolder stored as the view tag. It then fills in the name, phone and address, and
 * shows or hides the default icon.
 */
package com.sellalio.app.special007.ui.me.address;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.AddressListResp.AddressItem;

public class AddressListAdapter extends BaseAdapter {
	private AddressListActivity activity;

	public AddressListAdapter(AddressListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Casts the list element to AddressItem; a position outside the list fails inside get.
	 */
	public AddressItem getAddressItem(int position) {
		return (AddressItem) activity.getAddresses().get(position);
	}

	@Override
	public int getCount() {
		return activity.getAddresses().size();
	}

	@Override
	public Object getItem(int position) {
		return getAddressItem(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they do not follow an item when the list changes.
		return position;
	}

	@Override
	public View getView(int arg0, View view, ViewGroup arg2) {
		AddressViewHolder holder;
		if (view == null) {
			view = activity.getLayoutInflater().inflate(
					R.layout.item_address_single, arg2, false);
			holder = new AddressViewHolder(this);
			holder.nameText = (TextView) view.findViewById(R.id.user);
			holder.phoneText = (TextView) view.findViewById(R.id.phone);
			holder.addressText = (TextView) view.findViewById(R.id.item_value);
			holder.defaultIcon = (ImageView) view.findViewById(R.id.icon);
			view.setTag(holder);
		} else {
			holder = (AddressViewHolder) view.getTag();
		}
		AddressItem item = getAddressItem(arg0);
		holder.nameText.setText(item.getConsignee());
		holder.phoneText.setText(item.getPhone());
		holder.addressText.setText(item.getAddress());
		// Only the value 1 marks the default address; any other value, such as 0, hides the icon
		// with GONE so it takes no space.
		if (item.getDefaultAddress() == 1) {
			holder.defaultIcon.setVisibility(View.VISIBLE);
		} else {
			holder.defaultIcon.setVisibility(View.GONE);
		}
		return view;
	}
}
