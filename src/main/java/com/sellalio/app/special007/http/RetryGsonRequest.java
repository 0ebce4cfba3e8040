/*
 * A GsonRequest that logs its request body on creation and replaces Volley's retry policy, so each
 * request makes a single attempt with a 20-second timeout.
 */
package com.sellalio.app.special007.http;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

public class RetryGsonRequest<T> extends GsonRequest<T> {

	public RetryGsonRequest(int method, String url, Class<T> responseType,
			String requestBody, Listener<T> listener,
			ErrorListener errorListener, Context context) {
		super(method, url, responseType, requestBody, listener, errorListener, context);
		Log.d("Special007", "requestBody:" + requestBody);
		// A 20000 ms timeout and 0 retries, so the backoff multiplier of 1.0 never comes into
		// play.
		setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0F));
	}

}
