package com.sellalio.app.special007.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件工具：保存、删除和清理缓存
 */
public class FileUtils {

	/** 最多可选图片数（选择界面提示"最多选择7张"） */
	public static int maxCount = 7;
	/** ImageUtils.paths 中最多保存的路径数 */
	public static int maxSelectCount = 7;
	/** 保存图片的目录，以"/"结尾 */
	public static String saveDir = AppConstants.cacheDirectory + "/save/";

	/**
	 * Writes the bitmap as JPEG to saveDir + fileName.
	 */
	public static void saveBitmap(Bitmap bitmap, String fileName) throws IOException {
		File dir = new File(saveDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		FileOutputStream out = new FileOutputStream(new File(dir, fileName));
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
		} finally {
			out.close();
		}
	}

	/**
	 * A full path is deleted as given; a bare file name is looked up in saveDir.
	 */
	public static void deleteFile(String fileName) {
		File file = fileName.startsWith("/") ? new File(fileName) : new File(saveDir + fileName);
		if (file.isFile()) {
			file.delete();
		}
	}

	/**
	 * Deletes the picked-image copies kept in saveDir (not cacheDirectory/cache, where forms keep
	 * their scaled upload copies across picks).
	 */
	public static void clearCache() {
		File[] files = new File(saveDir).listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isFile()) {
					file.delete();
				}
			}
		}
	}
}
