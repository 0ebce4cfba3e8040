/*
 * Turns a list of shop records into list rows. getView inflates the given layout for each new row,
 * caches its child views in a ShopViewHolder stored as the row's tag, and calls bindView. bindView
 * fills those views from the shop at that position and loads the picture through the shared
 * ImageLoader with displayOptions. The caller's list is kept by reference, so the caller must call
 * notifyDataSetChanged after changing it.
 */
package com.sellalio.app.special007.ui.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.ShopListResp;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ShopListAdapter extends BaseAdapter {

    /**
     * The constructor always replaces this with the caller's list, so a null argument makes
     * getCount throw.
     */
    private List<ShopListResp.ShopBean> shops = new ArrayList<>();
    private Context context;
    private int layoutId;
    /**
     * One set of options serves every row. It shows a loading drawable while fetching and a
     * default drawable for an empty URI or a failed load. It caches in memory and on disk, honours
     * EXIF orientation, and decodes RGB_565 bitmaps at two bytes per pixel instead of four.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_shop_loading)
            .showImageForEmptyUri(R.drawable.ic_shop_default)
            .showImageOnFail(R.drawable.ic_shop_default)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    public ShopListAdapter(Context context, int layoutId, List<ShopListResp.ShopBean> shops) {
        this.shops = shops;
        this.context = context;
        this.layoutId = layoutId;
    }

    /**
     * Runs for new and recycled rows alike, so it must set every view; a view left unset would
     * keep the previous shop's value.
     */
    private void bindView(ShopViewHolder vh, ShopListResp.ShopBean shop) {
        ImageLoader.getInstance().displayImage(shop.getShopsPicS(), vh.shopImage, displayOptions);
        vh.introView.setText(shop.getIntro());
        vh.distanceView.setText(shop.getGpsDistance());
        vh.addressView.setText(shop.getCorpAddress());
        vh.nameView.setText(shop.getRealName());
        // rating badge: levels 3 to 5, anything else shows the level-3 badge
        switch (shop.getCommentLevel()) {
            case 3:
                vh.commentBadge.setBackgroundResource(R.drawable.shop_level3);
                break;
            case 4:
                vh.commentBadge.setBackgroundResource(R.drawable.shop_level4);
                break;
            case 5:
                vh.commentBadge.setBackgroundResource(R.drawable.shop_level5);
                break;
            default:
                vh.commentBadge.setBackgroundResource(R.drawable.shop_level3);
                break;
        }
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public Object getItem(int i) {
        return shops.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions double as ids, so an id does not follow a shop when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup parent) {
        ShopListResp.ShopBean shop = shops.get(i);
        ShopViewHolder holder;
        if (v == null) {
            // With a null parent, the layout parameters on the row layout's root are not applied.
            v = LayoutInflater.from(context).inflate(layoutId, null);
            holder = new ShopViewHolder(this);
            holder.shopImage = (ImageView) v.findViewById(R.id.shop_pic);
            holder.commentBadge = (ImageView) v.findViewById(R.id.badge);
            holder.introView = (TextView) v.findViewById(R.id.intro_text);
            holder.distanceView = (TextView) v.findViewById(R.id.distance_text);
            holder.addressView = (TextView) v.findViewById(R.id.address_text);
            holder.nameView = (TextView) v.findViewById(R.id.name_text);
            // The tag carries the holder, so recycled rows skip the findViewById lookups.
            v.setTag(holder);
        } else {
            holder = (ShopViewHolder) v.getTag();
        }
        bindView(holder, shop);
        return v;
    }
}
