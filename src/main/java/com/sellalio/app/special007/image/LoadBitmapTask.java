/*
 * Background thread that decodes one image for BitmapCache, caches it under the given key and,
 * when a callback exists, posts a DisplayTask to the cache's handler.
 */
package com.sellalio.app.special007.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

class LoadBitmapTask extends Thread {

	final BitmapCache bitmapCache;
	private final boolean fromFile;
	private final String filePath;
	private final String thumbPath;
	private final String cacheKey;
	Bitmap bitmap;
	private final ImageCallback callback;
	private final ImageView imageView;

	LoadBitmapTask(BitmapCache bitmapCache, boolean fromFile,
			String filePath, String thumnailPath, String cacheKey,
			ImageCallback callback, ImageView imageView) {
		this.bitmapCache = bitmapCache;
		this.fromFile = fromFile;
		this.filePath = filePath;
		this.thumbPath = thumnailPath;
		this.cacheKey = cacheKey;
		this.callback = callback;
		this.imageView = imageView;
	}

	@Override
	public void run() {
		try {

			// Original files are decoded at full size, falling back to a sampled thumbnail if that
			// yields null; otherwise only the thumbnail is sampled. Exceptions are swallowed,
			// leaving bitmap null.
			if (fromFile) {
				bitmap = BitmapFactory.decodeFile(filePath);
				if (bitmap == null) {
					bitmap = bitmapCache.decodeSampledBitmap(thumbPath);
				}

			} else {
				bitmap = bitmapCache.decodeSampledBitmap(thumbPath);
			}

		} catch (Exception e) {
		}
		if (bitmap == null) {
			// This is null if ImageListActivity has not loaded it, in which case cacheBitmap
			// stores nothing.
			bitmap = ImageListActivity.defaultBitmap;
		}
		Log.e(bitmapCache.tag, "-------thumb------" + bitmap);
		bitmapCache.cacheBitmap(cacheKey, bitmap);
		if (callback != null) {
			DisplayTask displayTask = new DisplayTask(this,
					callback, imageView, thumbPath);

			bitmapCache.handler.post(displayTask);
		}
	}
}
