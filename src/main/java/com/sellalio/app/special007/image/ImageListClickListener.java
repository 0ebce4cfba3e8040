/*
 * Click handler that forwards the click to ImageListActivity.onBackClick with the clicked view.
 */
package com.sellalio.app.special007.image;

import android.view.View;

class ImageListClickListener implements View.OnClickListener {
	final ImageListActivity activity;
	
	ImageListClickListener(ImageListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.onBackClick(view);		
	}

}
