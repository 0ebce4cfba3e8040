/*
 * Draws the product rows of ProductListActivity straight from the activity's product list, so it
 * keeps no data and only needs notifyDataSetChanged after that list changes. Each row shows title,
 * price, a struck-through market price, sold count and an image loaded through Universal Image
 * Loader with shared display options. The plus and minus buttons get the row position as their tag
 * and share one listener each; the count and minus button appear only when the product is found in
 * the activity's cart.
 */
package com.sellalio.app.special007.ui.home.shop;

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
import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

     public class ProductListAdapter extends BaseAdapter {
          /**
           * One options object for all rows: a loading placeholder, a default logo for empty or
           * failed URIs, memory and disk caching, EXIF orientation handling and RGB_565 bitmaps,
           * which take two bytes per pixel.
           */
          DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
                  .showImageOnLoading(R.drawable.ic_product_loading)
                  .showImageForEmptyUri(R.drawable.default_logo1)
                  .showImageOnFail(R.drawable.default_logo1)
                  .cacheInMemory(true)
                  .cacheOnDisk(true)
                  .considerExifParams(true)
                  .bitmapConfig(Bitmap.Config.RGB_565)
                  .build();
          /**
           * Source of both the product list and the cart; the plus and minus listeners reach the
           * activity through this field.
           */
          ProductListActivity activity;

          public ProductListAdapter(ProductListActivity a){
               activity = a;
          }
          public ProductOrderDeatilResp.ProductItem getProduct(int position){
               return activity.getProductList().get(position);
          }

          @Override
          public int getCount() {
               return activity.getProductList().size();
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
          public View getView(int position, View convertView, ViewGroup parent) {
               ProductViewHolder holder;
               if(convertView == null){
                    // Inflating with the parent and false gives the row the list's layout params
                    // without attaching it; lookups and the strike-through paint flag are done
                    // only for new rows.
                    convertView = LayoutInflater.from(activity).inflate(R.layout.product_list_item_view,parent,false);
                    holder = new ProductViewHolder(this);
                    holder.titleView = (TextView) convertView.findViewById(R.id.product_title);
                    holder.priceView = (TextView) convertView.findViewById(R.id.product_price);
                    holder.marketPriceView = (TextView) convertView.findViewById(R.id.market_price);
                    holder.soldView = (TextView) convertView.findViewById(R.id.sold_count);
                    holder.imageView = (ImageView) convertView.findViewById(R.id.product_image);
                    holder.minusButton = (ImageButton) convertView.findViewById(R.id.action_minus);
                    holder.plusButton = (ImageButton) convertView.findViewById(R.id.action_plus);
                    holder.countView = (TextView) convertView.findViewById(R.id.product_count);
                    holder.marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.marketPriceView.getPaint().setAntiAlias(true);
                    convertView.setTag(holder);
               }else{
                    holder = (ProductViewHolder) convertView.getTag();
               }
               ProductOrderDeatilResp.ProductItem product = getProduct(position);
               holder.titleView.setText(product.getTradeName());
               holder.priceView.setText("￥:" + product.getShopsPrice());
               holder.marketPriceView.setText(""+product.getMarketPrice());
               holder.soldView.setText("已售:"+product.getSaleAmount());
               ImageLoader.getInstance().displayImage(product.getTradePic1(),holder.imageView,imageOptions);
               // Tags are rewritten on every bind because a recycled row may have shown another
               // position; the listeners parse them back to an index.
               holder.plusButton.setTag(position);
               holder.minusButton.setTag(position);
               holder.plusButton.setOnClickListener(plusListener);
               holder.minusButton.setOnClickListener(minusListener);
               // Cart lookup uses ProductItem.equals, the same match the plus and minus listeners
               // use.
               int idx = -1;
               if(activity.getCart().getProductList() != null){
                    for(int i = 0 , size = activity.getCart().getProductList().size(); i < size; i++){
                         if(product.equals(activity.getCart().getProductList().get(i))){
                              idx = i;
                              break;
                         }
                    }
               }
               // Hidden first so a recycled row that showed a count does not keep it for a product
               // that is not in the cart.
               holder.minusButton.setVisibility(View.GONE);
               holder.countView.setVisibility(View.GONE);
               if(idx != -1){
                    try{
                         holder.minusButton.setVisibility(View.VISIBLE);
                         holder.countView.setVisibility(View.VISIBLE);
                         // The count shown comes from the cart entry, not from the product object
                         // in the list.
                         holder.countView.setText(""+activity.getCart().getProductList().get(idx).getCartNumber());
                    }catch(Exception ex){

                    }
               }

               return convertView;
          }
          /**
           * Field initializers, so one instance of each listener serves every row this adapter
           * binds.
           */
          private View.OnClickListener plusListener = new PlusClickListener(this);
          private View.OnClickListener minusListener = new MinusClickListener(this);
          }
