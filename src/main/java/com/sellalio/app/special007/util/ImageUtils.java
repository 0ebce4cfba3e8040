package com.sellalio.app.special007.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sellalio.app.special007.image.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择的共享状态和解码工具
 */
public class ImageUtils {

	/** 预览中的图片及其路径 */
	public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	/** 已选图片的路径，最多 FileUtils.maxSelectCount 个 */
	public static List<String> paths = new ArrayList<String>();
	public static int position = 0;
	public static boolean needsReset = false;
	/** 之前已选中的图片 */
	public static List<ImageItem> selected = new ArrayList<ImageItem>();
	public static List<ImageItem> images = new ArrayList<ImageItem>();
	/** 应用生成的临时图片文件，清理时删除 */
	public static List<String> imagePaths = new ArrayList<String>();
	public static int count = 0;
	public static int imageCount = 0;

	/**
	 * Decodes a local image for full-screen display, at most 1000 px on each side.
	 */
	public static Bitmap decodeSampledBitmap(String path) {
		return decodeScaledBitmap(path, 1000, 1000);
	}

	/**
	 * Decodes with the smallest power-of-two sample size that fits the image in maxWidth x
	 * maxHeight.
	 */
	public static Bitmap decodeScaledBitmap(String path, int maxWidth, int maxHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		while (options.outWidth / sampleSize > maxWidth || options.outHeight / sampleSize > maxHeight) {
			sampleSize *= 2;
		}
		options.inSampleSize = sampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
