/*
 * Loads local images into ImageViews through a soft-referenced memory cache. displayImage picks
 * the original path when one is given, else the thumbnail path, and uses a cached bitmap if it is
 * still held; otherwise it blanks the view and starts a LoadBitmapTask thread, which decodes the
 * file, stores it with cacheBitmap and posts display work through handler.
 */
package com.sellalio.app.special007.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 图片加载类
 * 
 */
public class BitmapCache extends Activity {
	public Handler handler = new Handler();
	public final String tag = getClass().getSimpleName();

	private HashMap<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();


	/**
	 * Reads only the bounds first, then takes the smallest power of two that brings both sides to
	 * 256 or less: a 1000x600 image fails at shifts 0 and 1 and passes at shift 2 (250x150),
	 * giving inSampleSize 4. The file is reopened because the bounds pass has already consumed the
	 * first stream.
	 */
	public Bitmap decodeSampledBitmap(String filePath) throws IOException {
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(
				new File(filePath)));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
		in.close();
		int i = 0;
		while (true) {
			if ((options.outWidth >> i <= 256)
					&& (options.outHeight >> i <= 256)) {
				in = new BufferedInputStream(new FileInputStream(new File(
						filePath)));
				options.inSampleSize = (int) Math.pow(2.0D, i);
				options.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeStream(in, null, options);
				in.close();
				break;
			}
			i += 1;
		}
		return bitmap;
	}

	/**
	 * 加载图片
	 * 先从缓存取，取不到从本地取
	 */
	public void displayImage(ImageView imageView, String filePath,
			String thumnailPath, ImageCallback callback) {
		if (TextUtils.isEmpty(filePath) && TextUtils.isEmpty(thumnailPath)) {
			Log.e(tag, "no paths pass in");
			return;
		}

		String path;
		boolean isOriginal;
		if (!TextUtils.isEmpty(filePath)) {
			isOriginal = true;
			path = filePath;
		} else {
			if (TextUtils.isEmpty(thumnailPath)) {
				return;
			}
			isOriginal = false;
			path = thumnailPath;
		}
		
		if (cache.containsKey(path)) {
			SoftReference<Bitmap> reference = cache.get(path);
			// A soft reference may have been cleared, so a present key can still give null and
			// fall through to a reload.
			Bitmap bitmap = reference.get();

			if (bitmap != null) {
				if (callback != null) {
					callback.onBitmapLoaded(imageView, bitmap, thumnailPath);
				}
				imageView.setImageBitmap(bitmap);
				Log.d(tag, "hit cache");
				return;
			}
		}

		imageView.setImageBitmap(null);

		LoadBitmapTask task = new LoadBitmapTask(this, isOriginal, filePath,
				thumnailPath, path, callback, imageView);
		task.start();
	}

	public void cacheBitmap(String cacheKey, Bitmap bitmap) {
		if (TextUtils.isEmpty(cacheKey) || bitmap == null) {
			return;
		}

		cache.put(cacheKey, new SoftReference<Bitmap>(bitmap));
	}

}
