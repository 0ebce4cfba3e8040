/*
 * Caches the image and three text views of one goods cell; GoodsAdapter stores it as the cell's
 * tag.
 */
package com.sellalio.app.special007.ui.home.qianggou;

import android.widget.ImageView;
import android.widget.TextView;

public class GoodsViewHolder {

    public ImageView image;
    public TextView nameView;
    public TextView priceView;
    public TextView savingView;

}
