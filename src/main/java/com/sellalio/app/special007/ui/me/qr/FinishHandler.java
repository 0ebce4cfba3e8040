/*
 * Handler used by the order QR screen. Because it is built with the no-argument constructor, it
 * runs on the looper of the thread that creates it. Message 0 sets RESULT_OK and finishes the
 * activity; any other message is ignored. The same handler also carries the delayed poll runnable.
 */
package com.sellalio.app.special007.ui.me.qr;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class FinishHandler extends Handler {

	ProductOrderQRActivity activity;

	public FinishHandler(ProductOrderQRActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 0:
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			break;
		default:
			break;
		}
	}

}
