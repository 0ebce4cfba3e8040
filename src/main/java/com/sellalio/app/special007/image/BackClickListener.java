/*
 * Click handler that finishes the given PhotoActivity and changes no selection state.
 */
package com.sellalio.app.special007.image;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final PhotoActivity activity;
	BackClickListener(PhotoActivity photoActivity) {
		this.activity = photoActivity;
	}
	
	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
