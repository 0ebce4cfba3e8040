package com.sellalio.app.special007.ui.me.qr.zxing.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

/**
 * Hands one preview frame to the handler that asked for it, as message (what, width, height,
 * data), then forgets the handler until the next request.
 */
final class PreviewCallback implements Camera.PreviewCallback {

	private final CameraConfigurationManager configManager;
	private Handler previewHandler;
	private int previewMessage;

	PreviewCallback(CameraConfigurationManager configManager) {
		this.configManager = configManager;
	}

	void setHandler(Handler previewHandler, int previewMessage) {
		this.previewHandler = previewHandler;
		this.previewMessage = previewMessage;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Point cameraResolution = configManager.getCameraResolution();
		if (previewHandler != null) {
			Message message = previewHandler.obtainMessage(previewMessage, cameraResolution.x,
					cameraResolution.y, data);
			message.sendToTarget();
			previewHandler = null;
		}
	}
}
