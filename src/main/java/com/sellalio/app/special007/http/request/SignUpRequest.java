/*
 * Submits sign-up data with a verification code and reports the sign-up response, or a numbered
 * failure, to the listener. verifyCode posts the parameters. The reply goes through onResult into
 * handleResponse, and errors go through onRequestError.
 */
package com.sellalio.app.special007.http.request;

import android.content.Context;
import android.text.Editable;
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
import com.sellalio.app.special007.http.resp.SignUpResp;

import java.io.Serializable;

public class SignUpRequest extends JsonResponseHandler {

	public SignUpRequest(Context context,
			ResultCallback<SignUpResp> signUpListener) {
		super(context, SignUpResp.class, signUpListener);
	}

	@Override
	protected void onRequestError(VolleyError error) {
		// The error is printed to stderr first. It then maps to 800 with its message, or to NULL
		// when error is null.
		System.err.println(error);
		if (error instanceof NetworkError) {
		} else if (error instanceof ServerError) {
		} else if (error instanceof AuthFailureError) {
		} else if (error instanceof ParseError) {
		} else if (error instanceof NoConnectionError) {
		} else if (error instanceof TimeoutError) {
		}
		notifyFailure(800, error==null?"NULL":error.getMessage());
	}
	
	protected void handleResponse(SignUpResp response) {
		if (response == null) {
			notifyFailure(802, "Response is null!");
			return;
		}
		try {
			// State true forwards the response. False gives 803 with getException(), and an
			// exception gives 801.
			if (response.isState()) {
				notifySuccess(response);
			} else {
				notifyFailure(803, response.getException());
			}
		} catch (Exception e) {
			notifyFailure(801, "Response format error");
		}
	}

	@Override
	protected void onResult(Serializable object) {
		SignUpResp response = (SignUpResp)object;
		handleResponse(response);
	}
	
	
	/**
	 * Every value comes from the caller; no stored credentials are read.
	 */
	public void verifyCode(String phoneNumber,String passWord,String verificationCode,String realName,Editable invitationCode,int oType){
		KeyValueList params = new KeyValueList();
		params.put("phoneNumber", phoneNumber);
		params.put("passWord", passWord);
		params.put("verificationCode",verificationCode);
		params.put("realName", realName);
		// invitationCode must be non-null, since toString() is called on it. The empty check runs
		// before trimming, so a code of only spaces such as "  " is still sent, as "".
		if(!TextUtils.isEmpty(invitationCode.toString())){
			params.put("invitationCode", invitationCode.toString().trim());
		}
		// oType is sent as an integer.
		params.putInt("oType", oType);
		this.post("http://app.shop.example:8080/api/checkVerificationCode.shtml", params.toString());
	}

}
