/*
 * Tells the server that this device is logging out, identified by its JPush registration ID and
 * app version, and reports the result to an optional callback. logout gathers these values and
 * posts them. Replies pass through onResult into handleResponse, and errors pass through
 * onRequestError with code 800.
 */
package com.sellalio.app.special007.http.request;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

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
import com.sellalio.app.special007.http.resp.NormalResp;
import com.sellalio.app.special007.util.ShareUtils;

import java.io.Serializable;

public class LogoutRequest extends JsonResponseHandler{

	public LogoutRequest(Context context) {
		// Passes a null callback to the base class.
		this(context, null);
	}
	
	public LogoutRequest(Context context, ResultCallback<NormalResp> resultCallback) {
		super(context, NormalResp.class, resultCallback);
	}

	public void logout(){
		String regId = JPushInterface.getRegistrationID(context);
		// With no registration ID the method returns before posting. No request is made and the
		// callback is never notified.
		if(TextUtils.isEmpty(regId)){
			return;
		}
		// Falls back to "1.0" when the package lookup throws, and the exception is discarded.
		String versionName = "1.0";
		try {
			// Looks up the app's own package with flags 0 to read its versionName.
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName = info.versionName;
		} catch (Exception e) {
		}
		KeyValueList params = new KeyValueList();
		if(!TextUtils.isEmpty(ShareUtils.getString2(context, "key_User_id"))){
			params.put("accountID", ShareUtils.getString2(context, "key_User_id"));
			params.put("passWord", ShareUtils.getString2(context, "key_User_r_Pwd"));
		}
		params.put("devicetoken", regId);
		// os and appID are sent as the fixed integers 2 and 1.
		params.putInt("os", 2);
		params.put("version", versionName);
		params.putInt("appID", 1);
		post("http://app.shop.example:8080/api/logout.shtml", params.toString());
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
		VolleyLog.d("volley error %s", error.getLocalizedMessage());
		notifyFailure(800, error==null?"NULL":error.getMessage());
	}

	
	protected void handleResponse(NormalResp response) {
		if (response == null) {
			notifyFailure(802, "Response is null!");
			return;
		}
		try {
			// State true is success. False gives 803 with getException(), a null reply 802, and an
			// exception while checking 801.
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
		NormalResp response = (NormalResp)object;
		handleResponse(response);
	}
	
}
