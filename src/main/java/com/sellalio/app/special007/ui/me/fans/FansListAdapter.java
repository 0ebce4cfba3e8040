/*
 * Renders fan entries as rows of nickname, phone number and registration time, reading each row
 * from MyFansActivity.getFansList at the moment it is drawn. Rows are recycled: a row is inflated
 * only when convertView is null, and its three text views are cached in a FansViewHolder set as
 * the view's tag. Because the list is read live, the activity must call notifyDataSetChanged after
 * changing it.
 */
package com.sellalio.app.special007.ui.me.fans;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.MyFansListResp.FansListItem;

public class FansListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private MyFansActivity activity;

	public FansListAdapter(final MyFansActivity activity) {
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
	}

	public FansListItem getFansItem(int position) {
		return activity.getFansList().get(position);
	}

	@Override
	public int getCount() {
		return activity.getFansList().size();
	}

	@Override
	public Object getItem(int position) {
		return getFansItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final FansViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.me_list_item_fans_info, parent, false);
			holder = new FansViewHolder(this);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_nickname);
			holder.phoneView = (TextView)convertView.findViewById(R.id.tv_phone);
			holder.regTimeView = (TextView)convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		} else {
			holder = (FansViewHolder) convertView.getTag();
		}
		final FansListItem item  = getFansItem(position);
		// Every field is set on each call, so a recycled row never keeps text from its previous
		// item.
		holder.phoneView.setText(item.getPhoneNumber());
		holder.regTimeView.setText(item.getRegTime());
		holder.nameView.setText(item.getFansName());
		
		return convertView;
	}
	
}
