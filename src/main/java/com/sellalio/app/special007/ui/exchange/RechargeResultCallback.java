/*
 * Handles the order query made after a successful payment return. Success shows the server's
 * message text in a dialog. Failure goes to the fragment's error handling. In both cases the
 * loading dialog is hidden first.
 */
package com.sellalio.app.special007.ui.exchange;

import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.resp.NormalResp;

class RechargeResultCallback implements ResultCallback<NormalResp> {
	final ExchangeFragment fragment;
	
	RechargeResultCallback(ExchangeFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onSuccess(NormalResp result) {
		fragment.hideLoadingDialog();
		fragment.showMessageDialog(result.getRemainInfo());
	}
	
	@Override
	public void onFailure(int errorCode, String errorMsg) {
		fragment.hideLoadingDialog();
		fragment.handleErrorCode(errorCode, errorMsg);
	}
}
