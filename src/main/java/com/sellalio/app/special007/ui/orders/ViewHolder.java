/*
 * Plain holder for one order row's text, image and action-layout views plus its owning adapter;
 * every view field starts null until assigned.
 */
package com.sellalio.app.special007.ui.orders;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
	final OrderListAdapter adapter;
	TextView countText;
	TextView orderNo;
	TextView priceText;
	ImageView productImage;
	TextView productName;
	TextView statusText;
	TextView timeText;
	LinearLayout actionLayout;

	ViewHolder(OrderListAdapter adapter) {
		this.adapter = adapter;
	}
}
