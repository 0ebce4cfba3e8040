/*
 * Turns a list of GoodsItem records into grid cells. getView inflates item_qiang_goods for each
 * new cell and caches its child views in a GoodsViewHolder tag. It then writes the item's name,
 * price and saving into the text views. The list reference passed in is kept, so the owner adds
 * items to it and then calls notifyDataSetChanged.
 */
package com.sellalio.app.special007.ui.home.qianggou;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.app.special007.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsItem> goods = new ArrayList<>();
    private LayoutInflater inflater;

    public GoodsAdapter(Context context, List<GoodsItem> goods) {
        this.context = context;
        this.goods = goods;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int i) {
        return goods.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup vg) {
        GoodsViewHolder holder;
        GoodsItem goods = this.goods.get(i);
        if (v == null) {
            holder = new GoodsViewHolder();
            // Inflating against the parent with attachToRoot false applies the cell root's layout
            // parameters without adding the view; the grid adds it itself.
            v = inflater.inflate(R.layout.item_qiang_goods, vg, false);
            holder.image = (ImageView)v.findViewById(R.id.goods_pic);
            holder.nameView = (TextView)v.findViewById(R.id.goods_name);
            holder.priceView = (TextView)v.findViewById(R.id.goods_price);
            holder.savingView = (TextView)v.findViewById(R.id.goods_saving);
            v.setTag(holder);
        } else {
            holder = (GoodsViewHolder)v.getTag();
        }

        holder.nameView.setText(goods.getName());
        // Price and saving are strings joined as they are, so 19.9 shows as $19.9, and a null
        // field shows as the text null.
        holder.priceView.setText("$" + goods.getPrice());
        holder.savingView.setText("节省 " + goods.getSaving() + "元");

        return v;
    }

}
