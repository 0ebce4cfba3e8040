/*
 * Binds the activity's coupon list to item_coupon rows. The adapter keeps no copy: count and items
 * are read from activity.getCouponList on every call, so the list owner must call
 * notifyDataSetChanged after changing it. Rows are recycled, with a ViewHolder stored as each
 * row's tag. Each row shows name, amount, minimum order amount and a reformatted expiry time, and
 * isUsed selects the unused or used styling.
 */
package com.sellalio.app.special007.ui.me.coupon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.CouponListResp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CouponListAdapter extends BaseAdapter {

	private CouponListActivity activity;

	private LayoutInflater inflater;

	private SimpleDateFormat dateFormat;

	public CouponListAdapter(CouponListActivity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		// Only used to parse the coupon end time in getView. It is shared by every call on this
		// adapter, so it must only be used from the UI thread because SimpleDateFormat is not
		// thread-safe.
		this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:sss", Locale.getDefault());
	}

	public CouponListResp.CouponListItem getCouponItem(int position) {
		return activity.getCouponList().get(position);
	}

	@Override
	public int getCount() {
		return activity.getCouponList().size();
	}

	@Override
	public Object getItem(int position) {
		return getCouponItem(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position and is not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// A new row is built only when there is no view to reuse. Inflating with attachToRoot
		// false lets the parent's layout params apply while ListView does the attaching.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_coupon, parent, false);
			holder = new ViewHolder(this);
			holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
			holder.expiryText = (TextView) convertView.findViewById(R.id.expiry_text);
			holder.amountText = (TextView) convertView.findViewById(R.id.amount_text);
			holder.conditionText = (TextView) convertView.findViewById(R.id.condition_text);
			holder.usedStamp = (ImageView) convertView.findViewById(R.id.used_stamp);
			holder.leftBgTop = (ImageView) convertView.findViewById(R.id.left_bg_top);
			holder.leftBgBottom = (ImageView) convertView.findViewById(R.id.left_bg_bottom);
			holder.rightBgTop = (ImageView) convertView.findViewById(R.id.right_bg_top);
			holder.rightBgBottom = (ImageView) convertView.findViewById(R.id.right_bg_bottom);
			holder.leftNotch = (ImageView) convertView.findViewById(R.id.left_notch);
			holder.rightNotch = (ImageView) convertView.findViewById(R.id.right_notch);
			holder.stripe = (ImageView) convertView.findViewById(R.id.stripe);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder, so the lookups above are skipped.
			holder = (ViewHolder) convertView.getTag();
		}
		CouponListResp.CouponListItem item = getCouponItem(position);
		holder.nameText.setText(item.getCouponName());
		// Amount and condition are concatenated as they come, so amount 20 shows "￥20元" and
		// condition 100 shows "订单满100元可用".
		holder.amountText.setText("￥" + item.getCouponAmount() + "元");
		holder.conditionText.setText("订单满" + item.getUsedConditions() + "元可用");
		// Reformats the end time into year, month and day. Any exception, such as a parse failure
		// or a null end time, falls back to showing the raw string.
		try {
			Date date = dateFormat.parse(item.getuEndTime());
			SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
			holder.expiryText.setText("到期时间：" + format.format(date));
		} catch (Exception e) {
			holder.expiryText.setText("到期时间：" + item.getuEndTime());
		}

		// isUsed 0 gets the unused look with the stamp hidden. Any other value gets the used look
		// with the stamp shown: 1 shows stamp_alreadytaken and every other value shows
		// stamp_alreadyused. Both branches set every color and background because a recycled row
		// may still carry the other style.
		if (item.getIsUsed() == 0) {
			holder.usedStamp.setVisibility(View.GONE);
			holder.amountText.setTextColor(activity.getResources().getColor(R.color.coupon_item_color_1));
			holder.nameText.setTextColor(activity.getResources().getColor(R.color.coupon_item_color_2));
			holder.conditionText.setTextColor(activity.getResources().getColor(R.color.coupon_item_color_4));
			holder.expiryText.setTextColor(activity.getResources().getColor(R.color.coupon_item_color_3));
			holder.leftBgBottom.setBackgroundResource(R.color.split_line_coupon);
			holder.rightBgBottom.setBackgroundResource(R.color.split_line_coupon);
			holder.leftBgTop.setBackgroundResource(R.drawable.bg_coupon_left_unused);
			holder.rightBgTop.setBackgroundResource(R.drawable.bg_coupon_right_unused);
			holder.leftNotch.setBackgroundResource(R.drawable.notch_round_unused_left);
			holder.rightNotch.setBackgroundResource(R.drawable.notch_round_unused_right);
			holder.stripe.setBackgroundResource(R.drawable.bg_coupon_stripe_unused);
		} else {
			holder.amountText.setTextColor(activity.getResources().getColor(R.color.coupon_item_color_3));
			holder.nameText.setTextColor(activity.getResources().getColor(R.color.coupon_item_color_5));
			holder.conditionText.setTextColor(activity.getResources().getColor(R.color.coupon_item_color_5));
			holder.expiryText.setTextColor(activity.getResources().getColor(R.color.coupon_item_color_5));
			holder.leftBgBottom.setBackgroundResource(R.color.split_line_disabled_coupon);
			holder.rightBgBottom.setBackgroundResource(R.color.split_line_disabled_coupon);
			holder.leftBgTop.setBackgroundResource(R.drawable.bg_coupon_left_used);
			holder.rightBgTop.setBackgroundResource(R.drawable.bg_coupon_right_used);
			holder.leftNotch.setBackgroundResource(R.drawable.notch_coupon_used_left);
			holder.rightNotch.setBackgroundResource(R.drawable.notch_coupon_used_right);
			holder.stripe.setBackgroundResource(R.drawable.bg_coupon_stripe_used);
			holder.usedStamp.setVisibility(View.VISIBLE);
			if (item.getIsUsed() == 1) {
				holder.usedStamp.setBackgroundResource(R.drawable.stamp_alreadytaken);
			} else {
				holder.usedStamp.setBackgroundResource(R.drawable.stamp_alreadyused);
			}
		}
		return convertView;
	}

}
