/*
 * Caches one address row's views so AddressListAdapter.getView can rebind a recycled row without
 * looking them up again.
 */
package com.sellalio.app.special007.ui.me.address;

import android.widget.ImageView;
import android.widget.TextView;

class AddressViewHolder {
	TextView nameText;
	TextView phoneText;
	TextView addressText;
	ImageView defaultIcon;
	final AddressListAdapter owner;
	
	AddressViewHolder(AddressListAdapter owner){
		this.owner = owner;
	}
}
