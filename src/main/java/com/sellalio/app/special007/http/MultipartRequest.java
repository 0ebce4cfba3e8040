/*
 * A raw Volley request that carries maps of file parts and text fields, which callers fill through
 * the returned maps. MultipartHurlStack turns these into the multipart body. The response is
 * decoded into a String with the header charset and handed to the listener.
 */
package com.sellalio.app.special007.http;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class MultipartRequest extends Request implements MultipartParams {
    /**
     * Sixty-four characters; each boundary character is picked from them at random.
     */
    private static final char[] ALPHABET = 
            "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
                    .toCharArray();
	private final Listener<String> listener;
	private Map<String, File> files = new HashMap<String, File>();
	private Map<String, String> stringParams = new HashMap<String, String>();
	private String boundary = null;


	public MultipartRequest(int method, String url,
			Listener<String> listener, ErrorListener errorListener) {
		super(method, url, errorListener);
		this.listener = listener;
		StringBuilder buf = new StringBuilder();
        Random rand = new Random();
        for(int i = 0; i < 30; i++) {
            buf.append(ALPHABET[rand.nextInt(ALPHABET.length)]);
        }
        boundary = buf.toString();
	}

	public Map<String, File> getFiles() {
		return files;
	}

	/**
	 * With a null listener the response is dropped.
	 */
	protected void deliverString(String response) {
		if (listener != null) {
			listener.onResponse(response);
		}
	}

	public Map<String, String> getStringParams() {
		return stringParams;
	}



	@Override
	protected void deliverResponse(Object response) {
		deliverString((String) response);

	}

	@Override
	public String getBodyContentType() {
		// Null keeps MultipartHurlStack from adding a Content-Type header, leaving the entity's
		// multipart type with its boundary.
		return null;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
		try {
			// Uses the charset from the Content-Type header, or Volley's default when none is
			// given.
			parsed = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			// If that charset is not supported, the platform default charset is used instead.
			parsed = new String(response.data);
		}
		return Response.success(parsed,
				HttpHeaderParser.parseCacheHeaders(response));
	}


}
