/*
 * Handles the response to the price list request for the exchange tab. On success it stores the
 * server's list on the fragment, adds a keyless entry that opens a web page, and redraws the grid.
 * On failure it hands the error to the fragment.
 */
package com.sellalio.app.special007.ui.exchange;

import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.resp.ChargeMoneyListResp;
import com.sellalio.app.special007.http.resp.ChargeMoneyListResp.ChargeMoneyItem;

class ChargeMoneyListCallback implements ResultCallback<ChargeMoneyListResp> {
	final ExchangeFragment fragment;
	
	ChargeMoneyListCallback(ExchangeFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onSuccess(ChargeMoneyListResp result) {
		fragment.hideLoadingDialog();
		fragment.chargeItems=result.getRechargeMoneyList();
		// extra entry without a key, leads to the card recharge page
		ChargeMoneyItem extra = new ChargeMoneyItem();
		extra.setRechargeMoney("积分卡充值");
		extra.setRechargeMoneyKey(null);
		fragment.chargeItems.add(extra);
		fragment.renderChargeItems();
	}
	
	@Override
	public void onFailure(int errorCode, String errorMsg) {
		fragment.hideLoadingDialog();
		fragment.handleErrorCode(errorCode, errorMsg);			
	}
}
