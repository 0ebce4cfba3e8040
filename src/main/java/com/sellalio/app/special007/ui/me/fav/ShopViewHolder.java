/*
 * Holds one shop row's views, looked up once in getView and reused when the row is recycled.
 */
package com.sellalio.app.special007.ui.me.fav;

import android.widget.ImageView;
import android.widget.TextView;

class ShopViewHolder {
	final ShopListAdapter owner;
	ImageView icon;
	TextView intro, distance, address, name;
	ImageView level;

	ShopViewHolder(ShopListAdapter adapter) {
		this.owner = adapter;
	}
}
