/*
 * Supplies a ViewPager with one ImageDetailFragment per image path, built on demand from that
 * position's path. A null path list gives no pages. The state-saving base class may destroy pages
 * that are out of view and rebuild them later through getItem.
 */
package com.sellalio.app.special007.image;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

class ImagePagerAdapter extends FragmentStatePagerAdapter {
	final ImagePageViewerActivity activity;
	private ArrayList<String> paths;

	public ImagePagerAdapter(ImagePageViewerActivity activity,
			FragmentManager fm, ArrayList images) {
		super(fm);
		this.activity = activity;
		this.paths = images;
	}

	public int getCount() {
		return this.paths == null ? 0 : this.paths.size();
	}

	public Fragment getItem(int position) {
		return ImageDetailFragment.newInstance((String) this.paths.get(position));
	}
}
