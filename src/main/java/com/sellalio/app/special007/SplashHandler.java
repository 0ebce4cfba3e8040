/*
 * Runs openMainScreen on the splash activity when a message whose what is 0 arrives; every other
 * what value is ignored.
 */
package com.sellalio.app.special007;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {

	private SplashActivity activity;

	public SplashHandler(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.openMainScreen();
			break;
		}
	}
}
