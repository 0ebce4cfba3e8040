/*
 * Requests the account's deposit list and reports the result to the ResultCallback given to the
 * constructor. requestDepositList posts the saved account fields, when a user id is stored,
 * together with stored latitude and longitude. The base class then calls onResult with a
 * BailManageInfoResp or onRequestError with a Volley error. The results reach the callback through
 * notifySuccess, or through notifyFailure with codes 800 to 803.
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
import com.sellalio.app.special007.http.resp.BailManageInfoResp;
import com.sellalio.app.special007.util.ShareUtils;

import java.io.Serializable;

public class DepositListRequest extends JsonResponseHandler {

	public DepositListRequest(Context context,ResultCallback<BailManageInfoResp> action) {
		super(context, BailManageInfoResp.class, action);
	}

	/**
	 * No parameters are needed, because every value is read from storage through the inherited
	 * context.
	 */
	public void requestDepositList() {
		KeyValueList keyValueList = new KeyValueList();
		if (!TextUtils.isEmpty(ShareUtils.getString2(context, "key_User_id"))) {
			keyValueList.put("accountID", ShareUtils.getString2(context, "key_User_id"));
			keyValueList.put("passWord", ShareUtils.getString2(context, "key_User_r_Pwd"));
		}
		// The key names mLatidude and mLongitude are sent exactly as spelled. Both are added
		// whether or not a user id is stored.
		keyValueList.put("mLatidude", ShareUtils.getString2(context, "key_Latitude")); 
		keyValueList.put("mLongitude", ShareUtils.getString2(context, "key_Longitude"));
		post("http://app.shop.example:8080/api/payDepositList.shtml", keyValueList.toString());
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
		// The error is logged first, and then code 800 is reported with the error message.
		VolleyLog.d("volley error %s", error.getLocalizedMessage());
		notifyFailure(800, error == null ? "NULL" : error.getMessage());
		
	}

	/**
	 * A null body maps to 802 and a false state to 803. Anything thrown inside the try becomes
	 * 801.
	 */
	protected void handleResponse(final BailManageInfoResp response) {
		if (response != null) {
			try {
				if (response.isState()) {// 状态值
					notifySuccess(response);
				} else {
					notifyFailure(803, response.getException());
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
		// The cast uses the BailManageInfoResp class that the constructor passed to super.
		handleResponse((BailManageInfoResp)response);	
	}
}
