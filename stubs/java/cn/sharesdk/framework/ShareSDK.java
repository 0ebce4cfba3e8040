// Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (the share service): only initSDK, which
// the app calls at start. Nothing is shared for real.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	private static Context context;

	public static void initSDK(Context ctx) {
		context = ctx.getApplicationContext();
	}
}
