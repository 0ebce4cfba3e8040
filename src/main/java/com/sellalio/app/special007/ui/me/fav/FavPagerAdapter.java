/*
 * Serves the activity's fragments to the ViewPager by index, in list order.
 */
package com.sellalio.app.special007.ui.me.fav;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class FavPagerAdapter extends FragmentPagerAdapter {
	final FavListActivity activity;
	
	FavPagerAdapter(FavListActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}
	@Override
	public int getCount() {
		return activity.fragments.size();
	}

	@Override
	public Fragment getItem(int index) {
		return activity.fragments.get(index);
	}

	@Override
	public int getItemPosition(final Object object) {
		// POSITION_NONE makes the ViewPager treat every page as moved whenever the adapter is
		// notified, so all pages are rebuilt.
		return POSITION_NONE;
	}
}
