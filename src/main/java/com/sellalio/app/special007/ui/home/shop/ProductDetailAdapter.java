/*
 * Adapts a list of product beans to rows, with one cached view holder per row. getView inflates or
 * recycles a row and fills it from its bean through bindHolder. It then attaches fresh select,
 * minus and plus listeners bound to that bean and holder. Those listeners change the bean and the
 * row's views directly, so the bean is the state that survives when a row scrolls away and is
 * rebound later.
 */
package com.sellalio.app.special007.ui.home.shop;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.CommodityListResp.ProductDetailBean;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailAdapter extends BaseAdapter {

    /**
     * The list passed to the constructor replaces this empty one and is kept by reference, so
     * later changes to it appear on the next redraw.
     */
    private List<ProductDetailBean> beans = new ArrayList<ProductDetailBean>();
    private Context context;
    private int layoutResId;

    public ProductDetailAdapter(Context context, int layoutResId, List<ProductDetailBean> beans) {
        this.beans = beans;
        this.context = context;
        this.layoutResId = layoutResId;
    }
    
    private void bindHolder(ProductDetailViewHolder holder, ProductDetailBean bean) {
        holder.tradeNameView.setText(bean.getTradeName());
        holder.shopsPriceView.setText("￥:" + bean.getShopsPrice());
        holder.marketPriceView.setText(bean.getMarketPrice());
        holder.saleAmountView.setText("已售：" + bean.getSaleAmount());
        holder.countView.setText(bean.getSelectedCount() + "");
        // Selected products show the count controls and unselected ones show the select button, so
        // exactly one of the two is visible in each row.
        if (bean.isSelected()) {
            holder.selectedLayout.setVisibility(View.VISIBLE);
            holder.selectButton.setVisibility(View.GONE);
        } else {
            holder.selectedLayout.setVisibility(View.GONE);
            holder.selectButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, not product ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductDetailBean bean = beans.get(position);
        ProductDetailViewHolder holder = null;
        if (convertView == null) {
            // Only a newly inflated row has its views looked up and its holder stored as the tag;
            // recycled rows reuse that holder.
            convertView = LayoutInflater.from(context).inflate(layoutResId, null);
            holder = new ProductDetailViewHolder(this);
            holder.tradeNameView = (TextView) convertView.findViewById(R.id.home_shop_product_name);
            holder.shopsPriceView = (TextView) convertView.findViewById(R.id.home_shop_product_price);
            holder.marketPriceView = (TextView) convertView.findViewById(R.id.home_shop_product_old_price);
            // The old market price is drawn struck through; this is set once per inflated row,
            // since a recycled row keeps the same view.
            holder.marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.saleAmountView = (TextView) convertView.findViewById(R.id.home_shop_product_sold_count);
            holder.selectButton = (ImageView) convertView.findViewById(R.id.home_shop_product_select);
            holder.selectedLayout = (RelativeLayout) convertView.findViewById(R.id.home_shop_product_selected_layout);
            holder.plusButton = (ImageView) convertView.findViewById(R.id.home_shop_product_plus);
            holder.minusButton = (ImageView) convertView.findViewById(R.id.home_shop_product_minus);
            holder.countView = (TextView) convertView.findViewById(R.id.home_shop_product_count);
            convertView.setTag(holder);
        } else {
            holder = (ProductDetailViewHolder) convertView.getTag();
        }
        
        bindHolder(holder, bean);
        
        // New listeners are attached on every call because a recycled row may now show a different
        // bean; the old listeners would change the wrong product.
        holder.selectButton.setOnClickListener(new SelectClickListener(this, bean, holder));
        holder.minusButton.setOnClickListener(new DecreaseClickListener(this, bean, holder));
        holder.plusButton.setOnClickListener(new IncreaseClickListener(this, bean, holder));
        
        return convertView;
    }
}
