/*
 * Handles the reply to the bank card edit request from BankCardInputActivity. Both outcomes hide
 * the loading indicator. A failure passes the code and message to the activity's handleErrorCode.
 * A success stores the four trimmed field values under the phone-suffixed keys the activity
 * prefills from, returns RESULT_OK and finishes the activity.
 */
package com.sellalio.app.special007.ui.me.bankcard;

import android.app.Activity;

import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.resp.NormalResp;
import com.sellalio.app.special007.util.ShareUtils;

class BindCardCallback implements ResultCallback<NormalResp> {

	BindCardCallback(BankCardInputActivity activity) {
		this.activity = activity;
	}

	final BankCardInputActivity activity;

	@Override
	public void onFailure(int errorCode, String errorMsg) {
		activity.hideLoading();
		activity.handleErrorCode(errorCode, errorMsg);
	}

	@Override
	public void onSuccess(NormalResp o) {
		activity.hideLoading();
		// The values are read from the fields when the response arrives, not when submit ran. Each
		// value goes to the same key prefix it is loaded from in initViews, so the next visit
		// shows what was saved.
		ShareUtils.putString(activity, "key_User_bank_card_" + ShareUtils.getString2(activity, "key_User_Phone")
				, activity.cardNumberInput.getText().toString().trim());
		ShareUtils.putString(activity, "key_User_bank_user_name_" + ShareUtils.getString2(activity, "key_User_Phone")
				, activity.ownerNameInput.getText().toString().trim());
		ShareUtils.putString(activity, "key_User_bank_name_" + ShareUtils.getString2(activity, "key_User_Phone")
				, activity.bankNameInput.getText().toString().trim());
		ShareUtils.putString(activity, "key_User_bank_card_name_" + ShareUtils.getString2(activity, "key_User_Phone")
				, activity.cardNameInput.getText().toString().trim());
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
