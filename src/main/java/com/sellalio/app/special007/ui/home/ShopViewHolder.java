/*
 * Caches the child views of one shop row, so ShopListAdapter can rebind a recycled row without
 * looking them up again. It also keeps the adapter that created it.
 */
package com.sellalio.app.special007.ui.home;

import android.widget.ImageView;
import android.widget.TextView;

class ShopViewHolder {

    final ShopListAdapter adapter;

    ImageView shopImage;
    ImageView commentBadge;
    TextView introView;
    TextView distanceView;
    TextView addressView;
    TextView nameView;

    ShopViewHolder(ShopListAdapter adapter) {
        this.adapter = adapter;
    }

}
