/*
 * For SinaWeibo and TencentWeibo, appends the stored text, which showOneKeyShare sets to the share
 * url, directly to the share text with no separator; other platforms' params stay unchanged.
 */
package com.sellalio.app.special007.util;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;

class WeiboTextAppender implements cn.sharesdk.onekeyshare.h {
	private final String text;

	WeiboTextAppender(String text) {
		this.text = text;
	}

	@Override
	public void a(Platform platform, ShareParams params) {
		if ("SinaWeibo".equals(platform.getName())
				|| "TencentWeibo".equals(platform.getName())) {
			params.setText(params.getText() + text);
		}
	}
}
