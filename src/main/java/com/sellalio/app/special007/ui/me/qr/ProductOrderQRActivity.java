/*
 * Displays an order's take-over code as text and as a QR image, and polls the order's state until
 * it changes. initViews posts PollOrderRunnable after 1 second. Each run sends a request whose
 * OrderStatusCallback either reposts the runnable after 2 seconds or sends message 0 to
 * FinishHandler, which closes the screen with RESULT_OK. The back button, system back and
 * onDestroy remove any pending poll. encodeQrCode also writes the image as a PNG named after the
 * order id into AppConstants.cacheDirectory.
 */
package com.sellalio.app.special007.ui.me.qr;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.util.AppConstants;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 个人中心--产品已售--交易大厅--订单二维码
 * 
 */
public class ProductOrderQRActivity extends BaseActivity implements
		OnClickListener {
	/**
	 * Package-private because PollOrderRunnable reads it for each request.
	 */
	String orderId;
	private String takeOverCode;
	private int type;
	private TextView titleView;
	private TextView tipView;
	private TextView codeLabelView;
	private ImageView qrImageView;

	/**
	 * Reference state from the intent, -1 when the extra is missing; polling ends as soon as the
	 * server reports anything else.
	 */
	int orderState;

	/**
	 * Shared with PollOrderRunnable and OrderStatusCallback, which post pollRunnable and message 0
	 * through it.
	 */
	FinishHandler handler;
	Runnable pollRunnable = new PollOrderRunnable(this);

	@Override
	protected void onCreate(Bundle save) {
		super.onCreate(save);
		setContentView(R.layout.activity_product_order_qr);

		// Any exception while reading extras or building the views closes the screen at once.
		try {
			type = getIntent().getIntExtra("type", 0);
			orderState = getIntent().getIntExtra("orderState", -1);
			orderId = getIntent().getStringExtra("orderId");
			takeOverCode = getIntent().getStringExtra("takeOverCode");

			initViews();
		} catch (Exception e) {
			finish();
		}
	}

	void initViews() {
		titleView = (TextView) findViewById(R.id.tv_title);
		tipView = (TextView) findViewById(R.id.tv_tip);
		codeLabelView = (TextView) findViewById(R.id.tv_code_label);
		((TextView) findViewById(R.id.tv_code_value)).setText(takeOverCode);
		qrImageView = (ImageView) findViewById(R.id.iv_qr);

		// 准备视图
		prepareView();

		// 展示二维码
		showQrCode();

		findViewById(R.id.btn_back).setOnClickListener(this);

		handler = new FinishHandler(this);
		// The first poll starts 1 second after the views are ready; later polls are spaced 2
		// seconds apart by the callback.
		handler.postDelayed(pollRunnable, 1000L);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	private void showQrCode() {
		Display display = ((WindowManager) getSystemService(WINDOW_SERVICE))
				.getDefaultDisplay();
		int width = 0;
		// API 13 is HONEYCOMB_MR2, where Display.getSize first appears. The full screen width in
		// pixels becomes the side length of the square QR code.
		if (Build.VERSION.SDK_INT >= 13) {
			Point size = new Point();
			display.getSize(size);
			width = size.x;
		} else {
			width = display.getWidth(); // deprecated
		}
		try {
			// orderId is used as the PNG file name. A null takeOverCode yields a null bitmap, so
			// the ImageView is left without an image.
			Bitmap qrBitmap = encodeQrCode(this, width, takeOverCode, orderId);
			qrImageView.setImageBitmap(qrBitmap);
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

	private void prepareView() {
		// Type 0 and unknown types keep the texts defined in the layout; only type 1 switches to
		// the receipt-code texts.
		switch (type) {
		case 0:
			break;
		case 1:
			// 收货二维码
			titleView.setText("收货二维码");
			tipView.setText("提供给小七扫码确认收货");
			codeLabelView.setText("收货码");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Only a pending post is removed; a request already in flight can still repost, and
		// PollOrderRunnable's isFinishing check stops that next run.
		handler.removeCallbacks(pollRunnable);
		super.onDestroy();
	}

	@Override
	public void backAction(View v) {
		// Removing the pending poll before finishing keeps no further request from starting after
		// the user leaves.
		handler.removeCallbacks(pollRunnable);
		finish();
	}

	@Override
	public void onBackPressed() {
		// System back takes the same path as the on-screen back button.
		backAction(null);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			backAction(view);
			break;
		default:
			break;
		}
	}

	/**
	 * Creates a QR code from a string and also saves it as a PNG file named
	 * after fileName
	 * 
	 * @param text
	 *            text to encode
	 * @param size
	 *            size of resulting QR code (images are square so only one
	 *            dimension is required)
	 * @return QR code Image
	 * @throws WriterException
	 */
	public static Bitmap encodeQrCode(Context context, int size, String text,
			String fileName) throws WriterException {
		// Stays null when text is null, and that null is returned to the caller.
		Bitmap bitmap = null;
		FileOutputStream out = null;
		if (text != null) {
			// Hints are built only when some character is above 0xFF, and then error correction
			// level H is set as well. For example, "A1B2" gets null hints and the writer's
			// defaults, while text with a Chinese character gets UTF-8 and level H.
			String characterSet = chooseCharset(text);
			Map<EncodeHintType, Object> hints = null;
			if (characterSet != null) {
				hints = new EnumMap<EncodeHintType, Object>(
						EncodeHintType.class);
				hints.put(EncodeHintType.CHARACTER_SET, characterSet); // 设置字符编码
				hints.put(EncodeHintType.ERROR_CORRECTION,
						ErrorCorrectionLevel.H);
			}

			MultiFormatWriter qrCodeWriter = new MultiFormatWriter();
			BitMatrix matrix = null;
			try {
				// Both width and height use size, so the requested code is square.
				matrix = qrCodeWriter.encode(text, BarcodeFormat.QR_CODE, size,
						size, hints);
			} catch (IllegalArgumentException e) {
				// Unsupported format
				return bitmap;
			}

			// Pixels are stored row by row at index y * width + x; with width 720, point (3, 2)
			// lands at 1443.
			int width = matrix.getWidth();
			int height = matrix.getHeight();
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				int offset = y * width;
				for (int x = 0; x < width; x++) {
					pixels[offset + x] = matrix.get(x, y) ? Color.BLACK
							: Color.WHITE;
				}
			}

			bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

			// The logo is drawn over the centre. If overlayLogo returns null, the plain QR bitmap
			// is kept.
			Bitmap whiteBitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.logo);
			Bitmap bitmapFinal = overlayLogo(bitmap, whiteBitmap);
			if (bitmapFinal != null) {
				bitmap = bitmapFinal;
			}

			// The saved file and the returned bitmap are the same image. Write errors are printed
			// and the bitmap is still returned.
			try {
				out = new FileOutputStream(new File(AppConstants.cacheDirectory,
						fileName + ".png"));
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					out.close();
				} catch (Exception e) {
				}
			}
		}
		return bitmap;
	}

	/**
	 * Returns null when the base bitmap is null or has a zero width or height. Returns the base
	 * unchanged when the logo is null or zero-sized. Otherwise it returns a new bitmap with the
	 * scaled logo centred, or null if drawing throws.
	 */
	private static Bitmap overlayLogo(Bitmap bitmap, Bitmap whiteBitmap) {
		Bitmap overlayBitmap;
		int widthBitmap, heightBitmap;
		int widthWhiteBitmap, heightWhiteBitmap;

		if (bitmap == null) {
			overlayBitmap = null;
		} else {
			if (whiteBitmap == null) {
				overlayBitmap = bitmap;
			} else {
				widthBitmap = bitmap.getWidth();
				heightBitmap = bitmap.getHeight();
				widthWhiteBitmap = whiteBitmap.getWidth();
				heightWhiteBitmap = whiteBitmap.getHeight();

				if (widthBitmap == 0 || heightBitmap == 0) {
					return null;
				}
				if (widthWhiteBitmap == 0 || heightWhiteBitmap == 0) {
					return bitmap;
				} else {
					// compute scale of icon bitmap
					// 图标宽度缩放为二维码宽度的1/10
					float scaleFactor = widthBitmap * 1f / 10 / widthWhiteBitmap;
					// Example: a 720-pixel code with a 144-pixel logo gives 720 / 10 / 144 = 0.5,
					// so the logo is drawn 72 pixels wide.
					overlayBitmap = Bitmap.createBitmap(widthBitmap,
							heightBitmap, Config.ARGB_8888);
					try {
						Canvas canvas = new Canvas(overlayBitmap);
						canvas.drawBitmap(bitmap, 0, 0, null);
						// Scaling about the bitmap's centre keeps the logo centred. Its unscaled
						// top-left at (720 - 144) / 2 = 288 puts its middle at 360, which is the
						// pivot, so it stays at 360 after scaling.
						canvas.scale(scaleFactor, scaleFactor,
								widthBitmap / 2, heightBitmap / 2);
						canvas.drawBitmap(whiteBitmap,
								(widthBitmap - widthWhiteBitmap) / 2,
								(heightBitmap - heightWhiteBitmap) / 2, null);
						canvas.save(Canvas.ALL_SAVE_FLAG);
						canvas.restore();
					} catch (Exception e) {
						e.getStackTrace();
						// A null result makes encodeQrCode fall back to the QR code without the
						// logo.
						overlayBitmap = null;
					}
				}
			}
		}
		return overlayBitmap;
	}

	/**
	 * Choose the best charset for the contents
	 * 
	 * @param contents
	 * @return
	 */
	private static String chooseCharset(CharSequence contents) {
		// Returns "UTF-8" as soon as any character is above 0xFF, and null otherwise, including
		// for empty text. For example "é" (0xE9) gives null.
		for (int i = 0; i < contents.length(); ++i) {
			if (contents.charAt(i) > 0xFF) {
				return "UTF-8";
			}
		}
		return null;
	}
}
