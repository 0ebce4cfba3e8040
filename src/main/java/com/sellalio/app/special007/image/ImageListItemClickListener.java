/*
 * Opens ImageGridActivity for the tapped bucket and passes its images under the extra key
 * imagelist.
 */
package com.sellalio.app.special007.image;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ImageListItemClickListener implements AdapterView.OnItemClickListener {
	final ImageListActivity activity;
	
	ImageListItemClickListener(ImageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(
				this.activity,
				ImageGridActivity.class);
		// The cast needs the list and its items to be serializable at runtime, and request code 1
		// tags the result.
		intent.putExtra(
				"imagelist",
				(Serializable) ((ImageBucket) this.activity.imageFolders
						.get(position)).images);
		this.activity.startActivityForResult(intent, 1);

	}

}
