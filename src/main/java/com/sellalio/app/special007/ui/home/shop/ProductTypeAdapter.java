/*
 * Lists the activity's sort types as text rows and highlights one selected row. It keeps no copy
 * of the data: count and items are read from the activity's getSortTypes() on every call, so the
 * rows follow the activity's current list.
 */
package com.sellalio.app.special007.ui.home.shop;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.ProductListResponse.ProductType;

public class ProductTypeAdapter extends BaseAdapter {
    
    private ProductListActivity activity;
    private LayoutInflater inflater;
    /**
     * Starts at 0, so the first sort type is highlighted before any choice is made.
     */
    private int selectedPosition = 0;
    
    public ProductTypeAdapter(ProductListActivity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }
    
    public ProductType getProductType(int position) {
        return (ProductType) activity.getSortTypes().get(position);
    }
    
    /**
     * Only stores the index; the highlight moves when the rows are next drawn, for example after
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return activity.getSortTypes().size();
    }

    @Override
    public Object getItem(int position) {
        return getProductType(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.home_product_type_item, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.product_type_name);
        ProductType productType = getProductType(position);
        tv.setText(productType.getSortname());
        // Both branches set the background and text colours, because a recycled row would
        // otherwise keep the colours of the row it last showed.
        if (selectedPosition == position) {
            tv.setBackgroundColor(Color.WHITE);
            tv.setTextColor(activity.getResources().getColor(R.color.category_select_bg));
        } else {
            tv.setBackgroundColor(Color.TRANSPARENT);
            tv.setTextColor(Color.BLACK);
        }
        return convertView;
    }

}
