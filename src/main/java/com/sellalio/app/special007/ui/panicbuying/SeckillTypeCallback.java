/*
 * Receives the list of sale sessions: on success it stores them on the activity and builds the
 * tabs, and on failure it clears loading and passes on the error code.
 */
package com.sellalio.app.special007.ui.panicbuying;

import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.resp.PanicBuyingTypeListResp;

class SeckillTypeCallback implements ResultCallback<PanicBuyingTypeListResp> {
	final PanicBuyingActivity activity;

	SeckillTypeCallback(PanicBuyingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.hideLoading();
		activity.handleErrorCode(code, msg);
	}

	@Override
	public void onSuccess(PanicBuyingTypeListResp resp) {
		activity.hideLoading();
		// A null list leaves seckillTypes null; renderTypeTabs then clears the tabs and loads no
		// products.
		activity.seckillTypes = resp.getSeckillTypeList();
		activity.renderTypeTabs();
	}
}
