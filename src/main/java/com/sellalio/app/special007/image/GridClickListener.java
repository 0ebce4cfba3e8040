/*
 * Click handler that forwards the click to ImageGridActivity.onBackClick with the clicked view.
 */
package com.sellalio.app.special007.image;

import android.view.View;

class GridClickListener implements View.OnClickListener {
	final ImageGridActivity activity;

	GridClickListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.onBackClick(view);
	}

}
