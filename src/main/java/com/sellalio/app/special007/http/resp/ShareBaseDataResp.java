/*
 * Holds the reply of the share-data call: a success flag, the server's error text, and a list of
 * ShareItem entries. Each entry gives the title, text, link and image link for one share type.
 * shareType is a String, so matching compares text such as "1", not numbers.
 */
package com.sellalio.app.special007.http.resp;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of share.shtml: the share texts and links per share type ("1".."4").
 */
public class ShareBaseDataResp implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean state;

	private String exception;

	/**
	 * Null unless it is set. The getter returns this list itself, not a copy.
	 */
	private List<ShareItem> shareList;

	public boolean isState() {
		return state;
	}

	public String getException() {
		return exception;
	}

	public List<ShareItem> getShareList() {
		return shareList;
	}

	public static class ShareItem implements Serializable {

		private static final long serialVersionUID = 1L;

		private String shareType;
		private String shareTitle;
		private String shareContent;
		private String shareUrl;
		private String shareImageUrl;

		public String getShareType() {
			return shareType;
		}

		public String getShareTitle() {
			return shareTitle;
		}

		public String getShareContent() {
			return shareContent;
		}

		public String getShareUrl() {
			return shareUrl;
		}

		public String getShareImageUrl() {
			return shareImageUrl;
		}
	}
}
