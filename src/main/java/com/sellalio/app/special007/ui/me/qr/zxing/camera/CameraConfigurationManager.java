package com.sellalio.app.special007.ui.me.qr.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * Reads the screen size and picks the camera preview size closest to it. In portrait the preview
 * is turned by 90 degrees, because camera frames are always delivered in landscape.
 */
final class CameraConfigurationManager {

	private final Context context;
	private Point screenResolution;
	private Point cameraResolution;

	CameraConfigurationManager(Context context) {
		this.context = context;
	}

	/**
	 * Done once, on the first open: remembers the screen size and the chosen preview size.
	 */
	void initFromCameraParameters(Camera camera) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
		cameraResolution = findBestPreviewSize(camera.getParameters(), screenResolution);
	}

	void setDesiredCameraParameters(Camera camera) {
		Camera.Parameters parameters = camera.getParameters();
		parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
		camera.setParameters(parameters);
		if (isPortrait()) {
			camera.setDisplayOrientation(90);
		}
	}

	boolean isPortrait() {
		return screenResolution.x < screenResolution.y;
	}

	Point getScreenResolution() {
		return screenResolution;
	}

	Point getCameraResolution() {
		return cameraResolution;
	}

	/**
	 * The supported size whose area and shape are nearest to the screen's, compared in the
	 * camera's landscape orientation. Without a size list the current preview size is kept.
	 */
	private static Point findBestPreviewSize(Camera.Parameters parameters, Point screen) {
		int screenLong = Math.max(screen.x, screen.y);
		int screenShort = Math.min(screen.x, screen.y);
		Camera.Size current = parameters.getPreviewSize();
		Point best = current == null ? new Point(screenLong, screenShort)
				: new Point(current.width, current.height);
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		if (sizes == null) {
			return best;
		}
		long bestDiff = Long.MAX_VALUE;
		for (Camera.Size size : sizes) {
			long diff = Math.abs((long) size.width - screenLong) + Math.abs((long) size.height - screenShort);
			if (diff < bestDiff) {
				bestDiff = diff;
				best = new Point(size.width, size.height);
			}
		}
		return best;
	}
}
