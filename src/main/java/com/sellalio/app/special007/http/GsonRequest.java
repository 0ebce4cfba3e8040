/*
 * Sends an optional string body as a UTF-8 form-encoded Volley request and turns the UTF-8
 * response into an object of the given class with Gson. The parsed object goes back through Volley
 * to the listener given at construction. A JSON syntax error becomes a Volley ParseError instead
 * of a success. Non-empty responses are logged in debuggable builds, and an empty response is
 * always logged as an error.
 */
package com.sellalio.app.special007.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sellalio.app.special007.util.ShareUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class GsonRequest<T> extends Request<T> {

	/**
	 * The charset named here matches the encoding getBody uses, so the server decodes the bytes
	 * the same way they were written.
	 */
	private static final String CONTENT_TYPE = String.format(
			"application/x-www-form-urlencoded; charset=%s", "utf-8");
	private final Listener<T> listener;
	/**
	 * Nothing in this class adds entries, and getHeaders hands out this same map, so anything a
	 * caller puts into the returned map is sent with the request.
	 */
	private Map<String, String> headers = new HashMap<String, String>();
	private final String requestBody;
	private Gson gson = new Gson();
	private Class<T> responseClass;
	private Context context;

	public GsonRequest(int method, String url, Class<T> responseType,
			String requestBody, Listener<T> listener,
			ErrorListener errorListener, Context context) {
		super(method, url, errorListener);
		this.responseClass = responseType;
		this.listener = listener;
		this.requestBody = requestBody;
		this.context = context;
	}

	@Override
	protected void deliverResponse(T response) {
		listener.onResponse(response);
	}

	@Override
	public byte[] getBody() {
		try {
			// A null body returns null, so Volley writes no request body at all.
			return requestBody == null ? null : requestBody
					.getBytes("utf-8");
		} catch (UnsupportedEncodingException uee) {
			VolleyLog.wtf(
					"Unsupported Encoding while trying to get the bytes of %s using %s",
					requestBody, "utf-8");
			return null;
		}
	}

	@Override
	public String getBodyContentType() {
		return CONTENT_TYPE;
	}

	@Override
	public Map<String, String> getHeaders() {
		return headers;
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			String json = new String(response.data, "utf-8");
			// Parsing runs before the empty check, and Gson returns null for empty input, so an
			// empty response is still delivered as a success with a null object.
			T responseObj = gson.fromJson(json, responseClass);
			boolean isOutputEmpty = TextUtils.isEmpty(json);
			if (ShareUtils.isDebuggable(context) && !isOutputEmpty) {
				Log.d("Special007", json);
			} else if(isOutputEmpty) {
				Log.e("Special007", "http response is null");
			}
			return Response.success(responseObj,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		}
		catch (JsonSyntaxException e) {
			e.printStackTrace();
			return Response.error(new ParseError(e));
		}
	}

}
