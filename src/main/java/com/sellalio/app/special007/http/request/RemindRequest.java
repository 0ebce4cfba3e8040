/*
 * Sends a reminder for one rackingID together with the stored credentials and location, and
 * reports the server's NormalResp. One constructor takes a callback and one does not; both lead to
 * the same handlers. The reply goes through onRequestError or onResult into handleResponse, which
 * yields success or failure code 800, 801, 802 or 803.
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
import com.sellalio.app.special007.http.resp.NormalResp;
import com.sellalio.app.special007.util.ShareUtils;

import java.io.Serializable;

public class RemindRequest extends JsonResponseHandler {
	/**
	 * Builds the request with a null callback; the outcome still goes through notifySuccess or
	 * notifyFailure.
	 */
	public RemindRequest(Context context) {
		this(context, null);
	}
	
	public RemindRequest(Context context, ResultCallback<NormalResp> callback) {
		super(context, NormalResp.class, callback);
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

		// Every request error becomes 800, with "NULL" as the message if the error itself is null.
		notifyFailure(800, error == null ? "NULL" : error.getMessage());
	}

	@Override
	protected void onResult(Serializable response) {
		// Casts to the NormalResp type registered in the constructor.
		handleResponse((NormalResp) response);
	}

	protected void handleResponse(NormalResp response) {
		if (response != null) {
			try {
				if (response.isState()) {
					notifySuccess(response);
				} else {
					// A false state forwards the server's exception text as failure 803.
					notifyFailure(803, response.getException());
				}
			} catch (Exception e) {
				notifyFailure(801, "Response format error");
			}
		} else {
			notifyFailure(802, "Response is null!");
		}
	}

	public void sendReminder(String rackingID) {
		KeyValueList list = new KeyValueList();

		// Credentials are sent only when a user id is stored.
		if (!TextUtils.isEmpty(ShareUtils.getString2(context, "key_User_id"))) {
			list.put("accountID", ShareUtils.getString2(context, "key_User_id"));
			list.put("passWord", ShareUtils.getString2(context, "key_User_r_Pwd"));
		}

		// Latitude and longitude come from stored preferences, not from the caller.
		list.put("mLatidude", ShareUtils.getString2(context, "key_Latitude"));
		list.put("mLongitude", ShareUtils.getString2(context, "key_Longitude"));

		// The id goes under the key rackingID, spelled as the request sends it.
		list.put("rackingID", rackingID);

		post("http://app.shop.example:8080/007/remind.shtml", list.toString());
	}
}
