/*
 * Builds the zxing hints once, then runs a Looper whose handler does the decoding. The latch makes
 * getHandler block until run has created that handler. CaptureActivityHandler starts the thread
 * and calls getHandler right away, so without the latch it could read the field before it is set.
 */
package com.sellalio.app.special007.ui.me.qr.zxing.decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.sellalio.app.special007.ui.me.qr.ScanActivity;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * The thread that decodes preview frames, so the UI thread never waits on zxing. Without formats
 * it looks for QR codes only.
 */
final class DecodeThread extends Thread {

	public static final String BARCODE_BITMAP = "barcode_bitmap";

	private final ScanActivity activity;
	private final Hashtable<DecodeHintType, Object> hints;
	private final CountDownLatch handlerInitLatch;
	private Handler handler;

	DecodeThread(ScanActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet,
			ResultPointCallback resultPointCallback) {
		this.activity = activity;
		handlerInitLatch = new CountDownLatch(1);
		// A capacity of 3 fits the three hints put below: formats, the optional character set, and
		// the result-point callback.
		hints = new Hashtable<DecodeHintType, Object>(3);
		// A null or empty format list is replaced by a new list holding only QR_CODE. A non-empty
		// list is used as given.
		if (decodeFormats == null || decodeFormats.isEmpty()) {
			decodeFormats = new Vector<BarcodeFormat>();
			decodeFormats.add(BarcodeFormat.QR_CODE);
		}
		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
	}

	/**
	 * Waits until run has created the handler.
	 */
	Handler getHandler() {
		try {
			// If the wait is interrupted, the method returns whatever handler holds, which is null
			// when run has not yet created it.
			handlerInitLatch.await();
		} catch (InterruptedException ie) {
			// continue
		}
		return handler;
	}

	@Override
	public void run() {
		// prepare must come before creating DecodeHandler, because a Handler built without a
		// Looper argument binds to the current thread's Looper.
		Looper.prepare();
		handler = new DecodeHandler(activity, hints);
		// countDown comes after the handler is built, so the field is set before any waiting
		// getHandler resumes.
		handlerInitLatch.countDown();
		Looper.loop();
	}
}
