/*
 * Passes the outcome of a profile fetch to MeFragment: failures go to its handleErrorCode, and
 * successful responses go to saveUserInfo, which stores and redraws them.
 */
package com.sellalio.app.special007.ui.me;

import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.resp.MyInfoResponse;

/**
 * Get and update user's profile
 * 
 */
class UserInfoCallback implements ResultCallback<MyInfoResponse> {

	final MeFragment fragment;

	UserInfoCallback(MeFragment frag) {
		this.fragment = frag;
	}

	@Override
	public void onFailure(int status, String msg) {
		this.fragment.handleErrorCode(status, msg);
	}

	@Override
	public void onSuccess(MyInfoResponse res) {
		this.fragment.saveUserInfo(res);
	}

}
