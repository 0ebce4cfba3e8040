/*
 * Handles a failed join-membership network request by hiding the loading indicator and showing the
 * generic request-error toast; the VolleyError details are not shown to the user.
 */
package com.sellalio.app.special007.ui.me.xiaoqi;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sellalio.app.special007.R;

class JoinMembershipErrorListener implements Response.ErrorListener {
	final JoinMembershipActivity activity;

	JoinMembershipErrorListener(JoinMembershipActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.hideLoading();
		
		activity.showToast(activity.getString(R.string.tip_request_error));
	}
}
