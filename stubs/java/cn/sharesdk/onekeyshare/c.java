// Stand-in for ShareSDK's OnekeyShare share UI, under the obfuscated name the app calls
// (cn.sharesdk.onekeyshare.c). Nothing is shared for real: showing it records what would be shared
// (the public fields below) and keeps this object in c.lastShown for tests.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class c {

	/** The share last shown (a(Context)), null before any. */
	public static volatile c lastShown;

	public String title;
	public String titleUrl;
	public String text;
	public String imagePath;
	public String imageUrl;
	public String url;
	public String site;
	public String filePath;
	/** Target platform name ("Wechat", "SinaWeibo", ...); null leaves the choice to the user. */
	public String platform;
	/** What goes to the platform after the customize callback (null until shown). */
	public Platform.ShareParams shareParams;

	private h customizeCallback;

	/** title */
	public void a(String title) {
		this.title = title;
	}

	/** title url */
	public void b(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	/** text */
	public void c(String text) {
		this.text = text;
	}

	/** local image path */
	public void d(String imagePath) {
		this.imagePath = imagePath;
	}

	/** image url */
	public void e(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/** link url */
	public void f(String url) {
		this.url = url;
	}

	/** file path */
	public void g(String filePath) {
		this.filePath = filePath;
	}

	/** site name */
	public void h(String site) {
		this.site = site;
	}

	/** platform to share to directly */
	public void i(String platform) {
		this.platform = platform;
	}

	/** share-content customize callback */
	public void a(h callback) {
		this.customizeCallback = callback;
	}

	/**
	 * Shows the share UI. With a platform set, the parameters for it go through the customize
	 * callback as they would before sharing; the result is recorded, not sent.
	 */
	public void a(Context context) {
		Platform.ShareParams params = new Platform.ShareParams();
		params.setText(text);
		if (platform != null && customizeCallback != null) {
			customizeCallback.a(new Platform(platform), params);
		}
		shareParams = params;
		lastShown = this;
	}
}
