/*
 * Handles taps on coupon rows. Only when the activity is in select mode and the tapped position
 * yields an item does it return that coupon. The coupon goes back as the "selectedCoupon" extra
 * with RESULT_OK and the activity finishes; in browse mode a tap does nothing.
 */
package com.sellalio.app.special007.ui.me.coupon;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.sellalio.app.special007.http.resp.CouponListResp;

class CouponItemClickListener implements OnItemClickListener {

	final CouponListActivity activity;

	CouponItemClickListener(CouponListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// getItemAtPosition reaches CouponListAdapter.getItem, which reads the activity's coupon
		// list at that position.
		CouponListResp.CouponListItem item = (CouponListResp.CouponListItem) adapterView.getItemAtPosition(position);
		if (item != null && activity.selectMode) {
			Intent data = new Intent();
			data.putExtra("selectedCoupon", item);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		}
	}

}
