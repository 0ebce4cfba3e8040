package com.sellalio.app.special007.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.sellalio.app.special007.ui.me.qr.zxing.camera.CameraManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫码取景框：darkens the area around the square that CameraManager decodes, draws that frame, a
 * scan line and the possible result points the decoder reports. Nothing is drawn before the camera
 * was opened.
 */
public final class ViewfinderView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private List<ResultPoint> possibleResultPoints = new ArrayList<ResultPoint>();

	public ViewfinderView(Context context) {
		super(context);
	}

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Clears the drawn points and draws the viewfinder afresh. */
	public void drawViewfinder() {
		synchronized (this) {
			possibleResultPoints = new ArrayList<ResultPoint>();
		}
		invalidate();
	}

	/** Called from the decode thread with a point the decoder found; drawn in the frame. */
	public void addPossibleResultPoint(ResultPoint point) {
		synchronized (this) {
			possibleResultPoints.add(point);
		}
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		CameraManager cameraManager = CameraManager.get();
		Rect frame = cameraManager == null ? null : cameraManager.getFramingRect();
		if (frame == null) {
			return;
		}
		int width = getWidth();
		int height = getHeight();

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0x60000000);
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		paint.setColor(0xFF00CC00);
		canvas.drawRect(frame, paint);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xFFFF0000);
		int middle = frame.centerY();
		canvas.drawRect(frame.left + 4, middle - 1, frame.right - 4, middle + 2, paint);

		paint.setColor(0xC0FFBD21);
		synchronized (this) {
			for (ResultPoint point : possibleResultPoints) {
				canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6, paint);
			}
		}
	}
}
