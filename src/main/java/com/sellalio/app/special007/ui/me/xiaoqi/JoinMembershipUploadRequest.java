/*
 * Multipart upload for the join-membership form that takes its file parts and text fields directly
 * from the activity's files and params maps, so it sends whatever those maps hold when the base
 * class asks for them.
 */
package com.sellalio.app.special007.ui.me.xiaoqi;

import com.android.volley.Response;
import com.sellalio.app.special007.http.MultipartRequest;

import java.io.File;
import java.util.Map;

class JoinMembershipUploadRequest extends MultipartRequest {
	final JoinMembershipActivity activity;
	
	JoinMembershipUploadRequest(JoinMembershipActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		
		this.activity = activity;
	}
	
	@Override
	public Map<String, File> getFiles() {
		System.err.println(activity.files);

		return activity.files;
	}

	@Override
	public Map<String, String> getStringParams() {
		System.err.println(activity.params);

		return activity.params;
	}
}
