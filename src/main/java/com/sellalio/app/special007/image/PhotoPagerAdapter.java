/*
 * Pages a list of prebuilt views for PhotoActivity, adding the list's views to the pager and
 * removing them directly.
 */
package com.sellalio.app.special007.image;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class PhotoPagerAdapter extends PagerAdapter {
	private ArrayList<View> views;
	/**
	 * Cached list size; setViews must be called after the list changes so it stays in step.
	 */
	private int itemCount;
	final PhotoActivity photoActivity;

	public PhotoPagerAdapter(PhotoActivity photoActivity, ArrayList views) {
		this.photoActivity = photoActivity;
		this.views = views;
		itemCount = views == null ? 0 : views.size();
	}

	public void setViews(ArrayList<View> views) {
		this.views = views;
		itemCount = (views == null ? 0 : views.size());
	}

	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) views.get(position % itemCount));
	}

	@Override
	public void finishUpdate(View container) {
		
	}

	public int getCount() {
		return itemCount;
	}

	public int getItemPosition(Object object) {
		// -2 is PagerAdapter.POSITION_NONE, so every page is rebuilt on notifyDataSetChanged,
		// which the delete flow relies on.
		return -2;
	}

	public Object instantiateItem(View container, int position) {
		try {
			((ViewPager) container).addView(
					(View) views.get(position % itemCount), 0);
		} catch (Exception e) {
		}

		// The view itself serves as the page key, which matches the identity check in
		// isViewFromObject.
		return views.get(position % itemCount);
	}

	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
