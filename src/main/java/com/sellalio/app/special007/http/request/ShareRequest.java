/*
 * Requests the share data for the current user and hands a ShareBaseDataResp or a coded failure to
 * the callback. requestShare posts the stored credentials. onResult casts the reply and passes it
 * to handleResponse, and transport errors go to onRequestError.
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
import com.android.volley.VolleyLog;
import com.sellalio.app.special007.http.JsonResponseHandler;
import com.sellalio.app.special007.http.KeyValueList;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.resp.ShareBaseDataResp;
import com.sellalio.app.special007.util.ShareUtils;

import java.io.Serializable;

public class ShareRequest extends JsonResponseHandler {

	public ShareRequest(Context context, ResultCallback<ShareBaseDataResp> callback) {
		super(context, ShareBaseDataResp.class, callback);
	}
	
	public void requestShare() {
		KeyValueList params = new KeyValueList();
		// With no stored user id the body carries no fields at all, but it is still posted.
		if (!TextUtils.isEmpty(ShareUtils.getString2(context, "key_User_id")))
		{
			params.put("accountID", ShareUtils.getString2(context, "key_User_id"));
			params.put("passWord", ShareUtils.getString2(context, "key_User_r_Pwd"));
		}
		post("http://api.shop.example:8080/app/share.shtml", params.toString());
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

		// Logs the localized message, then reports code 800.
		VolleyLog.d("volley error %s", error.getLocalizedMessage());
		notifyFailure(800, error == null ? "NULL" : error.getMessage());
	}
	
	/**
	 * Codes: 803 when the reply's state flag is false; 801 when anything in the try block throws;
	 * 802 for a null reply.
	 */
	protected void handleResponse(ShareBaseDataResp t) {
		if (t != null) {
			try {
				if (t.isState()) {
					notifySuccess(t);
				} else {
					notifyFailure(803, t.getException());
				}
			} catch (Exception e) {
				notifyFailure(801, "Response format error");
			}
		} else {
			notifyFailure(802, "Response is null!");
		}
	}


	@Override
	protected void onResult(Serializable response) {
		// The cast assumes a ShareBaseDataResp, matching the class given to the base.
		handleResponse((ShareBaseDataResp) response);
	}

}
