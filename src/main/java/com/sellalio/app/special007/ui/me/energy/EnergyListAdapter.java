/*
 * Turns the activity's energy list into rows. getView reuses or inflates a row layout, keeps its
 * child views in an EnergyViewHolder stored as the row's tag, and fills them from the item at that
 * position. The adapter keeps no copy of the data: getCount and getEnergyItem read the activity's
 * list on every call. Any change to that list therefore has to be followed by
 * notifyDataSetChanged.
 */
package com.sellalio.app.special007.ui.me.energy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.EnergyListResp.EnergyListItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class EnergyListAdapter extends BaseAdapter{
	private EnergyListActivity activity;
	private LayoutInflater inflater;
	private SimpleDateFormat dateFormat;
	public EnergyListAdapter(EnergyListActivity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		// Parses the item's raw start and end time strings; the shorter display pattern is built
		// per row in getView.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:sss",Locale.getDefault());
	}
		
	public EnergyListItem getEnergyItem(int position) {
		return activity.getEnergyList().get(position);
	}

	@Override
	public int getCount() {
		return activity.getEnergyList().size();
	}
	@Override
	public Object getItem(int position) {
		return getEnergyItem(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final EnergyViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.me_list_item_energy, parent, false);
			holder = new EnergyViewHolder(this);
			holder.nameView = (TextView)convertView.findViewById(R.id.tv_energy_name);
			holder.dateView = (TextView)convertView.findViewById(R.id.tv_energy_date);
			holder.priceView = (TextView)convertView.findViewById(R.id.tv_energy_price);
			holder.iconView = (ImageView)convertView.findViewById(R.id.iv_icon);
			convertView.setTag(holder);
		} else {
			holder = (EnergyViewHolder) convertView.getTag();
		}
		final EnergyListItem item = getEnergyItem(position);
	 	holder.nameView.setText(item.getEnergyPackName());
	 	holder.priceView.setText("￥"+item.getEnergyPackAmount());
	 	// Both times must parse for the short form. Any exception, including one from a null time,
	 	// falls to the catch, which shows the raw strings after the same label prefix.
	 	try {
			Date start = dateFormat.parse(item.getuStartTime());
			Date end = dateFormat.parse(item.getuEndTime());
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd",Locale.getDefault());
			holder.dateView.setText("使用期限："+sdf.format(start)+"-"+sdf.format(end));
		} catch (Exception e) {
			holder.dateView.setText("使用期限："+item.getuStartTime()+"-"+item.getuEndTime());
		}
		return convertView;
	}

	
}
