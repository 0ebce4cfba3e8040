// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (a share target such as "Wechat" or
// "SinaWeibo") and its Platform.ShareParams (what is sent to it): only the members the app calls.
package cn.sharesdk.framework;

public class Platform {

	private final String name;

	public Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public static class ShareParams {
		private String text;

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}
	}
}
