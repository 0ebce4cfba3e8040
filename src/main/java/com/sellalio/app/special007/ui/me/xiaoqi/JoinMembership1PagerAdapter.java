/*
 * Serves a fixed list of prebuilt page views to the ViewPager, using each View itself as the page
 * key so isViewFromObject can compare by identity.
 */
package com.sellalio.app.special007.ui.me.xiaoqi;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class JoinMembership1PagerAdapter extends PagerAdapter {
	final JoinMembership1Activity activity;
	private List<View> views;

	public JoinMembership1PagerAdapter(JoinMembership1Activity activity, List pageViews) {
		this.activity = activity;
		this.views = pageViews;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// A null or empty list yields zero pages rather than a NullPointerException.
		if (views == null || views.size() <= 0) {
			return 0;
		}

		return views.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager drop and re-instantiate every page whenever
		// notifyDataSetChanged is called.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
