/*
 * Callback for a loaded bitmap; DisplayTask passes the image path as params[0].
 */
package com.sellalio.app.special007.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageCallback {
	void onBitmapLoaded(ImageView imageView, Bitmap bitmap, Object... params);
}
