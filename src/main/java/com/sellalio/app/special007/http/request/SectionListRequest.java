/*
 * Fetches the list of sections and passes a PanicBuyingTypeListResp to the callback. fetchSections
 * posts only the stored credentials. onRequestError or onResult then receives the reply, and
 * handleResponse maps it to success or to failure code 800, 801, 802 or 803.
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
import com.sellalio.app.special007.http.JsonResponseHandler;
import com.sellalio.app.special007.http.KeyValueList;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.resp.PanicBuyingTypeListResp;
import com.sellalio.app.special007.util.ShareUtils;

import java.io.Serializable;

public class SectionListRequest extends JsonResponseHandler {
	public SectionListRequest(Context context, ResultCallback<PanicBuyingTypeListResp> callback) {
		super(context, PanicBuyingTypeListResp.class, callback);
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

		// Every error subtype is reported as 800, with "NULL" as the message for a null error.
		notifyFailure(800, error == null ? "NULL" : error.getMessage());
	}

	@Override
	protected void onResult(Serializable response) {
		// The cast matches the PanicBuyingTypeListResp.class passed to the base constructor.
		handleResponse((PanicBuyingTypeListResp) response);
	}

	protected void handleResponse(PanicBuyingTypeListResp response) {
		if (response != null) {
			try {
				// A false state gives 803 with the server's exception text, and an exception while
				// checking gives 801.
				if (response.isState()) {
					notifySuccess(response);
				} else {
					notifyFailure(803, response.getException());
				}
			} catch (Exception e) {
				notifyFailure(801, "Response format error");
			}
		} else {
			notifyFailure(802, "Response is null!");
		}
	}

	/** 限时抢购分类列表 */
	public void fetchSections() {
		KeyValueList list = new KeyValueList();
		// The credentials are the only fields in the body, and they are added only when a user id
		// is stored; otherwise the list is posted with no entries.
		if (!TextUtils.isEmpty(ShareUtils.getString2(context, "key_User_id"))) {
			list.put("accountID", ShareUtils.getString2(context, "key_User_id"));
			list.put("passWord", ShareUtils.getString2(context, "key_User_r_Pwd"));
		}

		post("http://app.shop.example:8080/007/sectionList.shtml", list.toString());
	}
}
