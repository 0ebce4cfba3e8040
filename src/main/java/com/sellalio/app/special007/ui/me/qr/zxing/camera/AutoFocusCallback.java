package com.sellalio.app.special007.ui.me.qr.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

/**
 * When a focus run ends, asks the requesting handler again after AUTOFOCUS_INTERVAL_MS, so the
 * camera keeps refocusing while the scanner is open.
 */
final class AutoFocusCallback implements Camera.AutoFocusCallback {

	private static final long AUTOFOCUS_INTERVAL_MS = 1500L;

	private Handler autoFocusHandler;
	private int autoFocusMessage;

	void setHandler(Handler autoFocusHandler, int autoFocusMessage) {
		this.autoFocusHandler = autoFocusHandler;
		this.autoFocusMessage = autoFocusMessage;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if (autoFocusHandler != null) {
			Message message = autoFocusHandler.obtainMessage(autoFocusMessage, success);
			autoFocusHandler.sendMessageDelayed(message, AUTOFOCUS_INTERVAL_MS);
			autoFocusHandler = null;
		}
	}
}
