/*
 * Receives the pre-payment check response and writes it into ProductBuyConfirmActivity's fields
 * and views. On failure, or when buying is not allowed, the activity is closed. Otherwise it sets
 * the address, refills the coupon list, shows the shipping fee, fee info and arrival time, then
 * recomputes the total. It writes to views created by addFeeRows, so the request must only be sent
 * after those rows exist.
 */
package com.sellalio.app.special007.ui.cart.buy;

import android.text.TextUtils;

import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.resp.CheckBeforePayResp;
import com.sellalio.app.special007.http.resp.CouponListResp.CouponListItem;

import java.util.ArrayList;

class CheckBeforePayCallback implements ResultCallback<CheckBeforePayResp> {
	final ProductBuyConfirmActivity activity;

	CheckBeforePayCallback(ProductBuyConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int errorCode, String message) {
		activity.hideLoading();
		activity.handleErrorCode(errorCode, message);
		// Closing here means the page never stays open without the address, coupon and shipping
		// data this check supplies.
		activity.finish();
	}

	@Override
	public void onSuccess(CheckBeforePayResp resp) {
		activity.hideLoading();

		if (!resp.isAllowBuy()) {
			// Wrong request. Show error and exit.
			activity.showToast(resp.getException());
			activity.finish();
		} else {
			// Address.
			activity.address = resp.getAddressInfo();
			activity.showAddress();
			if (activity.address == null
					|| TextUtils.isEmpty(activity.address.getAddressId())) {
				// no address?
				activity.showNoAddressDialog();
			}

			// Coupon list.
			if (activity.couponList == null)
				activity.couponList = new ArrayList<CouponListItem>();
			// The list is cleared and refilled in place rather than replaced, so this same object
			// is what CouponClickListener later passes to the coupon page.
			activity.couponList.clear();
			activity.couponList.addAll(resp.getCouponList());
			if (activity.couponList == null
					|| activity.couponList.size() == 0) {
				activity.couponCountText.setText("暂无可用优惠券");
			} else {
				activity.couponCountText.setText("剩余" + resp.getAvailableCount()
						+ "张");
			}

			// Shipping fee.
			activity.shippingFee = resp.getShippingFee();
			activity.shippingFeeText.setText(activity.shippingFee + "元");
			
			//Shipping fee text.
			activity.shippingFeeInfoText.setText(resp.getShippingFeeInfo());
			
			//配送时间
			activity.arriveTimeText.setText(resp.getArriveTime());
			
			// Change total
			activity.totalPrice = activity.goodsPrice + activity.bonusAmount+ activity.shippingFee;
			activity.updateTotal();
		}
	}
}
