/*
 * Asks the server to send a verification code to a phone number and reports the result to an
 * optional callback. It is the only request here that sends no stored credentials or location.
 * requestVerificationCode posts the phone number and an integer type. Replies go through onResult
 * into handleResponse, and transport errors go to onRequestError after being printed to stderr.
 */
package com.sellalio.app.special007.http.request;

import android.content.Context;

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

import java.io.Serializable;

public class VerificationCodeRequest extends JsonResponseHandler {

	public VerificationCodeRequest(Context context) {
		// Delegates with a null callback.
		this(context, null);
	}
	
	public VerificationCodeRequest(Context context,
			ResultCallback<NormalResp> callback) {
		super(context, NormalResp.class, callback);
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
 
		// Every transport error becomes code 800; a null error gives "NULL".
		notifyFailure(800, error == null ? "NULL" : error.getMessage());
	}
	
	/**
	 * Codes: 803 when the reply's state flag is false; 801 when anything in the try block throws;
	 * 802 for a null reply.
	 */
	protected void handleResponse(NormalResp t) {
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

	/** 参数表：
	 * phoneNumber:手机号, oType
	 */
	public void requestVerificationCode(String phoneNum, int type) {
		// The body carries exactly two fields, whatever the caller passed, with no local
		// validation of the phone number.
		KeyValueList params = new KeyValueList();
		params.put("phoneNumber", phoneNum);
		params.putInt("oType", type);
		post("http://api.shop.example:8080/app/sendVerificationCode.shtml", params.toString());
	}
	
	@Override
	protected void onResult(Serializable response) {
		// The cast assumes a NormalResp, matching the class given to the base.
		handleResponse((NormalResp) response);
	}

	

}
