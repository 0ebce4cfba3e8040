// Stand-in for ShareSDK OnekeyShare's share-content customize callback, under the obfuscated name
// the app implements (cn.sharesdk.onekeyshare.h): called with the target platform and its
// parameters just before they are shared.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface h {
	void a(Platform platform, Platform.ShareParams params);
}
