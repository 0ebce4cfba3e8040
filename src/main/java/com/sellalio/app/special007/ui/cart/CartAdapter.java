/*
 * Binds each shop cart from the activity's list to a row showing the shop name, its products, the
 * item count and the total price. For every product it inflates a sub-row with the price, a
 * struck-through market price, the quantity and an image. It tags those views so the shared
 * IncreaseListener and DecreaseListener can tell which shop and product a click belongs to. The
 * row's checkout button is tagged with the shop position and handled by CartActivity.onClick.
 */
package com.sellalio.app.special007.ui.cart;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp.ProductItem;
import com.sellalio.app.special007.http.resp.ShopCartBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CartAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Shows a loading image while fetching and a default picture for an empty or failing URL.
	 * Images are cached in memory and on disk and decoded as RGB_565, which uses two bytes per
	 * pixel.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading)
			.showImageForEmptyUri(R.drawable.post_dimgpic_default).showImageOnFail(R.drawable.post_dimgpic_default)
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	private View.OnClickListener increaseListener = new IncreaseListener(this);
	private View.OnClickListener decreaseListener = new DecreaseListener(this);
	CartActivity activity;

	public CartAdapter(CartActivity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(this.activity);
	}

	public ShopCartBean getCartItem(int position) {
		return activity.getCartList().get(position);
	}

	@Override
	public int getCount() {
		// Reads the activity's live list, so a reload followed by notifyDataSetChanged is enough
		// to change the row count.
		return activity.getCartList().size();
	}

	@Override
	public Object getItem(int position) {
		return getCartItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CartViewHolder vh = null;
		// Only the shop-level views are recycled through the holder; product sub-rows are removed
		// and rebuilt on every call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_cart2, parent, false);
			vh = new CartViewHolder(this);
			vh.nameText = (TextView) convertView.findViewById(R.id.textView_shopName);
			vh.totalPriceText = (TextView) convertView.findViewById(R.id.textView_totalPrice);
			vh.countText = (TextView) convertView.findViewById(R.id.textView_shopCount);
			vh.productContainer = (LinearLayout) convertView.findViewById(R.id.layout_cart_product_container);
			vh.checkoutButton = (TextView) convertView.findViewById(R.id.textView_WaitForOrder);
			convertView.setTag(vh);
		} else {
			vh = (CartViewHolder) convertView.getTag();
		}

		ShopCartBean cart = getCartItem(position);

		// 设置商店名字
		vh.nameText.setText(cart.getShopInfo().getRealName());

		// A null product list is treated as empty, which gives a row with zero items and ￥:0.00.
		List<ProductItem> prodList = cart.getProductList();
		int productCount = prodList == null ? 0 : prodList.size();
		// The total sums price times quantity over the products. For prices 12.5 x2 and 3 x1 it
		// shows ￥:28.00 and 3 items. A price that cannot be parsed adds nothing to the total,
		// while its quantity still counts toward the item total.
		float total = 0;
		int productTotalCount = 0;// 商品总数
		// 清空商品项
		vh.productContainer.removeAllViews();
		// 填充商品
		for (int i = 0; i < productCount; i++) {
			final ProductItem item = prodList.get(i);
			View pv = inflater.inflate(R.layout.item_cart_product2, vh.productContainer, false);

			TextView nameText = (TextView) pv.findViewById(R.id.textView_productName);
			nameText.setText(item.getTradeName());

			// 设置单项价格
			TextView priceText = (TextView) pv.findViewById(R.id.textView_productPrice);
			priceText.setText("￥:" + item.getShopsPrice());

			// 市场价
			TextView marketPriceText = (TextView) pv.findViewById(R.id.textView_productMarketPrice);
			marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 删除线
			marketPriceText.getPaint().setAntiAlias(true);
			marketPriceText.setText("￥:" + item.getMarketPrice());

			// 设置数量
			TextView countText = (TextView) pv.findViewById(R.id.textView_postCount);
			ImageButton increaseButton = (ImageButton) pv.findViewById(R.id.imageButton_cartUp);
			ImageButton decreaseButton = (ImageButton) pv.findViewById(R.id.imageButton_cartDown);
			countText.setText(item.getCartNumber() + "");

			productTotalCount += item.getCartNumber();

			try {
				total += Float.parseFloat(item.getShopsPrice()) * item.getCartNumber();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// 商品图片
			ImageView imageView = (ImageView) pv.findViewById(R.id.imageView_product);
			ImageLoader.getInstance().displayImage(item.getTradePic1(), imageView, displayOptions);
			increaseButton.setVisibility(View.VISIBLE);
			decreaseButton.setVisibility(View.VISIBLE);
			countText.setVisibility(View.VISIBLE);

			vh.productContainer.addView(pv);
			// 设置注册事件
			countText.setTag(i);

			// countText holds the product's index within the shop's list, the buttons hold the
			// item itself, and their parent holds the shop position. The listeners look up
			// textView_postCount inside that parent, so the count view must sit in the same parent
			// as the buttons.
			increaseButton.setTag(item);
			decreaseButton.setTag(item);

			((View) decreaseButton.getParent()).setTag(position);
			((View) increaseButton.getParent()).setTag(position);

			increaseButton.setOnClickListener(increaseListener);
			decreaseButton.setOnClickListener(decreaseListener);

		}
		vh.countText.setText("共 " + productTotalCount + " 件商品");
		vh.totalPriceText.setText("￥:" + String.format("%.2f", total));
		vh.checkoutButton.setText("结算");
		// 去结算
		vh.checkoutButton.setTag(position);
		vh.checkoutButton.setOnClickListener(activity);

		return convertView;
	}
}
