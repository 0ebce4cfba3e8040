/*
 * Wraps one private SharedPreferences file with typed get and put helpers, and adds MD5 hex
 * hashing, phone-number pattern checks and share-dialog launching. shareByType reads the share
 * list JSON and the user phone from those preferences, builds title, text and url, and passes them
 * to showOneKeyShare, which fills the dialog object and registers a WeiboTextAppender before
 * starting it.
 */
package com.sellalio.app.special007.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.sellalio.app.special007.http.resp.ShareBaseDataResp.ShareItem;
import com.google.gson.Gson;
import com.mob.tools.utils.R;

import java.io.File;
import java.security.MessageDigest;
import java.util.List;
import java.util.regex.Pattern;

public class ShareUtils {

	public static String shareImageFileName = "share_image_name";

	/**
	 * Every accessor opens the same private file, special_Pref_Name; commit writes synchronously
	 * and its success flag is dropped.
	 */
	public static void remove(Context context, String key) {
		SharedPreferences pref = context.getSharedPreferences(
				"special_Pref_Name", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.remove(key);
		editor.commit();
	}

	public static void putInt(Context context, String key, int value) {
		SharedPreferences pref = context.getSharedPreferences(
				"special_Pref_Name", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * An unset key reads as -1, which cannot be told apart from a stored -1.
	 */
	public static int getInt2(Context context, String key) {
		SharedPreferences pref = context.getSharedPreferences(
				"special_Pref_Name", Context.MODE_PRIVATE);
		return pref.getInt(key, -1);
	}

	public static void putString(Context context, String key, String value) {
		SharedPreferences pref = context.getSharedPreferences(
				"special_Pref_Name", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static String getString2(Context context, String key) {
		SharedPreferences pref = context.getSharedPreferences(
				"special_Pref_Name", Context.MODE_PRIVATE);
		return pref.getString(key, null);
	}

	public static void putBoolean(Context context, String key,
			boolean value) {
		SharedPreferences pref = context.getSharedPreferences(
				"special_Pref_Name", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static boolean getBoolean2(Context context,
			String key) {
		SharedPreferences pref = context.getSharedPreferences(
				"special_Pref_Name", Context.MODE_PRIVATE);
		return pref.getBoolean(key, false);
	}

	/**
	 * 当前程序是否为可调试版本
	 */
	public static boolean isDebuggable(Context context) {
		boolean debuggable = false;
		try {
			debuggable = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
		} catch (Exception e) {
		}
		return debuggable;
	}

	/**
	 * MD5加密 32位
	 */
	public static String md5Hex(String data) {
		char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		// Stays null if hashing throws, for example when data is null, so callers get null instead
		// of an exception.
		String md5 = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(data.getBytes());
			byte[] bytes = md.digest();

			char str[] = new char[32];
			int k = 0;
			// Each of the 16 digest bytes becomes two lowercase hex chars; e.g. byte 0xA7 (-89)
			// promotes to 0xFFFFFFA7, and >>> 4 with & 0xf gives 0xA, then & 0xf gives 0x7, so
			// "a7".
			for (int i = 0; i < 16; i++) {
				byte byte0 = bytes[i];
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];// 取字节中高4位的数字转换,
														// >>>
														// 为逻辑右移，将符号位一起右移
				str[k++] = hexDigits[byte0 & 0xf];// 取字节中低4位的数字转换
			}
			md5 = new String(str);// 换后的结果转换为字符串

		} catch (Exception e) {
			e.printStackTrace();
		}
		return md5;
	}

	public static boolean isMobilePhone(String phoneNumber) {
		// The whole string must match: an optional +digits prefix, then 1, one of 3, 4, 5, 7 or 8,
		// and nine more digits, e.g. 13812345678 or +8613812345678.
		return Pattern.matches("(\\+\\d+)?1[34578]\\d{9}$", phoneNumber);
	}

	public static boolean isPhoneNumber(String phoneNumber) {
		// An optional +digits prefix, an optional 3-4 digit area part with optional hyphen, then 7
		// or 8 digits; e.g. 0123-4567890 matches.
		return Pattern.matches("(\\+\\d+)?(\\d{3,4}\\-?)?\\d{7,8}$", phoneNumber);
	}

	public static String defaultImagePath;

	public static void shareByType(Context context, String type,
			int textResId, String imageUrl) {
		// The first stored item whose type equals the argument, ignoring case, is used; empty JSON
		// or no match leaves item null and takes the fallback branch.
		String shareJson = getString2(context,
				"share_base_data");
		ShareItem item = null;
		if (!TextUtils.isEmpty(shareJson)) {
			List<ShareItem> share_Item_List = new Gson().fromJson(shareJson,
					new ShareItemListToken().getType());
			if (share_Item_List != null) {
				for (int i = 0; i < share_Item_List.size(); i++) {
					if (share_Item_List.get(i).getShareType()
							.equalsIgnoreCase(type)) {
						item = share_Item_List.get(i);
						break;
					}
				}
			}
		}
		String phoneNumber = getString2(context,
				"key_User_Phone");
		// Only the last six characters go into the code parameter, e.g. 13812345678 becomes
		// 345678; shorter values pass unchanged.
		if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() > 6) {
			phoneNumber = phoneNumber.substring(phoneNumber.length()-6,phoneNumber.length());
		}
		if (item != null) {
			// The text carries the full stored phone number while the url carries the short code;
			// the caller's imageUrl becomes showOneKeyShare's imageFilePath.
			ShareUtils.showOneKeyShare(context, item.getShareTitle(),
					item.getShareContent() + " 推荐码" + ShareUtils.getString2(context,
							"key_User_Phone"), item.getShareUrl() + "?actionType="
							+ type+"&code="+phoneNumber, item.getShareImageUrl(), imageUrl);
		} else {
			String url = "https://share.example:5938/app/download/share.html?actionType="
					+ type+"&code="+phoneNumber;
			// With no matching item, the title is the app name and the text is textResId formatted
			// with the full phone number.
			String title = context.getString(com.sellalio.app.special007.R.string.app_name);
			String message = context.getString(textResId, ShareUtils.getString2(context,
					"key_User_Phone"));
			showOneKeyShare(context, title, message, url, null, imageUrl);
		}
	}

	public static void showOneKeyShare(Context context, String title,
			String text, String url, String imageUrl, String imageFilePath) {
		// The same title goes to both a and h; url goes to b even when null, but to f only when
		// non-null.
		final cn.sharesdk.onekeyshare.c oks = new cn.sharesdk.onekeyshare.c();
		oks.c(text);
		if (url != null) {
			oks.f(url);
		}
		oks.a(title);
		oks.h(title);
		oks.b(url);
		// R here is com.mob.tools.utils.R; the cached share image, or defaultImagePath when that
		// file is missing, goes to both d and g.
		File file = new File(R.getCachePath(
				context, null)+File.separator+shareImageFileName);
		if (file.exists()) {
			oks.d(file.getAbsolutePath());
			oks.g(file.getAbsolutePath());
		} else {
			oks.d(ShareUtils.defaultImagePath);
			oks.g(ShareUtils.defaultImagePath);
		}
		if (!TextUtils.isEmpty(imageUrl)) {
			oks.e(imageUrl);
		}
		if (imageFilePath != null) {
			oks.i(imageFilePath);
		}
		// The appender receives the url and adds it to the text for the two Weibo platforms.
		oks.a(new WeiboTextAppender(url));
		// 启动分享GUI
		oks.a(context);
	}

	/** 获取分享渠道的名字 参数是 OneKeyShare.java中灰色背景的buttons上的 */
	public static String getShareChannelName(int id) {
		// Unknown ids return null; the SinaWeibo and TencentWeibo names match the names
		// WeiboTextAppender checks.
		String name = null;
		switch (id) {
		case com.sellalio.app.special007.R.id.btn_wechat:// 微信
			name = "Wechat";
			break;
		case com.sellalio.app.special007.R.id.btn_qzone:// qq空间
			name = "QZone";
			break;
		case com.sellalio.app.special007.R.id.btn_sinaweibo:// sina微博
			name = "SinaWeibo";
			break;
		case com.sellalio.app.special007.R.id.btn_wechatMoments:// 微信朋友圈
			name = "WechatMoments";
			break;
		case com.sellalio.app.special007.R.id.btn_tencentweibo:// 腾讯微博
			name = "TencentWeibo";
			break;
		case com.sellalio.app.special007.R.id.btn_QQ:// QQ
			name = "QQ";
			break;
		}
		return name;
	}

}
