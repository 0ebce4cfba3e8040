/*
 * Closes the hosting activity when the photo inside an ImageDetailFragment is tapped.
 */
package com.sellalio.app.special007.image;

import android.view.View;

class PhotoTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener {
	final ImageDetailFragment fragment;

	PhotoTapListener(ImageDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPhotoTap(View view, float x, float y) {
		this.fragment.getActivity().finish();
	}

}
