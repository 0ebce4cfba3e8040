/*
 * Updates the viewer's page indicator when a page is selected, while the scroll callbacks do
 * nothing.
 */
package com.sellalio.app.special007.image;

import android.support.v4.view.ViewPager;
import com.sellalio.app.special007.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	
	final ImagePageViewerActivity activity;

	PageChangeListener(ImagePageViewerActivity activity) {
		this.activity = activity;
	}

	public void onPageScrollStateChanged(int state) {
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageSelected(int position) {
		// Position is zero-based, so selecting position 2 of 5 pages formats the indicator with 3
		// and 5.
		this.activity.pageIndicator.setText(this.activity.getString(R.string.viewpager_indiator,
				position + 1, this.activity.viewPager.getAdapter().getCount()));
	}

}
