package com.sellalio.app.special007.ui.me.sendorder;

import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.resp.NormalResp;

/**
 * Result of a pickup (state change) or a receipt confirmation (take-over code): on success the
 * whole list is reloaded so the rows show the new states.
 */
class SendOrderStateCallback implements ResultCallback<NormalResp> {
	final MySendOrderFragment fragment;

	SendOrderStateCallback(MySendOrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(int statusCode, String message) {
		fragment.hideLoadingDialog();
		fragment.handleErrorCode(statusCode, message);
	}

	@Override
	public void onSuccess(NormalResp result) {
		fragment.hideLoadingDialog();
		fragment.refreshList();
	}
}
