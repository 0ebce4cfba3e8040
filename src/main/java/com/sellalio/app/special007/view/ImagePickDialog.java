package com.sellalio.app.special007.view;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 选择图片来源：拍照 / 从相册选择 / 取消
 */
public class ImagePickDialog {

	/**
	 * title and message are optional lines above the choices. Picking an item calls
	 * listener.onItemPicked(0 for camera, 1 for album); cancel calls nothing.
	 */
	public static void show(Activity activity, ItemPickListener listener, String title, String message) {
		String head = title == null ? message : (message == null ? title : title + "\n" + message);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		if (head != null) {
			builder.setTitle(head);
		}
		builder.setItems(new String[] { "拍照", "从相册选择" }, new ImagePickClickListener(listener))
				.setNegativeButton("取消", null).create().show();
	}
}
