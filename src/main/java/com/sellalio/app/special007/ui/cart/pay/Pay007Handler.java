/*
 * Delivers CountdownThread's ticks to Pay007Activity.updateCountdown on the main thread, where the
 * activity creates this handler. It holds the activity only weakly.
 */
package com.sellalio.app.special007.ui.cart.pay;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class Pay007Handler extends Handler {
	
	WeakReference<Pay007Activity> activityRef;
	
	public Pay007Handler(Pay007Activity activity) {
		activityRef=new WeakReference<Pay007Activity>(activity);
	}
	
	@Override
	public void handleMessage(Message msg) {
		activityRef.get().updateCountdown();
	}
}
