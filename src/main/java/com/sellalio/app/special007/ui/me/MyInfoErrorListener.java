/*
 * Volley error callback for MyInfoActivity: every error, whatever its kind, shows the
 * server-not-responding toast, and the error is not inspected.
 */
package com.sellalio.app.special007.ui.me;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sellalio.app.special007.R;

class MyInfoErrorListener implements Response.ErrorListener {
	final MyInfoActivity activity;

	MyInfoErrorListener(MyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.showToast(activity.getString(R.string.server_not_responding));
	}
}
