/*
 * Handles taps on the coupon fee row. When the activity holds at least one coupon, it opens the
 * coupon list in selection mode and passes that list; with no coupons the tap does nothing.
 */
package com.sellalio.app.special007.ui.cart.buy;

import android.content.Intent;
import android.view.View;

import com.sellalio.app.special007.ui.me.coupon.CouponListActivity;

class CouponClickListener implements android.view.View.OnClickListener {
	final ProductBuyConfirmActivity activity;

	CouponClickListener(ProductBuyConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Coupon
		// Show coupon list to select.
		if (activity.couponList != null&&activity.couponList.size()>0) {
			//判断可用优惠卷是否存在
			Intent intent = new Intent(activity, CouponListActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("selectedCoupon", true);
			intent.putExtra("couponList", activity.couponList);
			// Request code 2 equals couponRequestCode, so the result reaches the coupon branch of
			// onActivityResult.
			activity.startActivityForResult(intent, 2);
		}
	}
}
