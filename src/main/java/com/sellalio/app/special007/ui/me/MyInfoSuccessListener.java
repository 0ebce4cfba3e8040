/*
 * Parses a MyInfoActivity response string with Gson into NormalResp. A true state sets RESULT_OK
 * and finishes the activity, and a false state toasts the server's exception text. Any exception,
 * including one caused by a null parse result, prints the stack trace and shows the
 * server-not-responding toast.
 */
package com.sellalio.app.special007.ui.me;

import android.app.Activity;

import com.android.volley.Response;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.NormalResp;
import com.google.gson.Gson;

class MyInfoSuccessListener implements Response.Listener<String>{
	final MyInfoActivity activity;
	
	MyInfoSuccessListener(MyInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		try{
			Gson gson = new Gson();
			NormalResp resp = gson.fromJson(response, NormalResp.class);
			if(resp.isState()){
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}else{
				activity.showToast(resp.getException());
			}
		}catch(Exception e){
			e.printStackTrace();
			activity.showToast(activity.getString(R.string.server_not_responding));
		}
	}
}
