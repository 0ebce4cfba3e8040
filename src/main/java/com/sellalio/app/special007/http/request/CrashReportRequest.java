/*
 * Sends a crash log to the server together with app version and device details, and reports the
 * server's verdict to an optional callback. reportCrash gathers the data and posts it. Replies
 * flow through onResult into handleResponse, and transport errors go to onRequestError; both end
 * in notifySuccess or notifyFailure. Unlike the list requests, nothing is sent when no user id is
 * stored.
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
import com.sellalio.app.special007.http.resp.NormalResp;
import com.sellalio.app.special007.util.ShareUtils;

import java.io.Serializable;

public class CrashReportRequest extends JsonResponseHandler {

	/**
	 * Delegates with a null callback, for callers that do not need the outcome.
	 */
	public CrashReportRequest(Context context) {
		this(context, null);
	}
	
	public CrashReportRequest(Context context,
			ResultCallback<NormalResp> callback) {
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

		// Logs the error through VolleyLog, then reports code 800; a null error gives the message
		// "NULL".
		VolleyLog.d("volley error %s", error);
		notifyFailure(800, error == null ? "NULL" : error.getMessage());
	}
	
	/**
	 * Codes: 803 when the reply's state flag is false; 801 when anything inside the try block
	 * throws; 802 for a null reply.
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

	public void reportCrash(String content) {
		// "1.0" is kept if the package lookup throws, so the report carries some version string in
		// every case.
		String versionName = "1.0";
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
		}

		KeyValueList params = new KeyValueList();
		// The whole report is built and posted only inside this branch; with no stored user id the
		// crash content is dropped and no callback fires.
		if (!TextUtils.isEmpty(ShareUtils.getString2(context, "key_User_id")))
		{
			params.put("accountID", ShareUtils.getString2(context, "key_User_id"));
			params.put("passWord", ShareUtils.getString2(context, "key_User_r_Pwd"));
			// sysType and appID are fixed integers sent with every report.
			params.putInt("sysType", 1);
			params.put("appVersion", versionName);
			params.putInt("appID", 1);
			params.put("exceptionLog", content);
			// Device fields come from android.os.Build: the device name, the model and the OS
			// release string.
			params.put("deviceName", android.os.Build.DEVICE);
			params.put("deviceModel", android.os.Build.MODEL);
			params.put("sysVersion", android.os.Build.VERSION.RELEASE);
			post("http://api.shop.example:8080/app/collectCrash.shtml", params.toString());
		}
	}
	
	@Override
	protected void onResult(Serializable response) {
		handleResponse((NormalResp) response);
	}

	

}
