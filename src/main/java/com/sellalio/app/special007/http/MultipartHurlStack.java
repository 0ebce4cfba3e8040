/*
 * A Volley HurlStack that sends requests implementing MultipartParams through the Apache
 * HttpClient, with a multipart body built from their files and string params; all other requests
 * use the normal HurlStack path. Each multipart call builds an HttpUriRequest for the Volley
 * method and applies headers and fixed timeouts. It runs the call on a new DefaultHttpClient,
 * buffers the response entity, and then shuts the client's connections down. Failures come back
 * wrapped and are unwrapped to IOException where possible.
 */
package com.sellalio.app.special007.http;


import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.toolbox.HttpClientStack.HttpPatch;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class MultipartHurlStack extends HurlStack {

	private static final String TAG = MultipartHurlStack.class.getSimpleName();

	/**
	 * Returns the content type of the built entity, including its generated boundary, or null when
	 * the request is not MultipartParams and nothing is set. File parts are added before text
	 * parts.
	 */
	private static String setMultipartBody(HttpEntityEnclosingRequestBase httpRequest, Request<?> request) {
		if (request instanceof MultipartParams) {
			MultipartEntityBuilder builder = MultipartEntityBuilder.create();
			builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
			Map<String, File> params = ((MultipartParams) request).getFiles();
			Set<Entry<String, File>> entrySet = params.entrySet();
			for (Entry<String, File> entry : entrySet) {
				builder.addPart(entry.getKey(), new FileBody(entry.getValue()));
			}

			ContentType plainTextContentType = ContentType.create("text/plain", "UTF-8");
			Map<String, String> params1 = ((MultipartParams) request).getStringParams();
			Set<Entry<String, String>> entrySet1 = params1.entrySet();
			for (Entry<String, String> entry : entrySet1) {
				// A text part that fails to build is printed and skipped; the other parts are
				// still sent.
				try {
					builder.addPart(entry.getKey(), new StringBody(entry.getValue(), plainTextContentType));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			HttpEntity multiPartEntity = builder.build();
			httpRequest.setEntity(multiPartEntity);
			return multiPartEntity.getContentType().getValue();
		} else {
			return null;
		}
	}

	/**
	 * setHeader replaces any header with the same name, so a later call wins over an earlier one.
	 */
	private static void addHeaders(HttpUriRequest httpRequest,
			Map<String, String> additionalHeaders) {
		for (String key : additionalHeaders.keySet()) {
			httpRequest.setHeader(key, additionalHeaders.get(key));
		}
	}

	@SuppressWarnings("deprecation")
	static HttpUriRequest createHttpRequest(Request<?> request,
			Map<String, String> additionalHeaders) throws AuthFailureError {
		switch (request.getMethod()) {
		// A null body means GET; any body, even an empty array, means POST.
		case Method.DEPRECATED_GET_OR_POST: {
			// This is the deprecated way that needs to be handled for backwards
			// compatibility.
			// If the request's post body is null, then the assumption is that
			// the request is
			// GET. Otherwise, it is assumed that the request is a POST.
			byte[] postBody = request.getBody();
			if (postBody != null) {
				HttpPost postRequest = new HttpPost(request.getUrl());
				if (request.getBodyContentType() != null) {
					postRequest.addHeader(HTTP.CONTENT_TYPE,
							request.getBodyContentType());
				}
				HttpEntity entity = new ByteArrayEntity(postBody);
				postRequest.setEntity(entity);
				return postRequest;
			} else {
				return new HttpGet(request.getUrl());
			}
		}
		case Method.GET:
			return new HttpGet(request.getUrl());
		case Method.DELETE:
			return new HttpDelete(request.getUrl());
		// MultipartRequest returns a null body content type, so no header is added here and the
		// multipart entity's own content type is the one sent.
		case Method.POST: {
			HttpPost postRequest = new HttpPost(request.getUrl());
			if (request.getBodyContentType() != null) {
				postRequest.addHeader(HTTP.CONTENT_TYPE,
						request.getBodyContentType());
			}
			String contentType = setMultipartBody(postRequest, request);
			if (contentType != null) {
				return postRequest;
			}
			// without a multipart body the request is built as a PUT
		}
		case Method.PUT: {
			HttpPut putRequest = new HttpPut(request.getUrl());
			if (request.getBodyContentType() != null) {
				putRequest.addHeader(HTTP.CONTENT_TYPE,
						request.getBodyContentType());
			}
			// The return value is ignored here; a non-multipart request leaves this PUT with no
			// body.
			setMultipartBody(putRequest, request);
			return putRequest;
		}
		// PATCH is sent without any body.
		case Method.PATCH:
			HttpPatch patchRequest = new HttpPatch(request.getUrl());
			if (request.getBodyContentType() != null) {
				patchRequest.addHeader(HTTP.CONTENT_TYPE,
						request.getBodyContentType());
			}
			return patchRequest;
		default:
			throw new IllegalStateException("Unknown request method.");
		}
	}

	public HttpResponse executeRequest(Request<?> request,
			Map<String, String> additionalHeaders) throws AuthFailureError {
		HttpUriRequest httpRequest = createHttpRequest(request,
				additionalHeaders);
		addHeaders(httpRequest, additionalHeaders);
		// Request headers go on after the additional ones, so on a clash the request's own value
		// is kept.
		addHeaders(httpRequest, request.getHeaders());
		HttpParams params = httpRequest.getParams();
		request.getTimeoutMs();
		// Connect timeout of 20 s and socket read timeout of 60 s, fixed here for every multipart
		// call.
		int timeoutConnection = 20000;
		HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
		int timeoutSocket = 60000;
		HttpConnectionParams.setSoTimeout(params, timeoutSocket);
		// A new client per call; its connection manager is shut down in the finally block after
		// every attempt.
		HttpClient httpClient = new DefaultHttpClient(params);
		try {
			org.apache.http.HttpResponse response = httpClient
					.execute(httpRequest);
			// Read the body now: the connection is shut down below, before Volley reads it.
			HttpEntity body = response.getEntity();
			if (body != null) {
				ByteArrayEntity buffered = new ByteArrayEntity(EntityUtils.toByteArray(body));
				// The content type is copied so the buffered entity still reports the server's
				// type and charset.
				buffered.setContentType(body.getContentType());
				response.setEntity(buffered);
			}
			return response;
		} catch (Exception e) {
			// Any failure, checked or not, is wrapped so that performRequest can unwrap it.
			throw new RuntimeException(e);
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

	@Override
	public HttpResponse performRequest(Request<?> request,
			Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
		// Only multipart requests use the Apache path; the rest use HurlStack's own connection
		// handling.
		if (request instanceof MultipartParams) {
			try {
				return executeRequest(request, additionalHeaders);
			} catch (RuntimeException e) {
				// An IOException cause is rethrown as itself so Volley treats it as a network
				// failure; any other cause stays a RuntimeException.
				if (e.getCause() instanceof IOException) {
					throw (IOException) e.getCause();
				}
				throw e;
			}
		} else {
			return super.performRequest(request, additionalHeaders);
		}
	}

}
