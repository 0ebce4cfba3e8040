/*
 * Turns one camera preview frame into a zxing decode attempt and a reply message. CameraManager
 * crops the frame, HybridBinarizer converts it to black and white, and one reused
 * MultiFormatReader tries the formats in the hints that DecodeThread built. The reply goes to
 * whatever handler the activity holds at that moment.
 */
package com.sellalio.app.special007.ui.me.qr.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.ui.me.qr.ScanActivity;
import com.sellalio.app.special007.ui.me.qr.zxing.camera.CameraManager;

import java.util.Hashtable;

/**
 * Runs on the decode thread: decodes one preview frame per R.id.decode message and reports
 * R.id.decode_succeeded (with the result and a thumbnail) or R.id.decode_failed to the
 * activity's handler. R.id.quit ends the thread's loop.
 */
final class DecodeHandler extends Handler {

	private final ScanActivity activity;
	private final MultiFormatReader multiFormatReader;

	DecodeHandler(ScanActivity activity, Hashtable<DecodeHintType, Object> hints) {
		multiFormatReader = new MultiFormatReader();
		multiFormatReader.setHints(hints);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == R.id.decode) {
			decode((byte[]) message.obj, message.arg1, message.arg2);
		} else if (message.what == R.id.quit) {
			// Quitting the looper ends Looper.loop in DecodeThread.run, which lets the join in
			// quitSynchronously return.
			Looper.myLooper().quit();
		}
	}

	private void decode(byte[] data, int width, int height) {
		Result rawResult = null;
		// buildLuminanceSource keeps only the part of the frame inside the framing rectangle, so
		// codes outside the on-screen square are not searched for.
		PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(data, width, height);
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
		try {
			rawResult = multiFormatReader.decodeWithState(bitmap);
		} catch (ReaderException re) {
			// no code in this frame
		} finally {
			// reset runs whether decoding succeeded or threw, so reader state from one frame does
			// not carry into the next.
			multiFormatReader.reset();
		}

		Handler handler = activity.getHandler();
		// With no handler the result is dropped, and this code asks for no further frame.
		if (handler == null) {
			return;
		}
		if (rawResult != null) {
			Message message = Message.obtain(handler, R.id.decode_succeeded, rawResult);
			Bundle bundle = new Bundle();
			// The thumbnail is rendered from the cropped source, so the bitmap shows only the
			// framed area. Its row stride equals the thumbnail width.
			int[] pixels = source.renderThumbnail();
			bundle.putParcelable(DecodeThread.BARCODE_BITMAP, Bitmap.createBitmap(pixels, 0,
					source.getThumbnailWidth(), source.getThumbnailWidth(), source.getThumbnailHeight(),
					Bitmap.Config.ARGB_8888));
			message.setData(bundle);
			message.sendToTarget();
		} else {
			Message.obtain(handler, R.id.decode_failed).sendToTarget();
		}
	}
}
