/*
 * Sends a phone number and password to the login endpoint and reports the sign-in response, or a
 * numbered failure, to the listener. buildRequest posts the parameters. The reply goes through
 * onResult into handleResponse, and errors go through onRequestError.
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
import com.sellalio.app.special007.http.resp.SignInResp;

import java.io.Serializable;

public class LoginRequest extends JsonResponseHandler {

	public LoginRequest(Context context,
			ResultCallback<SignInResp> signInListener) {
		super(context, SignInResp.class, signInListener);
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
		// Every error type ends here with code 800 and its message, or NULL for a null error.
		notifyFailure(800, error==null?"NULL":error.getMessage());
	}

	protected void handleResponse(SignInResp response) {
		if (response == null) {
			notifyFailure(802, "Response is null!");
			return;
		}
		try {
			// State true passes the sign-in response on. False gives 803 with getException(), a
			// null reply gives 802 and an exception gives 801.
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
		SignInResp response = (SignInResp)object;
		handleResponse(response);
	}
	
	public void buildRequest(String name, String password){
		KeyValueList params = new KeyValueList();
		// name is sent under phoneNumber. Login reads no stored credentials and takes both values
		// from the caller.
		params.put("phoneNumber", name);
		params.put("passWord", password);
		this.post("http://app.shop.example:8080/api/login.shtml", params.toString());
	}

}
