/*
 * Applies a loaded thumbnail to an image grid cell, and logs under the adapter's tag when the view
 * or bitmap is null or the cell now shows another image.
 */
package com.sellalio.app.special007.image;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

class GridImageCallback implements ImageCallback {
	final ImageGridAdapter adapter;

	GridImageCallback(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onBitmapLoaded(ImageView imageView, Bitmap bitmap,
			Object... params) {
		if ((imageView == null) || (bitmap == null))
			Log.e(this.adapter.tag, "callback, bmp null");
		else {
			// params[0] must hold the image path, as DisplayTask supplies it.
			String str = (String) params[0];
			// only show the bitmap if the view still belongs to the same image
			if ((str != null) && (str.equals((String) imageView.getTag()))) {
				imageView.setImageBitmap(bitmap);
			} else {
				Log.e(this.adapter.tag, "callback, bmp not match");
			}
		}

	}

}
