/*
 * Runs each countdown tick on the handler's thread by calling updateCountdown; the message content
 * is ignored and the activity is held only weakly.
 */
package com.sellalio.app.special007.ui.me.signin;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ForgotPwdHandler extends Handler {

	WeakReference<ForgotPwdActivity> activityRef;

	public ForgotPwdHandler(ForgotPwdActivity referencedActivity) {
		activityRef = new WeakReference<ForgotPwdActivity>(referencedActivity);
	}

	@Override
	public void handleMessage(Message msg) {
		ForgotPwdActivity activity = activityRef.get();
		activity.updateCountdown();
	}
}
