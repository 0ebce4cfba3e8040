package com.sellalio.app.special007.image;

import android.view.View;

class PhotoTapListener implements uk.co.senab.photoview.i {
	final ImageDetailFragment fragment;

	PhotoTapListener(ImageDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * Any tap on the photo closes the hosting activity.
	 */
	@Override
	public void a(View view, float x, float y) {
		this.fragment.getActivity().finish();
	}

}
