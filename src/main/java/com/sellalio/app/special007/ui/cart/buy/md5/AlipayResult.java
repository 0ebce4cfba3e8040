/*
 * Pulls the resultStatus value out of the raw Alipay result string. parse must be called before
 * getResultStatus, which returns null until then, and also when no resultStatus part is found.
 */
package com.sellalio.app.special007.ui.cart.buy.md5;

import android.text.TextUtils;

/**
 * The raw string PayTask.pay returns, in the form resultStatus={9000};result={...};memo={...}.
 */
public class AlipayResult {
	private String rawResult;
	private String resultStatus;

	public AlipayResult(String rawResult) {
		this.rawResult = rawResult;
	}

	public void parse() {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		for (String param : rawResult.split(";")) {
			if (param.startsWith("resultStatus")) {
				resultStatus = getValue(param, "resultStatus");
			}
		}
	}

	private String getValue(String param, String key) {
		String prefix = key + "={";
		int start = param.indexOf(prefix);
		int end = param.lastIndexOf("}");
		// For example, in "resultStatus={9000}" the prefix ends at index 14 and the last } is at
		// 18, giving "9000". A part without the prefix or the closing brace gives null.
		if (start < 0 || end < start + prefix.length()) {
			return null;
		}
		return param.substring(start + prefix.length(), end);
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
