/*
 * Supplies the favourite-shop rows to a list view, reading the shop list from MyFavShopFragment on
 * every call rather than keeping its own copy. getView inflates shop_item once per recycled row
 * and caches its views in a ShopViewHolder stored as the view's tag. bindView then fills the text
 * fields, starts the icon loading through the shared ImageLoader and picks a rating badge. Because
 * count and items come straight from the fragment, the fragment has to call notifyDataSetChanged
 * after changing its list.
 */
package com.sellalio.app.special007.ui.me.fav;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.ShopListResp.ShopBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShopListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private MyFavShopFragment fragment;
	/**
	 * Shared by every row; RGB_565 halves bitmap memory compared with ARGB_8888 at the cost of
	 * transparency.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()// 默认图
			.showImageOnLoading(R.drawable.shop_icon_default) // 设置图片在下载期间显示的图片
			.showImageForEmptyUri(R.drawable.shop_icon_error)// 设置图片Uri为空或是错误的时候显示的图片
			.showImageOnFail(R.drawable.shop_icon_error) // 设置图片加载/解码过程中错误时候显示的图片
			.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
			.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
			.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();

	public ShopListAdapter(MyFavShopFragment fragment) {
		this.fragment = fragment;
		// The inflater is taken from the fragment's activity at construction, so the adapter must
		// be created after the fragment is attached.
		inflater = LayoutInflater.from(fragment.getActivity());
	}

	private void bindView(ShopViewHolder holder, ShopBean shop) {
		ImageLoader.getInstance().displayImage(shop.getShopsPicS(),
				holder.icon, options);
		holder.intro.setText(shop.getIntro());
		holder.distance.setText(shop.getGpsDistance());
		holder.address.setText(shop.getCorpAddress());
		holder.name.setText(shop.getRealName());
		// Levels 3, 4 and 5 get their own badge; any other value, such as 0 or 2, falls back to
		// the level 3 badge.
		switch (shop.getCommentLevel()) {
		case 3:
			holder.level.setBackgroundResource(R.drawable.shop_level_3);
			break;
		case 4:
			holder.level.setBackgroundResource(R.drawable.shop_level_4);
			break;
		case 5:
			holder.level.setBackgroundResource(R.drawable.shop_level_5);
			break;
		default:
			holder.level.setBackgroundResource(R.drawable.shop_level_3);
			break;
		}
	}

	public ShopBean getShop(int position) {
		return (ShopBean) fragment.getShops().get(position);
	}

	@Override
	public int getCount() {
		return fragment.getShops().size();
	}

	@Override
	public Object getItem(int position) {
		return getShop(position);
	}

	@Override
	public long getItemId(int position) {
		// Row position doubles as the id, so ids shift when shops are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.shop_item, parent, false);
			holder = new ShopViewHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.shop_icon);
			holder.intro = (TextView) convertView.findViewById(R.id.shop_intro);
			holder.distance = (TextView) convertView
					.findViewById(R.id.shop_distance);
			holder.address = (TextView) convertView
					.findViewById(R.id.shop_address);
			holder.name = (TextView) convertView.findViewById(R.id.shop_name);
			holder.level = (ImageView) convertView
					.findViewById(R.id.shop_comment_level);
			convertView.setTag(holder);
		} else {
			holder = (ShopViewHolder) convertView.getTag();
		}
		bindView(holder, getShop(position));
		return convertView;
	}

}
