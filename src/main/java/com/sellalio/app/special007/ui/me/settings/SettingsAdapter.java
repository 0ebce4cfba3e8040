/*
 * Supplies the settings rows from a list of maps built by loadItems, which the constructor calls.
 * Each map holds a title, whether to show the push switch and an optional subtitle; empty maps act
 * as spacers. getItemViewType sorts rows into normal, spacer and logout types, and getView
 * inflates a layout for each type and binds it through SettingsViewHolder. Row taps are handled by
 * position in SettingsItemClickListener, while the push switch and the logout button carry their
 * own listeners.
 */
package com.sellalio.app.special007.ui.me.settings;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.util.ShareUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//			数据适配器，自定义Item样式
public class SettingsAdapter extends BaseAdapter {

	/**
	 * Keys used are "name", "showSwitch" and "subTitle". Row positions here must stay in step with
	 * the cases in SettingsItemClickListener.
	 */
	private List<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();

	SettingsActivity activity;

	private LayoutInflater inflater;

	/**
	 * A single instance is shared and reattached to the push switch on every bind.
	 */
	private View.OnClickListener pushToggleListener = new PushToggleClickListener(this);

	public SettingsAdapter(SettingsActivity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		loadItems();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemMap(position);
	}

	public HashMap<String, Object> getItemMap(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * An empty map has no name and gives type 1, a spacer. A name containing the logout word gives
	 * 2, and everything else gives 0. For example, position 2 gives 1 and the push row at position
	 * 0 gives 0.
	 */
	@Override
	public int getItemViewType(int position) {
		if (items.get(position).get("name") == null) {
			return 1;
		}
		if (items.get(position).get("name").toString().contains("注销")) {
			return 2; // 注销
		}
		return 0; // 普遍
	}

	/**
	 * Builds rows in this order: 0 push, 1 clear cache, 2 spacer, 3 version check, 4 feedback, 5
	 * help, 6 spacer, 7 about, 8 contact, then 9 logout only while logged in.
	 */
	void loadItems() {
		items.clear();

		HashMap<String, Object> item = new HashMap<String, Object>();
		item.put("name", "消息推送");
		item.put("showSwitch", true);
		items.add(item);

		item = new HashMap<String, Object>();
		item.put("name", "清除缓存");
		item.put("showSwitch", false);
		items.add(item);

		items.add(new HashMap<String, Object>());

		item = new HashMap<String, Object>();
		item.put("name", "新版本检测");
		item.put("showSwitch", false);
		// Kept as the fallback when the package lookup throws, giving the subtitle text "v1.0.0"
		// after the label.
		String version = "1.0.0";
		PackageManager pm;
		try {
			pm = activity.getPackageManager();
			PackageInfo pi;

			pi = pm.getPackageInfo(activity.getPackageName(), 0);
			version = pi.versionName; 		//得到版本信息
		} catch (Exception e) {

		}
		item.put("subTitle", "当前版本v" + version);
		items.add(item);

		item = new HashMap<String, Object>();
		item.put("name", "意见反馈");
		item.put("showSwitch", false);
		items.add(item);


		item = new HashMap<String, Object>();
		item.put("name", "使用帮助");
		item.put("showSwitch", false);
		items.add(item);

		items.add(new HashMap<String, Object>());

		item = new HashMap<String, Object>();
		item.put("name", "关于007微生活");
		item.put("showSwitch", false);
		items.add(item);

		item = new HashMap<String, Object>();
		item.put("name", "联系我们(4000-000-000)");
		item.put("showSwitch", false);
		items.add(item);

			// Reads the same login flag that LogoutDialogListener removes.
			if (ShareUtils.getBoolean2(activity, "key_is_User_login")) {
				item = new HashMap<String, Object>();
				item.put("name", "注销");
				item.put("showSwitch", false);
				items.add(item);
			}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final int viewType = getItemViewType(position);

		SettingsViewHolder holder;
		// A new row is inflated only when there is no recycled view. Because getViewTypeCount
		// reports three types, the list recycles views only within the same type, so the tag holds
		// the matching holder.
		if (convertView == null) {

			switch (viewType) {
			case 0:
				convertView = inflater.inflate(R.layout.row_settings_background,
						parent, false);

				holder = new SettingsViewHolder(this);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.title);
				holder.arrowView = (ImageView) convertView
						.findViewById(R.id.arrow_image);
				holder.switchButton = (ImageButton) convertView
						.findViewById(R.id.switch_button);
				holder.subtitleView = (TextView) convertView
						.findViewById(R.id.subtitle);

				convertView.setTag(holder);
				break;

			case 1:
				convertView = inflater.inflate(R.layout.row_space_background,
						parent, false);
				// Spacer rows get no holder and nothing is bound to them.
				holder = null;
				break;

			case 2:
				convertView = inflater.inflate(R.layout.row_logout_background,
						parent, false);
				holder = new SettingsViewHolder(this);
				holder.logoutButton = (Button) convertView.findViewById(R.id.logout_button);
				convertView.setTag(holder);
				break;

			default:
				holder = null;
			}
		} else {
			if (viewType == 0) {
				holder = (SettingsViewHolder) convertView.getTag();

			}else if (viewType == 2) {
				holder = (SettingsViewHolder) convertView.getTag();
			}else {

				holder = null;
			}
		}

		// The subtitle is cleared before it is set, because a recycled row may still show the
		// version text from another position.
		if (viewType == 0) {
			final HashMap<String, Object> map = getItemMap(position);
			holder.titleView.setText(map.get("name").toString());
			holder.subtitleView.setText("");

			if (map.get("subTitle") != null) {
				holder.subtitleView.setText(map.get("subTitle").toString());
			}

			// A missing or false showSwitch shows the arrow instead of the switch; only the push
			// row sets it true.
			if (map.get("showSwitch") == null
					|| (Boolean) map.get("showSwitch") == false) {
				holder.switchButton.setVisibility(View.INVISIBLE);
				holder.arrowView.setVisibility(View.VISIBLE);
			} else {
				holder.switchButton.setVisibility(View.VISIBLE);
				holder.arrowView.setVisibility(View.INVISIBLE);

				// The switch image follows the stored preference, so it matches whatever
				// PushToggleClickListener last wrote.
				if (ShareUtils.getString2(activity,"key_user_enable_push_msg").equalsIgnoreCase("true")) {
					holder.switchButton.setBackgroundResource(R.drawable.bg_push_toggle_on);
				} else {
					holder.switchButton.setBackgroundResource(R.drawable.bg_push_toggle_off);
				}

				holder.switchButton.setOnClickListener(pushToggleListener);
			}
		} else if (viewType == 2) {
			// The logout button is routed to SettingsActivity.onClick.
			holder.logoutButton.setOnClickListener(activity);
		}

		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		// Must cover every value getItemViewType returns (0, 1 and 2) for view recycling by type
		// to work.
		return 3;
	}

}
