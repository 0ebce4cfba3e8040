/*
 * Handles JPush broadcasts by action. It logs registration IDs, custom messages, rich-push
 * callbacks and connection changes, and it reacts to two actions. When a notification arrives, it
 * plays an order sound for account type 3 and sends a local refresh broadcast. When the user opens
 * a notification, it starts RootActivity with the push extras. The SoundPool and its sound ID are
 * static, so they are built on the first broadcast and reused by every later receiver instance.
 */
package com.sellalio.app.special007.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.RootActivity;
import com.sellalio.app.special007.util.ShareUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JPush 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";
	public static int soundId;
	public static SoundPool soundPool;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

		// 初始化播放声音
		if (soundPool == null) {
			// One stream is enough for the single order sound. The pool is kept in static fields
			// because each broadcast gets a new receiver instance.
			soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
			soundId = soundPool.load(context, R.raw.order, 1);
		}

		Log.d(TAG,
				"[MyReceiver] onReceive - " + intent.getAction() + ", extras: "
						+ bundleToString(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle
					.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: "
					+ bundle.getString(JPushInterface.EXTRA_MESSAGE));
			onMessageReceived(context, bundle);

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			// Only account type 3, as stored under key_per_accountType, hears the sound. Other
			// account types get only the refresh broadcast.
			if (ShareUtils.getInt2(context, "key_per_accountType") == 3) {
				// 参数：音频ID, 左声道, 右声道, 优先级, 循环次数（0为不循环), 播放速度(1.0是正常)
				soundPool.play(soundId, 0.9f, 0.9f, 1, 0, 1.0f);

			} 
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle
					.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);

			// After this log, a local broadcast with action <package name>.rcvorder.refresh tells
			// listeners inside this process to refresh. It is delivered in-process only and never
			// leaves the app.
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			
			// 发送刷新广播
			LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(context.getPackageName()+".rcvorder.refresh"));

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

			// 打开主界面
			Intent i = new Intent(context, RootActivity.class);
			i.putExtras(bundle);
			// NEW_TASK is required to start an activity from a receiver's context. CLEAR_TOP
			// reuses an existing RootActivity and closes any activities above it.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i);

		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent
				.getAction())) {
			Log.d(TAG,
					"[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
							+ bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent
				.getAction())) {
			boolean connected = intent.getBooleanExtra(
					JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction()
					+ " connected state change to " + connected);
		} else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	// 打印所有的 intent extra 数据

	private static String bundleToString(Bundle bundle) {
		// Builds one line per extra and reads each key with the type it is stored as: int for the
		// notification ID, boolean for the connection flag, and string for the rest. The JSON
		// extra is expanded into one line per JSON key; for {"a":"1"} it adds key:<extra key>,
		// value: [a - 1]. A missing extra or unparsable JSON adds nothing for that key.
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
				if (bundle.getString(JPushInterface.EXTRA_EXTRA) == null) {
					Log.i(TAG, "This message has no Extra data");
					continue;
				}

				try {
					JSONObject json = new JSONObject(
							bundle.getString(JPushInterface.EXTRA_EXTRA));
					Iterator<String> it = json.keys();

					while (it.hasNext()) {
						String myKey = it.next().toString();
						sb.append("\nkey:" + key + ", value: [" + myKey + " - "
								+ json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					Log.e(TAG, "Get message extra JSON error!");
				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	private void onMessageReceived(Context context, Bundle bundle) {
	}
}
