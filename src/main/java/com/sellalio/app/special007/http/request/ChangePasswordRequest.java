/*
 * Sends a new password for the stored account and reports the outcome to the ResultCallback given
 * to the constructor. changePassword posts newPassWord, and adds the saved account id and current
 * password when a user id is stored. The base class then calls onResult with a ChangPassResp or
 * onRequestError with a Volley error. Both routes end in notifySuccess or notifyFailure: 800 for
 * transport errors, 801 for exceptions, 802 for a null body and 803 for a failure declared by the
 * server.
 */
package com.sellalio.app.special007.http.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.sellalio.app.special007.http.JsonResponseHandler;
import com.sellalio.app.special007.http.KeyValueList;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.resp.ChangPassResp;
import com.sellalio.app.special007.util.ShareUtils;

import java.io.Serializable;

public class ChangePasswordRequest extends JsonResponseHandler {
	/**
	 * Stored from the constructor so that changePassword can read the saved login values.
	 */
	private Context context6;
	public ChangePasswordRequest(Context context, ResultCallback<ChangPassResp> action) {
		super(context, ChangPassResp.class, action);
		this.context6 = context;
	}

	@Override
	protected void onRequestError(VolleyError error) {
		if (error instanceof NetworkError) {
		} else if (error instanceof ServerError) {
		} else if (error instanceof AuthFailureError) {
		} else if (error instanceof ParseError) {
		} else if (error instanceof NoConnectionError) {
		} else if (error instanceof TimeoutError) {
		}
		// All Volley error types share code 800. A null error sends "NULL" in place of a message.
		notifyFailure(800, error == null ? "NULL" : error.getMessage());
	}

	protected void handleResponse(final ChangPassResp response) {
		if (response != null) {
			try {
				// This response type exposes its state through getState instead of isState.
				if (response.getState()) {// 状态值
					notifySuccess(response);
				} else {
					notifyFailure(803, response.getException());
				}
			} catch (Exception e) {
				// Any exception thrown while checking the state or notifying becomes 801, and its
				// details are not kept.
				notifyFailure(801, "Response format error");
			}
		} else {
			notifyFailure(802, "Response is null!");
		}
	}

	public void changePassword(String newPassWord){
		KeyValueList keyValueList = new KeyValueList();
		//如果已登录，则传递用户登录信息即可
		if(!TextUtils.isEmpty(ShareUtils.getString2(context6, "key_User_id"))){
			keyValueList.put("accountID", ShareUtils.getString2(context6, "key_User_id"));
			// The current password is read from storage, while the new one comes only from the
			// caller.
			keyValueList.put("passWord", ShareUtils.getString2(context6, "key_User_r_Pwd"));
		}
		keyValueList.put("newPassWord", newPassWord);
		post("http://app.shop.example:8080/api/uPassWord.shtml", keyValueList.toString());
	}

	@Override
	protected void onResult(Serializable response) {
		// The cast depends on ChangPassResp being the class passed to super.
		handleResponse((ChangPassResp)response);
	}
}
