/*
 * Base class that posts a string body to a URL as a RetryGsonRequest and registers itself as both
 * the success and the error listener. A success goes from onResponse through dispatchResult to the
 * subclass's onResult. A failure goes from onErrorResponse to onRequestError. Subclasses pass
 * outcomes on to the optional ResultCallback through notifySuccess and notifyFailure. All
 * instances share one lazily created request queue.
 */
package com.sellalio.app.special007.http;

import android.content.Context;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.io.Serializable;

/**
 * Listener is implemented raw, so onResponse takes Object and must cast to T itself.
 */
public abstract class JsonResponseHandler<T extends Serializable> implements
		Listener, ErrorListener {

	protected Context context;
	private ResultCallback<T> callback;
	private Class<T> responseType;
	/**
	 * Static, so every handler instance, whatever its T, enqueues into the same queue.
	 */
	private static RequestQueue requestQueue;

	public JsonResponseHandler(Context context, Class<T> responseType) {
		// With a null callback, notifySuccess and notifyFailure do nothing.
		this(context, responseType, null);
	}

	public JsonResponseHandler(Context context, Class<T> responseType,
			ResultCallback<T> callback) {
		super();
		this.context = context;
		this.responseType = responseType;
		this.callback = callback;
	}

	private RetryGsonRequest<T> buildRequest(String url, String body) {
		return new RetryGsonRequest<T>(Method.POST, url, responseType, body,
				this, this, context);
	}

	protected void notifyFailure(int statusCode, String errorMessage) {
		if (callback != null) {
			callback.onFailure(statusCode, errorMessage);
		}
	}

	protected abstract void onRequestError(VolleyError error);

	public void dispatchResult(T response) {
		onResult(response);
	}

	protected void post(String url, String body) {
		// All calls share one Volley request queue. Caching stays off, so a post is neither held
		// back behind another to the same URL nor answered from the cache.
		getRequestQueue(context).add(buildRequest(url, body).setShouldCache(false));
	}

	/**
	 * Synchronized so two threads making the first call create only one queue; the application
	 * context keeps the long-lived queue from holding on to an activity.
	 */
	private static synchronized RequestQueue getRequestQueue(Context context) {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return requestQueue;
	}

	protected abstract void onResult(T response);

	protected void notifySuccess(T response) {
		if (callback != null) {
			callback.onSuccess(response);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		onRequestError(error);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(Object response) {
		// The unchecked cast holds because the request was built with responseType and its Gson
		// result is exactly what arrives here.
		dispatchResult((T) response);
	}
}
