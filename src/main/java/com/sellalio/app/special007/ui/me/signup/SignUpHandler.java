/*
 * Runs each countdown tick on the handler's thread by calling updateCountdown; the message content
 * is ignored and the activity is held only weakly.
 */
package com.sellalio.app.special007.ui.me.signup;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class SignUpHandler extends Handler {

	WeakReference<SignUpActivity> activityRef;

	public SignUpHandler(SignUpActivity referencedActivity) {
		activityRef = new WeakReference<SignUpActivity>(referencedActivity);
	}

	@Override
	public void handleMessage(Message msg) {
		SignUpActivity activity = activityRef.get();
		activity.updateCountdown();
	}
}
