/*
 * Pager adapter over a fixed list of image views, one per page. Each page object is the view
 * itself, added to the pager when shown and removed when dropped.
 */
package com.sellalio.app.special007.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Pages of SlideShowView: the prebuilt image views, one per advert.
 */
class SlideShowAdapter extends PagerAdapter {
	private final List<ImageView> pages;

	SlideShowAdapter(List<ImageView> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Page objects are the views themselves, so identity decides the match.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
