package com.sellalio.app.special007.ui.me.qr.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * The scanner's single camera (android.hardware.Camera): opens and closes it, runs the preview,
 * and hands preview frames and focus events to the decoding handlers. init must be called before
 * get.
 */
public final class CameraManager {

	private static final int MIN_FRAME_WIDTH = 240;
	private static final int MAX_FRAME_WIDTH = 720;

	private static CameraManager cameraManager;

	private final CameraConfigurationManager configManager;
	private final PreviewCallback previewCallback;
	private final AutoFocusCallback autoFocusCallback;
	private Camera camera;
	private Rect framingRect;
	private Rect framingRectInPreview;
	private boolean initialized;
	private boolean previewing;

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager(context);
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	private CameraManager(Context context) {
		this.configManager = new CameraConfigurationManager(context);
		this.previewCallback = new PreviewCallback(configManager);
		this.autoFocusCallback = new AutoFocusCallback();
	}

	/**
	 * Opens the back camera and shows its preview on the holder's surface. The camera parameters
	 * are worked out on the first open only.
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("No camera");
			}
			camera.setPreviewDisplay(holder);
			if (!initialized) {
				initialized = true;
				configManager.initFromCameraParameters(camera);
			}
			configManager.setDesiredCameraParameters(camera);
		}
	}

	public void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
			previewing = false;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewCallback.setHandler(null, 0);
			autoFocusCallback.setHandler(null, 0);
			previewing = false;
		}
	}

	/**
	 * The next preview frame goes to handler as message what, with width and height in arg1/arg2
	 * and the YUV bytes as obj.
	 */
	public void requestPreviewFrame(Handler handler, int message) {
		if (camera != null && previewing) {
			previewCallback.setHandler(handler, message);
			camera.setOneShotPreviewCallback(previewCallback);
		}
	}

	public void requestAutoFocus(Handler handler, int message) {
		if (camera != null && previewing) {
			autoFocusCallback.setHandler(handler, message);
			try {
				camera.autoFocus(autoFocusCallback);
			} catch (RuntimeException e) {
				// fixed-focus cameras refuse autoFocus; scanning goes on without it
			}
		}
	}

	/**
	 * The square in the middle of the screen, in screen pixels, that the viewfinder frames and that
	 * is decoded. Null before the camera was opened once.
	 */
	public Rect getFramingRect() {
		Point screenResolution = configManager.getScreenResolution();
		if (screenResolution == null) {
			return null;
		}
		if (framingRect == null) {
			int side = Math.min(screenResolution.x, screenResolution.y) * 3 / 4;
			side = Math.max(MIN_FRAME_WIDTH, Math.min(MAX_FRAME_WIDTH, side));
			int left = (screenResolution.x - side) / 2;
			int top = (screenResolution.y - side) / 2;
			framingRect = new Rect(left, top, left + side, top + side);
		}
		return framingRect;
	}

	/**
	 * The framing rectangle in preview-frame coordinates. In portrait the frame is landscape, so
	 * the screen's x and y axes are swapped.
	 */
	Rect getFramingRectInPreview() {
		if (framingRectInPreview == null) {
			Rect rect = getFramingRect();
			Point cameraResolution = configManager.getCameraResolution();
			Point screenResolution = configManager.getScreenResolution();
			if (configManager.isPortrait()) {
				framingRectInPreview = new Rect(rect.top * cameraResolution.x / screenResolution.y,
						rect.left * cameraResolution.y / screenResolution.x,
						rect.bottom * cameraResolution.x / screenResolution.y,
						rect.right * cameraResolution.y / screenResolution.x);
			} else {
				framingRectInPreview = new Rect(rect.left * cameraResolution.x / screenResolution.x,
						rect.top * cameraResolution.y / screenResolution.y,
						rect.right * cameraResolution.x / screenResolution.x,
						rect.bottom * cameraResolution.y / screenResolution.y);
			}
		}
		return framingRectInPreview;
	}

	/**
	 * The part of a preview frame (Y plane of the YUV data) inside the framing rectangle.
	 */
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		Rect rect = getFramingRectInPreview();
		return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
				rect.width(), rect.height(), false);
	}
}
