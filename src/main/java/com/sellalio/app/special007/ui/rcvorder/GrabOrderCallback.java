/*
 * Handles the server reply to grabbing one order. Both outcomes first hide the loading dialog that
 * RcvOrderFragment.grabOrder showed. A result other than 1 brings up a non-cancelable dialog whose
 * button leads to BailManageActivity via DepositDialogListener. A result of 1 shows a toast and
 * opens the order's detail screen.
 */
package com.sellalio.app.special007.ui.rcvorder;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.resp.NormalResp;
import com.sellalio.app.special007.ui.me.sendorder.detail.MySendOrderDetail2Activity;
import com.sellalio.app.special007.ui.me.sendorder.detail.MySendOrderDetailActivity;

class GrabOrderCallback implements ResultCallback<NormalResp> {

	final RcvOrderFragment fragment;

	/**
	 * Row index into fragment.getOrders(), read only when the reply arrives.
	 */
	private final int position;

	GrabOrderCallback(RcvOrderFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onFailure(int errorCode, String message) {
		fragment.hideLoadingDialog();
		fragment.handleErrorCode(errorCode, message);
	}

	@Override
	public void onSuccess(NormalResp data) {
		fragment.hideLoadingDialog();
		// When the server sends exception text, it replaces the default dialog message.
		if (data.getResult() != 1) {
			new AlertDialog.Builder(fragment.getActivity())
					.setIcon(R.drawable.cbo_bg_lanse_p)
					.setTitle(R.string.notice)
					.setCancelable(false)
					.setMessage(
							TextUtils.isEmpty(data.getException()) ?
									"你需要缴纳100元保证金后才能抢单" : data.getException())
					.setPositiveButton("去缴纳", new DepositDialogListener(this))
					.create().show();
		} else {
			if (!TextUtils.isEmpty(data.getException())) {
				fragment.showToast(data.getException());
			} else {
				fragment.showToast("");
			}

			Bundle b = new Bundle();
			b.putString("orderId",
					fragment.getOrders().get(position).getOrderId());
			b.putInt("orderType",
					fragment.getOrders().get(position).getOrderType());

			// Order type 3 opens MySendOrderDetailActivity, and any other type, such as 1 or 2,
			// opens MySendOrderDetail2Activity.
			Class to = ((fragment.getOrders().get(position).getOrderType() == 3) ?
					MySendOrderDetailActivity.class : MySendOrderDetail2Activity.class);

			fragment.openActivity(to, b);
		}
	}
}
