/*
 * Renders favourite products as rows showing the name, shop price, struck-through market price,
 * sales count and an image. Each product is read from MyFavProductFragment.getProducts when its
 * row is drawn. New rows are inflated with the fragment's activity, and their views are cached in
 * a ProductViewHolder set as the tag. Recycled rows reuse that holder. Images load through
 * Universal Image Loader's singleton with one shared set of display options.
 */
package com.sellalio.app.special007.ui.me.fav;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp.ProductItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ProductAdapter extends BaseAdapter {
	private MyFavProductFragment fragment;

	public ProductAdapter(MyFavProductFragment fragment) {
		this.fragment = fragment;
	}

	public ProductItem getProduct(int position) {
		return fragment.getProducts().get(position);
	}

	@Override
	public int getCount() {
		return fragment.getProducts().size();
	}

	@Override
	public Object getItem(int position) {
		return getProduct(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Built once per adapter and used for every row. It shows a placeholder while loading and a
	 * default image for an empty URI or a failed load. It caches in memory and on disk, applies
	 * EXIF orientation, and decodes as RGB_565, which uses two bytes per pixel instead of four for
	 * ARGB_8888.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.def_image_loading)
	.showImageForEmptyUri(R.drawable.ic_default_image)
	.showImageOnFail(R.drawable.ic_default_image).cacheInMemory(true).cacheOnDisk(true)
	.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
	.build();
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.list_item_product_list, parent, false);
			holder = new ProductViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
			holder.marketPriceView = (TextView) convertView.findViewById(R.id.tv_market_price);
			holder.soldView = (TextView) convertView.findViewById(R.id.tv_sold);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_product);
			// setFlags replaces the paint's whole flag set, so anti-aliasing is switched back on
			// right after; both settings stay with the row when it is recycled.
			holder.marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			holder.marketPriceView.getPaint().setAntiAlias(true);
			holder.cartButton = (ImageButton) convertView.findViewById(R.id.ibtn_trolley);
			holder.deleteButton = (ImageButton) convertView.findViewById(R.id.ibtn_delete);
			// Hidden only when the row is inflated; recycled rows stay hidden because nothing here
			// shows the button again.
			holder.deleteButton.setVisibility(View.GONE);
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}
		ProductItem product = getProduct(position);
		holder.nameView.setText(product.getTradeName());
		holder.priceView.setText("￥:"+product.getShopsPrice());
		holder.marketPriceView.setText("￥:"+product.getMarketPrice());
		holder.soldView.setText("已售:" +product.getSaleAmount());
		ImageLoader.getInstance().displayImage(product.getTradePic1(), holder.imageView,displayOptions);
		return convertView;
	}

}
