/*
 * Handles the server reply to the join-membership request: it hides loading, parses the JSON into
 * NormalResp with Gson, and either closes the screen with RESULT_OK or shows an error toast.
 */
package com.sellalio.app.special007.ui.me.xiaoqi;

import android.app.Activity;

import com.android.volley.Response;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.NormalResp;
import com.google.gson.Gson;

class JoinMembershipResponseListener implements Response.Listener<String> {
	final JoinMembershipActivity activity;

	JoinMembershipResponseListener(JoinMembershipActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String response) {
		activity.hideLoading();
		try {
			NormalResp result = new Gson().fromJson(response, NormalResp.class);

			if (result.isState()) {// 申请成功
				activity.setResult(Activity.RESULT_OK);
				
				activity.finish();
			} else {
				activity.showToast(result.getException());// 申请失败
			}
		} catch (Exception e) {// 申请失败
			e.printStackTrace();

			activity.showToast(activity.getString(R.string.tip_request_error));
		}
	}
}
