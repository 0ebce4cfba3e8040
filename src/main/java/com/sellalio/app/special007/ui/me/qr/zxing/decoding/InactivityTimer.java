package com.sellalio.app.special007.ui.me.qr.zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scanner after five minutes without a scan, so the camera is not left running.
 * onActivity restarts the countdown; shutdown cancels it.
 */
public final class InactivityTimer {

	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable finishRunnable;

	public InactivityTimer(Activity activity) {
		finishRunnable = new FinishRunnable(activity);
		onActivity();
	}

	public void onActivity() {
		handler.removeCallbacks(finishRunnable);
		handler.postDelayed(finishRunnable, INACTIVITY_DELAY_MS);
	}

	public void shutdown() {
		handler.removeCallbacks(finishRunnable);
	}
}
