/*
 * Confirm button handler for PhotoActivity: it hands the activity's bitmaps, paths and position
 * back to ImageUtils, deletes each recorded file name with ".JPEG" appended, then closes the
 * activity.
 */
package com.sellalio.app.special007.image;

import android.view.View;

import com.sellalio.app.special007.util.FileUtils;
import com.sellalio.app.special007.util.ImageUtils;

class ConfirmClickListener implements View.OnClickListener {
	final PhotoActivity activity;

	ConfirmClickListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ImageUtils.bitmaps = activity.bitmaps;
		ImageUtils.paths = activity.paths;
		ImageUtils.position = activity.position;
		for (int i = 0; i < activity.fileNames.size(); i++) {
			FileUtils.deleteFile(activity.fileNames.get(i) + ".JPEG");
		}
		activity.finish();
	}

}
