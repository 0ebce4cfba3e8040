/*
 * Writes the selected ViewPager page position into PhotoActivity.index and ignores scroll events.
 */
package com.sellalio.app.special007.image;

import android.support.v4.view.ViewPager;

/**
 * Keeps PhotoActivity.index on the page shown, which the delete button removes.
 */
class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
	final PhotoActivity activity;

	PhotoPageChangeListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// ViewPager calls onPageSelected only when the selection changes, so the first page shown
		// does not set index here.
		activity.index = position;
	}
}
