/*
 * Caches the views of one coupon row so CouponListAdapter can rebind a recycled row without
 * looking them up again. The fields are filled once when the row is inflated, and the holder is
 * stored as the row's tag together with the adapter that created it.
 */
package com.sellalio.app.special007.ui.me.coupon;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

	TextView nameText;

	TextView expiryText;

	TextView amountText;

	TextView conditionText;

	ImageView usedStamp;

	ImageView leftBgTop;
	
	ImageView leftBgBottom;

	ImageView rightBgTop;

	ImageView rightBgBottom;

	ImageView leftNotch;

	ImageView rightNotch;

	ImageView stripe;

	final CouponListAdapter adapter;

	ViewHolder(CouponListAdapter adapter) {
		this.adapter = adapter;
	}

}
