/*
 * Camera-based QR scanner that returns the decoded text to its caller. onResume opens the camera
 * at once if the preview surface already exists; otherwise it registers this class as the surface
 * callback, so surfaceCreated opens it later. initCamera opens the camera driver and creates the
 * CaptureActivityHandler when none exists. handleDecode and the manual-entry dialog both return
 * text under the "result" extra with RESULT_OK. onPause stops the handler and closes the driver,
 * and onDestroy shuts down the inactivity timer.
 */
package com.sellalio.app.special007.ui.me.qr;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.ui.me.qr.zxing.camera.CameraManager;
import com.sellalio.app.special007.ui.me.qr.zxing.decoding.CaptureActivityHandler;
import com.sellalio.app.special007.ui.me.qr.zxing.decoding.InactivityTimer;
import com.sellalio.app.special007.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.IOException;
import java.util.Vector;

/**
 * 个人中心--展示二维码--扫一扫
 * 
 */
public class ScanActivity extends BaseActivity implements Callback,
		OnClickListener {

	private CaptureActivityHandler handler;
	private ViewfinderView viewfinderView;
	/**
	 * Set in surfaceCreated and cleared in surfaceDestroyed; onResume uses it to choose between
	 * opening the camera now and waiting for the surface.
	 */
	private boolean hasSurface;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;

	@Override
	protected void onCreate(Bundle save) {
		super.onCreate(save);
		setContentView(R.layout.activity_qr_scan);

		CameraManager.init(getApplication());
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		findViewById(R.id.btn_submit).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view))
				.getHolder();
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			// Push buffers are required for camera preview surfaces on older Android releases;
			// newer releases ignore this setting.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			surfaceHolder.addCallback(this);
		}
		// Neither field is assigned anything but null in this class, so CaptureActivityHandler
		// always receives null formats and charset from here.
		decodeFormats = null;
		characterSet = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clearing the field lets the next initCamera build a fresh handler after the pause.
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard keeps the camera from being opened twice for one surface.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;

	}

	public ViewfinderView getViewfinder() {
		return viewfinderView;
	}

	/**
	 * Null before the camera has opened and after onPause.
	 */
	public Handler getHandler() {
		return handler;
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			// Open failures return silently and leave handler null, so no decoding handler exists
			// until a later attempt succeeds.
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (handler == null) {
			handler = new CaptureActivityHandler(this, decodeFormats,
					characterSet);
		}
	}

	public void refreshViewfinder() {
		viewfinderView.drawViewfinder();
	}

	/**
	 * 扫码成功
	 * 
	 * @param result
	 * @param barcode
	 */
	public void handleDecode(Result result, Bitmap barcode) {
		inactivityTimer.onActivity();
		playFeedback();

		handleResult(result.getText(), barcode);
	}

	/**
	 * 处理结果
	 * 
	 * @param resultString
	 * @param barcode
	 */
	private void handleResult(String resultString, Bitmap barcode) {
		// An empty result only shows a toast and keeps the scanner open; otherwise the text goes
		// back to the caller and the screen closes.
		if (TextUtils.isEmpty(resultString)) {
			Toast.makeText(this, "Scan failed!", Toast.LENGTH_SHORT).show();
		} else {
			Intent resultIntent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("result", resultString);
			resultIntent.putExtras(bundle);
			this.setResult(RESULT_OK, resultIntent);
			finish();// 扫描成功后 此界面销毁
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_submit:
			// 手动输入验证码
			showCodeDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * 输入验证框
	 */
	private void showCodeDialog() {
		LayoutInflater layoutInflater = getLayoutInflater();
		View view = layoutInflater.inflate(R.layout.alertdialog_edittext, null);

		final EditText inputEdiText = ((EditText) view
				.findViewById(R.id.ed_content));

		// The negative button has no listener, so it only dismisses the dialog and leaves the
		// scanner running.
		new AlertDialog.Builder(this).setIcon(R.drawable.safty_tip)
				.setTitle("请输入验证码").setView(view)
				.setPositiveButton("确认", new ManualCodeConfirmListener(this,
						inputEdiText)).setNegativeButton("取消", null).create()
				.show();
	}
}
