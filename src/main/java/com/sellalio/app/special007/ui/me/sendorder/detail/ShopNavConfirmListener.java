/*
 * Starts navigation to the shop once the user confirms. It parses the shop latitude and longitude
 * strings from the order detail and passes them, with the shop address, to the activity's
 * navigateTo.
 */
package com.sellalio.app.special007.ui.me.sendorder.detail;

import android.content.DialogInterface;
import android.view.View;

import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp;

class ShopNavConfirmListener implements DialogInterface.OnClickListener {

	final ShopNavClickListener parentListener;
	private final View view;

	ShopNavConfirmListener(ShopNavClickListener parentListener, View view) {
		this.parentListener = parentListener;
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			// The view's tag must be a ProductOrderDeatilResp. A missing tag, a tag of another
			// type or a non-numeric coordinate is caught by the empty catch, so the dialog closes
			// without navigating.
			final ProductOrderDeatilResp resp = (ProductOrderDeatilResp) view.getTag();
			parentListener.activity.navigateTo(
					Double.parseDouble(resp.getShopLatidude()),
					Double.parseDouble(resp.getShopLongitude()),
					resp.getShopAddress());

		} catch (final Exception e) {

		}
	}

}
