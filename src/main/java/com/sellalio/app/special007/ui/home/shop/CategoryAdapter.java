/*
 * Feeds the category column: each row shows a category name, in red on a checked background when
 * its position equals the selected index and in normal colors otherwise. Rows are recycled through
 * a CategoryViewHolder stored as the view's tag, so the find-by-id lookups run only when a new row
 * is inflated.
 */
package com.sellalio.app.special007.ui.home.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.CommodityListResp;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseAdapter {

    private List<CommodityListResp.ProCatBean> categories = new ArrayList<CommodityListResp.ProCatBean>();
    private Context context;
    /**
     * -1 highlights no row until setSelectedIndex is called; ProductsListActivity sets 0 right
     * after construction.
     */
    private int selectedIndex = -1;

    public CategoryAdapter( Context context,List<CommodityListResp.ProCatBean> data) {
        // The caller's list reference is kept, so items the caller adds later appear after
        // notifyDataSetChanged.
        categories = data;
        this.context = context;
    }

    /**
     * Only stores the index; the caller must call notifyDataSetChanged to repaint the colors.
     */
    public void setSelectedIndex(int position){
        selectedIndex = position;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;
        CommodityListResp.ProCatBean cat = categories.get(position);
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.product_sort_list_item,null);
            holder = new CategoryViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.sort_name);
           holder.container = (RelativeLayout) convertView.findViewById(R.id.sort_container);
            convertView.setTag(holder);
        }else{
            holder = (CategoryViewHolder) convertView.getTag();
        }
        holder.nameView.setText(cat.getSortname());
        // Both branches set both colors, because a recycled row may still carry the colors of the
        // row it last showed.
        if(position == selectedIndex){
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_alert_red_text));
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.product_sort_item_bg_checked));
        }else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.product_sort_item_txt_normal));
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.product_sort_item_bg_normal));
        }

        return convertView;
    }
}
