/*
 * Removes the currently shown photo from PhotoActivity's parallel lists. When it is the last
 * photo, it instead clears the whole shared selection and closes the activity.
 */
package com.sellalio.app.special007.image;

import android.view.View;

import com.sellalio.app.special007.util.FileUtils;
import com.sellalio.app.special007.util.ImageUtils;

class DeleteClickListener implements View.OnClickListener {
	final PhotoActivity activity;
	
	DeleteClickListener(PhotoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		if (this.activity.views.size() == 1) {
			// deleting the last photo resets the whole selection
			ImageUtils.images.clear();
			ImageUtils.selected.clear();
			ImageUtils.count = 0;
			FileUtils.clearCache();
			activity.finish();
		} else {
			// Takes the file name between the last slash and the last dot, so /sdcard/pic/a1.jpg
			// gives a1.
			String str = this.activity.paths.get(this.activity.index).substring(1 + this.activity.paths.get(this.activity.index).lastIndexOf("/"), this.activity.paths.get(this.activity.index).lastIndexOf("."));
			this.activity.bitmaps.remove(this.activity.index);
			this.activity.paths.remove(this.activity.index);
			this.activity.fileNames.add(str);
			this.activity.position--;
			// Views are detached and the list replaced before notifying, so the pager rebuilds its
			// pages from the shortened list.
			this.activity.viewPager.removeAllViews();
			this.activity.views.remove(this.activity.index);
			this.activity.adapter.setViews(this.activity.views);
			this.activity.adapter.notifyDataSetChanged();
		}
	}
}
