/*
 * Starts navigation to the consignee once the user confirms, using the order detail kept as the
 * tapped view's tag.
 */
package com.sellalio.app.special007.ui.me.sendorder.detail;

import android.content.DialogInterface;
import android.view.View;

import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp;

class ConsigneeNavConfirmListener implements DialogInterface.OnClickListener {

	final ConsigneeNavClickListener parentListener;
	private final View view;

	ConsigneeNavConfirmListener(ConsigneeNavClickListener parentListener, View view) {
		this.parentListener = parentListener;
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		try {
			// The tag must hold a ProductOrderDeatilResp. A missing tag, a tag of another type or
			// a coordinate string that Double.parseDouble rejects all end in the empty catch, so
			// no navigation starts.
			final ProductOrderDeatilResp resp = (ProductOrderDeatilResp) view.getTag();
			parentListener.activity.navigateTo(
					Double.parseDouble(resp
							.getConsigneeLatidude()),
					Double.parseDouble(resp
							.getConsigneeLongitude()),
					resp.getConsigneeAddress());
		} catch (final Exception e) {

		}
	}

}
