// Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface (the JPush push service).
// Only the members the app calls. The registration id is made once per install on init() and kept
// in the stand-in's own preferences; a push is delivered by sending the broadcasts below to the
// app's receiver, as the push service does (tests send them).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {

	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	private static final String TAG = "JPush";
	private static final String PREFS = "cn.jpush.android.stand_in";
	private static final String KEY_REGISTRATION_ID = "registration_id";
	private static final String KEY_PUSH_STOPPED = "push_stopped";
	private static final String KEY_TAGS = "tags";

	private static boolean debugMode;

	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	/**
	 * Registers this install: the first call makes the registration id and announces it with
	 * ACTION_REGISTRATION_ID to the app's receiver; later calls keep the id.
	 */
	public static void init(Context context) {
		SharedPreferences prefs = prefs(context);
		if (prefs.getString(KEY_REGISTRATION_ID, "").length() > 0) {
			return;
		}
		String regId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
		prefs.edit().putString(KEY_REGISTRATION_ID, regId).commit();
		if (debugMode) {
			Log.d(TAG, "registered, registration id " + regId);
		}
		Intent intent = new Intent(ACTION_REGISTRATION_ID);
		intent.addCategory(context.getPackageName());
		intent.setPackage(context.getPackageName());
		intent.putExtra(EXTRA_REGISTRATION_ID, regId);
		context.sendBroadcast(intent);
	}

	/** "" until init() has registered this install. */
	public static String getRegistrationID(Context context) {
		return prefs(context).getString(KEY_REGISTRATION_ID, "");
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void stopPush(Context context) {
		prefs(context).edit().putBoolean(KEY_PUSH_STOPPED, true).commit();
	}

	public static void resumePush(Context context) {
		prefs(context).edit().putBoolean(KEY_PUSH_STOPPED, false).commit();
	}

	/** Whether stopPush was the last of stopPush/resumePush (for tests of the push switch). */
	public static boolean isPushStopped(Context context) {
		return prefs(context).getBoolean(KEY_PUSH_STOPPED, false);
	}

	/** Keeps the tags of this install; the callback, when given, gets result 0 (success). */
	public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
		prefs(context).edit().putStringSet(KEY_TAGS, new HashSet<String>(tags)).commit();
		if (callback != null) {
			callback.gotResult(0, null, tags);
		}
	}
}
