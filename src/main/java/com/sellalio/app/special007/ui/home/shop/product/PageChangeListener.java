/*
 * Keeps the activity's page indicator text in step with the image pager by formatting the page
 * number and the adapter's page count into product_image_indicator.
 */
package com.sellalio.app.special007.ui.home.shop.product;

import android.support.v4.view.ViewPager;

import com.sellalio.app.special007.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ProductDetailActivity activity;

    PageChangeListener(ProductDetailActivity productDetailActivity) {
        activity = productDetailActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position is zero-based, so with 4 pictures the first page shows as 1 of 4 and the last
        // as 4 of 4.
        activity.pageIndicator.setText(activity.getString(R.string.product_image_indicator,
                position + 1, activity.imagePager.getAdapter().getCount()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
