/*
 * Keeps the membership intro pager's controls in step with the selected page: the "current of
 * total" label, the close button that appears only on the last page, and the left and right corner
 * images.
 */
package com.sellalio.app.special007.ui.me.xiaoqi;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.sellalio.app.special007.R;

class JoinMembership1PageListener implements OnPageChangeListener {
	final JoinMembership1Activity activity;

	JoinMembership1PageListener(JoinMembership1Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int position) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Example: position 2 of 5 pages formats the string with 3 and 5, since pager positions
		// start at 0.
		activity.pageIndicator.setText(activity.getString(
				R.string.tip_current_page,
				position + 1,
				activity.viewPager.getAdapter().getCount()));

		if (position == activity.viewPager.getAdapter().getCount() - 1) {
			activity.closeButton.startAnimation(activity.fadeIn);// 淡入效果
			activity.closeButton.setVisibility(View.VISIBLE);// 显示立即专属会员
		} else {
			// The fade-out runs only when leaving the last page, so moving between earlier pages
			// does not replay the animation on a button that is already gone.
			if (activity.closeButton.getVisibility() == View.VISIBLE) {
				activity.closeButton.startAnimation(activity.fadeOut);
				activity.closeButton.setVisibility(View.GONE);
			}
		}

		// The first-page check comes before the last-page check, so with a single page the left
		// image is hidden and the right one is shown.
		if (position == 0) {// 第1页
			activity.leftImage.setVisibility(View.INVISIBLE);// 左下维
			activity.rightImage.setVisibility(View.VISIBLE);// 右下维
		} else if (position == activity.viewPager.getAdapter().getCount() - 1) {// 最后一页
			activity.leftImage.setVisibility(View.VISIBLE);
			activity.rightImage.setVisibility(View.INVISIBLE);
		} else {// 中间页
			activity.leftImage.setVisibility(View.VISIBLE);
			activity.rightImage.setVisibility(View.VISIBLE);
		}
	}
}
