package com.sellalio.app.special007.ui.me.qr.zxing.decoding;

import android.app.Activity;

/**
 * Finishes the activity when the inactivity countdown runs out.
 */
final class FinishRunnable implements Runnable {

	private final Activity activity;

	FinishRunnable(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
