/*
 * Builds one ImageView per picture URL up front, starts each load through Universal Image Loader,
 * and gives the same views to the pager as pages are created and destroyed. The constructor also
 * sets the activity's indicator to page 1 of n and appends every URL to the activity's imageUrls,
 * which ImageClickListener passes to the viewer. Each view is tagged with its index and uses the
 * activity's shared imageClickListener.
 */
package com.sellalio.app.special007.ui.home.shop.product;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.sellalio.app.special007.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class ProductImagePagerAdapter extends PagerAdapter {

    /**
     * Pages are held in memory for the adapter's lifetime and are indexed by pager position.
     */
    private List<ImageView> views = new ArrayList<ImageView>();
    final ProductDetailActivity activity;

    public ProductImagePagerAdapter(ProductDetailActivity activity, Context context, List<String> dataSet) {
        this.activity = activity;
        // The list is created only when missing. URLs are appended to it, not used to replace it.
        if (activity.imageUrls == null) {
            activity.imageUrls = new ArrayList<String>();
        }
        // dataSet.size() is called here, so a null picture list throws.
        activity.pageIndicator.setText(activity.getString(R.string.product_image_indicator, 1, dataSet.size()));

        for (int i = 0; i < dataSet.size(); i++) {
            ImageView iv = new ImageView(context);
            ImageLoader.getInstance().displayImage(dataSet.get(i), iv);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // ImageClickListener reads this index back with parseInt on the tag's text.
            iv.setTag(i);
            iv.setOnClickListener(activity.imageClickListener);
            views.add(iv);
            activity.imageUrls.add(dataSet.get(i));
        }
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page object is its own view.
        return arg0 == arg1;
    }
}
