/*
 * Binds the activity's product list to the grid. It reads the list through getProducts each time
 * instead of keeping a copy, so it only needs notifyDataSetChanged after the activity refills that
 * list. For each row it shows title, price, savings, remaining stock with a fill bar, and an image
 * loaded through ImageLoader. It also sets the action button by the activity's phase: before start
 * the tap goes to CartClickListener, during the sale to BuyNowClickListener, and after the end the
 * button is hidden. The product is stored on the button so those listeners can find it.
 */
package com.sellalio.app.special007.ui.panicbuying;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp.ProductItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ProductAdapter extends BaseAdapter {
	/**
	 * Images are cached in memory and on disk and decoded as RGB_565, with stub and empty
	 * placeholders for loading, a missing address, or a failed load.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_stub)
			.showImageForEmptyUri(R.drawable.ic_empty)
			.showImageOnFail(R.drawable.ic_empty).cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	private LayoutInflater inflater;
	private PanicBuyingActivity activity;

	public ProductAdapter(PanicBuyingActivity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(this.activity);
	}

	public ProductItem getProduct(int position) {
		return this.activity.getProducts().get(position);
	}

	@Override
	public int getCount() {
		return this.activity.getProducts().size();
	}

	@Override
	public Object getItem(int position) {
		return getProduct(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ProductViewHolder holder = null;
		// A new row's child views are looked up once and kept in a holder; recycled rows reuse it
		// from their tag.
		if (view == null) {
			holder = new ProductViewHolder(this);
			view = this.inflater.inflate(R.layout.row_product_sort, parent,
					false);
			holder.productImage = (ImageView) view
					.findViewById(R.id.row_productImg);
			holder.titleText = (TextView) view
					.findViewById(R.id.row_productTitle);
			holder.priceText = (TextView) view
					.findViewById(R.id.row_productPrice);
			holder.savingText = (TextView) view
					.findViewById(R.id.row_productSaving);

			holder.stockText = (TextView) view
					.findViewById(R.id.row_productStock);
			holder.buyButton = (ImageButton) view
					.findViewById(R.id.row_buyButton);
			holder.progressBar = (ProgressBar) view
					.findViewById(R.id.row_progress);

			view.setTag(holder);
		} else {
			holder = (ProductViewHolder) view.getTag();
		}

		ProductItem product = getProduct(position);
		// A sale amount that doesn't parse counts as 0.
		int saleAmount = 0;
		try {
			saleAmount = Integer.parseInt(product.getSaleAmount());
		} catch (Exception e) {
		}

		// totalCount minus saleAmount is just the inventory. Example: inventory 30 and sale amount
		// "10" give total 40, stock text 30, and with a max of 100 a progress of ceil(30*100/40) =
		// 75.
		int totalCount = product.getInventory() + saleAmount;
		holder.stockText.setText("库存:" + (totalCount - saleAmount));
		try {
			holder.progressBar
			.setProgress((int) Math
			.ceil((totalCount - saleAmount) * 1.0f
					* holder.progressBar.getMax() / totalCount));
		} catch (Exception e) {
		}
		holder.titleText.setText(product.getTradeName());
		holder.priceText.setText("￥:" + product.getShopsPrice());
		// Example: market price "12.50" and shop price "9.90" give 省 2.60元; if either price fails
		// to parse, the text is blank.
		try {
			holder.savingText.setText("省 "
					+ String.format(
							"%.2f",
							Double.parseDouble(product.getMarketPrice())
									- Double.parseDouble(product
											.getShopsPrice())) + "元");
		} catch (Exception e) {
			holder.savingText.setText("");
		}

		ImageLoader.getInstance().displayImage(product.getTradePic1(),
				holder.productImage, displayOptions);
		holder.buyButton.setTag(product);
		// Recycled rows are reset on every bind, so a row never keeps a listener or visibility
		// from another phase.
		if (activity.phase == 0) {
			holder.buyButton.setVisibility(View.VISIBLE);
			holder.buyButton.setBackgroundResource(R.drawable.shop_car_select);
			holder.buyButton.setOnClickListener(this.activity.cartClickListener);
		} else if (activity.phase == 1) {
			holder.buyButton.setVisibility(View.VISIBLE);
			holder.buyButton.setBackgroundResource(R.drawable.pb_buy_button_bg);
			holder.buyButton
					.setOnClickListener(this.activity.buyNowClickListener);
		} else {
			holder.buyButton.setVisibility(View.INVISIBLE);
		}
		return view;
	}
}
