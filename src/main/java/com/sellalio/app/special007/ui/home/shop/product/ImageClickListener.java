/*
 * Opens ImagePageViewerActivity when a product picture is tapped, passing the tapped picture's
 * position and the activity's whole imageUrls list as extras.
 */
package com.sellalio.app.special007.ui.home.shop.product;

import android.content.Intent;
import android.view.View;

import com.sellalio.app.special007.image.ImagePageViewerActivity;

class ImageClickListener implements View.OnClickListener {
    final ProductDetailActivity activity;

    ImageClickListener(ProductDetailActivity productDetailActivity) {
        activity = productDetailActivity;
    }

    @Override
    public void onClick(View v) {
        // imageUrls stays null until ProductImagePagerAdapter is built after a successful detail
        // response, so taps before that do nothing.
        if (activity.imageUrls != null) {
            Intent intent = new Intent(activity, ImagePageViewerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The tag is the page index that ProductImagePagerAdapter set, so the third picture
            // opens at position 2.
            int index = Integer.parseInt(v.getTag().toString());
            intent.putExtra("position", index);
            intent.putExtra("url", activity.imageUrls);
            activity.startActivity(intent);
        }
    }

}
