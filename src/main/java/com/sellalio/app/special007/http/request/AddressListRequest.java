/*
 * Fetches the signed-in user's address list as a single large page and passes the outcome to the
 * caller's ResultCallback. requestAddressList builds a key/value body from stored values and posts
 * it. A transport failure arrives in onRequestError; a reply arrives in onResult, which hands it
 * to handleResponse. Both paths end in notifySuccess or a coded notifyFailure.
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
import com.sellalio.app.special007.http.resp.AddressListResp;
import com.sellalio.app.special007.util.ShareUtils;

import java.io.Serializable;

public class AddressListRequest extends JsonResponseHandler {

	/**
	 * The response class given to the base must match the cast made in onResult.
	 */
	public AddressListRequest(Context context, ResultCallback<AddressListResp> callback) {
		super(context, AddressListResp.class, callback);
	}
	
	public void requestAddressList() {
		KeyValueList params = new KeyValueList();
		// Credentials are added only when a user id is stored; without one the request still goes
		// out with just the paging fields.
		if (!TextUtils.isEmpty(ShareUtils.getString2(context, "key_User_id")))
		{
			params.put("accountID", ShareUtils.getString2(context, "key_User_id"));
			params.put("passWord", ShareUtils.getString2(context, "key_User_r_Pwd"));
		}
		// Page 1 with size 1000 asks for the whole list in one call, and nothing here requests
		// later pages.
		params.put("currentPage", "1");
		params.put("pageSize", "1000");
		post("http://api.shop.example:8080/app/addressList.shtml", params.toString());
	}

	@Override
	protected void onRequestError(VolleyError error) {
		System.err.println(error);
		if (error instanceof NetworkError) {
		} else if (error instanceof ServerError) {
		} else if (error instanceof AuthFailureError) {
		} else if (error instanceof ParseError) {
		} else if (error instanceof NoConnectionError) {
		} else if (error instanceof TimeoutError) {
		}

		// Every transport error, whatever its subtype, is reported as code 800; a null error gives
		// the message "NULL".
		notifyFailure(800, error == null ? "NULL" : error.getMessage());
	}
	
	/**
	 * Codes: 803 when the reply's state flag is false, with its exception text; 801 if anything in
	 * the try block throws; 802 when no response object arrived.
	 */
	protected void handleResponse(AddressListResp t) {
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
		// The cast assumes the reply is an AddressListResp; any other type throws
		// ClassCastException here.
		handleResponse((AddressListResp) response);
	}

}
