package com.sellalio.app.special007.ui.rcvorder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one grab-hall row, looked up once when the row is inflated. Type 1 rows fill no weight
 * fields and no layoutA/layoutB.
 */
class OrderViewHolder {
	final RcvOrderAdapter adapter;

	TextView distanceText, premiumText, phoneText, consigneeText, addressText, tradeNameText,
			shopAddressText, messageText, weightText, tradeWeightText;
	ImageButton moreButton;
	ImageView typeIcon;
	View layoutA, layoutB;

	OrderViewHolder(RcvOrderAdapter adapter) {
		this.adapter = adapter;
	}
}
