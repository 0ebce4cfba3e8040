/*
 * Adapts OrderListFragment's order list to ListView rows. It reads that list live through
 * getOrders, so it holds no copy and needs notifyDataSetChanged after each change. Each row shows
 * the shop name, the paid amount with tip, a status name, one inflated sub-view per bought item,
 * the summed item count and up to two action buttons chosen by order state. Button taps go to
 * PayClickListener and OrderActionClickListener, which get the state and row position at bind
 * time. The order itself is stored as the image's tag for QrClickListener.
 */
package com.sellalio.app.special007.ui.orders;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.ProductOrderListResp;
import com.sellalio.app.special007.util.AppConstants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {
    OrderListFragment fragment;
    private LayoutInflater inflater;
    /**
     * Shared options for item pictures: a placeholder while loading, no_photo for an empty URI or
     * a failure, memory and disk caching, EXIF-aware orientation, and RGB_565 bitmaps, which use
     * half the memory per pixel of ARGB_8888.
     */
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.loading_bg)
            .showImageForEmptyUri(R.drawable.no_photo)
            .showImageOnFail(R.drawable.no_photo)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    public OrderListAdapter(OrderListFragment fragment) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(fragment.getActivity());
    }

    /**
     * The position must be below getCount, or List.get throws.
     */
    public ProductOrderListResp.ProductOrderListItem getOrder(int position) {
        return (ProductOrderListResp.ProductOrderListItem) this.fragment.getOrders().get(position);
    }

    @Override
    public int getCount() {
        return this.fragment.getOrders().size();
    }

    @Override
    public Object getItem(int position) {
        return this.getOrder(position);
    }

    /**
     * Row ids are plain positions, so they shift when orders are removed or reloaded.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder item;
        // A recycled row already carries its ViewHolder as its tag, so the findViewById lookups
        // happen only once per inflated row.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.product_order_item, parent, false);
            item = new ViewHolder(this);
            item.orderNo = (TextView) convertView.findViewById(R.id.txt_order_no);
            item.productName = (TextView) convertView.findViewById(R.id.txt_pname);
            item.statusText = (TextView) convertView.findViewById(R.id.txt_status);
            item.actionLayout = (LinearLayout) convertView.findViewById(R.id.action_layout);
            item.priceText = (TextView) convertView.findViewById(R.id.txt_price);
            item.countText = (TextView) convertView.findViewById(R.id.txt_product_count);
            item.timeText = (TextView) convertView.findViewById(R.id.txt_time);
            item.productImage = (ImageView) convertView.findViewById(R.id.product_image);
            convertView.setTag(item);
        } else {
            item = (ViewHolder) convertView.getTag();
        }
        ProductOrderListResp.ProductOrderListItem info = this.getOrder(position);
        item.orderNo.setText(info.getShopName());
        List<ProductOrderListResp.ProductOrderListBuyItem> buyList =  info.getBuyList();
        // A null buy list is treated as empty, giving no item views and a count of 0.
        int len = buyList == null ? 0 : buyList.size();
        // The productName view shows the paid amount and tip: pay 25.5 and tip 2 give
        // "￥:25.5(包含小费2元)".
        item.productName.setText("￥:" + info.getOrderPay()+"(包含小费"+info.getTip()+"元)");
        // Any exception from the status-name lookup is swallowed, and the text is left as it was.
        try {
            item.priceText.setText(AppConstants.orderStatusNames.get(info.getOrderState()));
        }catch(Exception e){
        }

        // The QR image is hidden first and shown again only for state 8 below, since a recycled
        // row may still have it visible.
        item.productImage.setVisibility(View.GONE);
        item.productImage.setTag(info);
        item.productImage.setOnClickListener(new QrClickListener(this));
        // Item sub-views from the previous binding are cleared before this order's items are
        // added.
        item.actionLayout.removeAllViews();
        int count = 0;
        for (int i = 0; i < len; i++) {
            ProductOrderListResp.ProductOrderListBuyItem bi = buyList.get(i);
            View bv = this.inflater.inflate(R.layout.product_order_item_images, item.actionLayout, false);
            ((TextView) bv.findViewById(R.id.txt_tradename)).setText(bi.getTradeName());
            ((TextView) bv.findViewById(R.id.txt_tradeprice)).setText("￥:" + bi.getShopsPrice());
            TextView mPriceView = (TextView) bv.findViewById(R.id.txt_chain_price);
            // setFlags replaces every paint flag with strike-through, so anti-aliasing has to be
            // switched back on in the next line.
            mPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            mPriceView.getPaint().setAntiAlias(true);//抗锯齿
            mPriceView.setText("￥:" + bi.getMarketPrice());
            ((TextView) bv.findViewById(R.id.txt_buy_count)).setText("X" + bi.getBuyCount());
            // count sums buy counts, not entries: two items bought 2 and 3 times give "共 5 件商品".
            count += bi.getBuyCount();
            ImageView productView = (ImageView) bv.findViewById(R.id.product_icon);
            ImageLoader.getInstance().displayImage(bi.getTradePic1(), productView, imageOptions);
            item.actionLayout.addView(bv);
        }
        item.statusText.setText("共 " + count + " 件商品");
        int orderState = info.getOrderState();
        // State 1 shows both buttons, labelled delete order and pay. State 8 shows the QR image
        // and a confirm-receipt button, and state 9 shows a review button. Any other state hides
        // both buttons.
        switch (orderState) {
            case 1:
                item.countText.setText("删除订单");
                item.timeText.setText("付款");
                item.countText.setVisibility(View.VISIBLE);
                item.timeText.setVisibility(View.VISIBLE);
                break;
            case 8:
                item.productImage.setVisibility(View.VISIBLE);
                item.countText.setText("确认收货");
                item.countText.setVisibility(View.VISIBLE);
                item.timeText.setVisibility(View.GONE);
                break;
            case 9:
                item.countText.setText("评价订单");
                item.countText.setVisibility(View.VISIBLE);
                item.timeText.setVisibility(View.GONE);
                break;
            default:
                item.countText.setVisibility(View.GONE);
                item.timeText.setVisibility(View.GONE);
                break;
        }

        // Both buttons carry the order id as their tag; PayClickListener reads it with
        // getTag().toString().
        item.countText.setTag(info.getOrderID());
        item.timeText.setTag(info.getOrderID());
        // New listeners are attached on every bind, so the captured state and position belong to
        // this row rather than to the order the recycled view showed before.
        item.timeText.setOnClickListener(new PayClickListener(this, orderState, position));
        item.countText.setOnClickListener(new OrderActionClickListener(this, orderState, position));
        return convertView;
    }
}
