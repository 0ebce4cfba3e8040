/*
 * Multipart Volley request whose file and text parts come from MyInfoActivity's fileParams and
 * textParams maps. Each call returns the activity's own maps, so any changes made to them are seen
 * by later calls.
 */
package com.sellalio.app.special007.ui.me;

import com.android.volley.Response;
import com.sellalio.app.special007.http.MultipartRequest;

import java.io.File;
import java.util.Map;

class MyInfoUploadRequest extends MultipartRequest {
	final MyInfoActivity activity;

	MyInfoUploadRequest(MyInfoActivity activity, int method, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}

	@Override
	public Map<String, File> getFiles() {
		return activity.fileParams;
	}

	@Override
	public Map<String, String> getStringParams() {
		return activity.textParams;
	}
}
