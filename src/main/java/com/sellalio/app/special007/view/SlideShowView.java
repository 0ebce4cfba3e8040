/*
 * Advert carousel built from a ViewPager and a dot row laid over its bottom. setAdverts rebuilds
 * both from the response, with one image page and one dot per advert. Each page is tagged with its
 * index so a tap maps back to its advert. The view is its own Runnable: while more than one page
 * exists it advances the pager and reposts itself every INTERVAL. Every restart removes pending
 * posts first, so at most one is queued. Page changes recolour the dots.
 */
package com.sellalio.app.special007.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.AdverResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播：one page per advert picture, dots below, the next page every 4 s; a tap on a page
 * calls the OnAdvertClickListener with that advert.
 */
public class SlideShowView extends FrameLayout implements Runnable, View.OnClickListener,
		ViewPager.OnPageChangeListener {

	/**
	 * Milliseconds between automatic page turns.
	 */
	private static final long INTERVAL = 4000L;

	private ViewPager pager;
	private LinearLayout dots;
	/**
	 * Parallel to pages: index i is the advert of page i and of dot i.
	 */
	private List<AdverResponse.AdverBean> adverts = new ArrayList<AdverResponse.AdverBean>();
	private List<ImageView> pages = new ArrayList<ImageView>();
	private OnAdvertClickListener advertClickListener;
	/**
	 * The image loader caches pictures in memory and on disk.
	 */
	private final DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
			.cacheOnDisk(true).build();

	public SlideShowView(Context context) {
		super(context);
		init(context);
	}

	public SlideShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		pager = new ViewPager(context);
		pager.addOnPageChangeListener(this);
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		dots = new LinearLayout(context);
		int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
		dots.setPadding(padding, padding, padding, padding);
		addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
	}

	public void setOnAdvertClickListener(OnAdvertClickListener listener) {
		advertClickListener = listener;
	}

	/**
	 * Replaces the pages with the response's pictures (none for a null list) and restarts the
	 * rotation.
	 */
	public void setAdverts(AdverResponse response) {
		// Stops the rotation before the lists it reads are replaced.
		removeCallbacks(this);
		// A null list becomes empty, which gives no pages, no dots and no rotation.
		adverts = response.getPicList() == null ? new ArrayList<AdverResponse.AdverBean>() : response.getPicList();
		pages = new ArrayList<ImageView>();
		dots.removeAllViews();
		for (int i = 0; i < adverts.size(); i++) {
			ImageView page = new ImageView(getContext());
			page.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Index tag read back by onClick.
			page.setTag(i);
			page.setOnClickListener(this);
			ImageLoader.getInstance().displayImage(adverts.get(i).getPicUrl(), page, options);
			pages.add(page);
			ImageView dot = new ImageView(getContext());
			// Padding is in raw pixels here, not dp.
			dot.setPadding(8, 0, 8, 0);
			dots.addView(dot);
		}
		// A fresh adapter for each set, so the pager drops the old pages.
		pager.setAdapter(new SlideShowAdapter(pages));
		// Called directly so the first dot is highlighted for the new set.
		onPageSelected(0);
		startRotation();
	}

	private void startRotation() {
		removeCallbacks(this);
		// With zero or one page there is nothing to rotate to.
		if (pages.size() > 1) {
			postDelayed(this, INTERVAL);
		}
	}

	@Override
	public void run() {
		if (pages.size() > 1) {
			// Wraps to the first page after the last: with 3 pages, page 2 becomes (2+1)%3 = 0.
			pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
			postDelayed(this, INTERVAL);
		}
	}

	@Override
	public void onClick(View v) {
		// The position is checked against the current advert list before it is used.
		int position = (Integer) v.getTag();
		if (advertClickListener != null && position < adverts.size()) {
			advertClickListener.onAdvertClick(adverts.get(position), position);
		}
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < dots.getChildCount(); i++) {
			((ImageView) dots.getChildAt(i)).setImageResource(i == position ? R.drawable.dot_small_highlight
					: R.drawable.dot_small_black);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Resumes the rotation when the view is attached again after detaching stopped it.
		startRotation();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removes the pending post so the view stops paging while it is off screen.
		removeCallbacks(this);
		super.onDetachedFromWindow();
	}
}
