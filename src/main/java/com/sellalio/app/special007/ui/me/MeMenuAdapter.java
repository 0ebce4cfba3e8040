/*
 * Builds the rows of a menu screen as maps of keys ("name", "class", "needLogin", "forResult",
 * "resultInt", "subTitle" and counter values) and draws them in a ListView. Which rows exist
 * depends on the stored account type read through ShareUtils: when it equals 3, the first row
 * opens MySendOrderActivity, and a separator plus three more rows are added. A map without "name"
 * is a separator row: it gets view type 1 and cannot be clicked. notifyDataSetChanged rebuilds the
 * whole list before notifying, so stored counts are read again on every refresh. Callers read a
 * row's keys through getMenuItem.
 */
package com.sellalio.app.special007.ui.me;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellalio.app.special007.R;
import com.sellalio.app.special007.ui.cart.CartActivity;
import com.sellalio.app.special007.ui.me.address.AddressListActivity;
import com.sellalio.app.special007.ui.me.bail.BailManageActivity;
import com.sellalio.app.special007.ui.me.energy.EnergyListActivity;
import com.sellalio.app.special007.ui.me.fans.MyFansActivity;
import com.sellalio.app.special007.ui.me.fav.FavListActivity;
import com.sellalio.app.special007.ui.me.msg.MyMsgActivity;
import com.sellalio.app.special007.ui.me.sendorder.MySendOrderActivity;
import com.sellalio.app.special007.ui.me.xiaoqi.JoinMembership1Activity;
import com.sellalio.app.special007.ui.me.xiaoqi.Me_XiaoqiBuyActivity;
import com.sellalio.app.special007.ui.me.xiaoqi.order.XiaoqiSendOrderListActivity;
import com.sellalio.app.special007.ui.orders.OrderListActivity;
import com.sellalio.app.special007.util.ShareUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MeMenuAdapter extends BaseAdapter{

	private MeFragment fragment;
	private LayoutInflater inflater;
	/**
	 * One map per row, in display order; buildMenu is the only code here that fills it.
	 */
	private List<HashMap<String,Object>> items;
	
	public MeMenuAdapter(MeFragment fragment){
		this.items = new ArrayList<HashMap<String,Object>>();
		this.fragment = fragment;
		// The fragment's activity is used here and for every stored value buildMenu reads, so the
		// fragment must already have one when the adapter is built.
		this.inflater = LayoutInflater.from(fragment.getActivity());
		this.buildMenu();
	}
	
	public HashMap<String, Object> getMenuItem(int position){
		return this.items.get(position);
	}
	
	// An item without a "name" is shown as a separator row.
	void buildMenu(){
		// Clearing first lets repeated calls from notifyDataSetChanged replace the rows instead of
		// appending a second copy.
		this.items.clear();
		
		/*通道1：我的送货单或申请加入小七特工*/
		HashMap<String,Object> menu1 = new HashMap<String,Object>();
		
		if(ShareUtils.getInt2(fragment.getActivity(), "key_per_accountType")==3){
			//是小七特工
			menu1.put("name", "我的送货单");
			menu1.put("class", MySendOrderActivity.class);
			menu1.put("needLogin", true);
			try{
				// The key is the prefix plus the stored phone value, so a phone value p gives
				// "mysenOrderNum_p". If this throws, the row is kept without "orderCount" and
				// getView hides the count.
				menu1.put("orderCount", ShareUtils.getString2(fragment.getActivity(), "mysenOrderNum_"+ShareUtils.getString2(fragment.getActivity(), "key_User_Phone")));
			}catch(Exception e){}
			this.items.add(menu1);
		}else{
			//非小七特工
			menu1.put("name", "申请加入小七特工");
			menu1.put("class", JoinMembership1Activity.class);
			menu1.put("forResult", true);
			menu1.put("needLogin", true);
				
			this.items.add(menu1);
		}
		
		
		/*通道2：我已购买的商品*/
		menu1 = new HashMap<String,Object>();
		menu1.put("name", "我已购买的商品");
		menu1.put("class", OrderListActivity.class);
		menu1.put("needLogin", true);
		menu1.put("resultInt", 1101);
		menu1.put("forResult", true);
		this.items.add(menu1);
		
		/*通道3：小七帮我送订单*/
		menu1 = new HashMap<String,Object>();
		menu1.put("name", "小七帮我送订单");
		menu1.put("needLogin", true);
		menu1.put("class", XiaoqiSendOrderListActivity.class);
		this.items.add(menu1);
		
		/*通道4：购物车*/
		menu1 = new HashMap<String,Object>();
		menu1.put("name", "我的购物车");
		menu1.put("resultInt", 1101);
		menu1.put("forResult", true);
		menu1.put("class", CartActivity.class);
		menu1.put("needLogin", true);
		this.items.add(menu1);
		
		/*分隔行*/
		menu1 = new HashMap<String,Object>();
		// An empty map has no "name", so getItemViewType returns 1 and it is drawn as a disabled
		// separator.
		this.items.add(menu1);
		
		/*小七帮我送*/
		menu1 = new HashMap<String,Object>();
		menu1.put("name", "小七帮我送");
		menu1.put("fromBuy", "false");
		menu1.put("class", Me_XiaoqiBuyActivity.class);
		menu1.put("needLogin", true);
		this.items.add(menu1);
		
		// The account type is read again here. Worked count: 11 rows for other account types, and
		// 15 when it is 3, because this block adds a separator and three rows.
		if(ShareUtils.getInt2(fragment.getActivity(), "key_per_accountType")==3){
			/*分隔行*/
			menu1 = new HashMap<String,Object>();
			this.items.add(menu1);
			
			/*通道5：小七能量包*/
			menu1 = new HashMap<String,Object>();
			menu1.put("name", "小七能量包");
			menu1.put("subTitle", "抢单能将能量包变现金");
			menu1.put("class", EnergyListActivity.class);
			try{
				menu1.put("energyAmount", ShareUtils.getString2(fragment.getActivity(), "energyPackAmount_"+ShareUtils.getString2(fragment.getActivity(), "key_User_Phone")));
			}catch(Exception e){}
			menu1.put("needLogin", true);
			this.items.add(menu1);
			
			/*通道6：保证金管理*/
			menu1 = new HashMap<String,Object>();
			menu1.put("name", "保证金管理");
			menu1.put("needLogin", true);
			try{
				// If the lookup throws, "subTitle" is never set and getView leaves the subtitle
				// blank.
				menu1.put("subTitle", "已经缴纳"+ShareUtils.getString2(fragment.getActivity(),"bailAmount_"+ShareUtils.getString2(fragment.getActivity(), "key_User_Phone"))+"保证金");
			}catch(Exception e){}
			menu1.put("class", BailManageActivity.class);
			this.items.add(menu1);
			
			/*通道7：我的粉丝*/
			menu1 = new HashMap<String,Object>();
			menu1.put("name", "我的粉丝");
			menu1.put("needLogin", true);
			menu1.put("class", MyFansActivity.class);
			this.items.add(menu1);
		}
		
		/*分隔行*/
		menu1 = new HashMap<String,Object>();
		this.items.add(menu1);
		
		/*通道8：收货地址*/
		menu1 = new HashMap<String,Object>();
		menu1.put("name", "收货地址");
		menu1.put("class", AddressListActivity.class);
		menu1.put("needLogin", true);
		this.items.add(menu1);
		
		/*通道9：我的消息*/
		menu1 = new HashMap<String,Object>();
		menu1.put("name", "我的消息");
		menu1.put("class", MyMsgActivity.class);
		try{
			// Only "msgcount" and "orderCount" turn on the count view in getView.
			menu1.put("msgcount", ShareUtils.getString2(fragment.getActivity(), "msgNum_"+ShareUtils.getString2(fragment.getActivity(), "key_User_Phone")));
		}catch(Exception e){}
		menu1.put("needLogin", true);
		
		this.items.add(menu1);
		
		/*通道10：我的收藏*/
		menu1 = new HashMap<String,Object>();
		menu1.put("name", "我的收藏");
		menu1.put("class", FavListActivity.class);
		menu1.put("needLogin", true);
		
		this.items.add(menu1);
		
		/*通道11：分享给好友*/
		menu1 = new HashMap<String,Object>();
		menu1.put("name", "分享给好友");
		menu1.put("needLogin", true);
		
		this.items.add(menu1);
	}
	
	@Override
	public boolean areAllItemsEnabled() {
		// Returning false makes the ListView ask isEnabled for each position, which is how
		// separators become unclickable.
		return false;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getMenuItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getViewTypeCount() {
		// This must cover every value getItemViewType returns: 0 for named rows and 1 for
		// separators.
		return 2;
	}
	
	@Override
	public int getItemViewType(int position) {
		// The view type is decided only by whether "name" is missing.
		if(this.items.get(position).get("name")==null)
			return 1;
		return 0;
	}

	@Override
	public boolean isEnabled(int position) {
		return getItemViewType(position)!=1;
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = this.getItemViewType(position);
		MenuItemHolder holder = null;
		// A recycled view always comes from a row of the same type, so type-0 views carry a
		// MenuItemHolder tag and type-1 views need no binding.
		if(convertView==null){
			switch(type){
			case 0:
				convertView = inflater.inflate(R.layout.list_item_me_menu, parent,false);
				holder = new MenuItemHolder(this);
				holder.titleView = (TextView) convertView.findViewById(R.id.title);
				holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
				holder.countView = (TextView) convertView.findViewById(R.id.count);
				
				convertView.setTag(holder);
				break;
			case 1:
				convertView = inflater.inflate(R.layout.list_item_me_menu_null, parent,false);
				break;
			}
		}else{
			if(type==0){
				holder = (MenuItemHolder) convertView.getTag();
			}
		}
		
		if(type==0){
			HashMap<String, Object> menuItem = getMenuItem(position);
			holder.titleView.setText(menuItem.get("name").toString());
			// A recycled row keeps its previous text and visibility, so both are reset before this
			// row's values are applied.
			holder.subtitleView.setText("");
			holder.countView.setVisibility(View.GONE);
			if(menuItem.get("subTitle")!=null){
				holder.subtitleView.setText(menuItem.get("subTitle").toString());
			}
			if(menuItem.get("msgcount")!=null){
				holder.countView.setVisibility(View.VISIBLE);
				holder.countView.setText(menuItem.get("msgcount").toString());
			}
			// If a row had both counters, "orderCount" would be shown because it is set last.
			if(menuItem.get("orderCount")!=null){
				holder.countView.setVisibility(View.VISIBLE);
				holder.countView.setText(menuItem.get("orderCount").toString());
			}
		}
		
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		// The rows are rebuilt before the super call so the ListView redraws with freshly read
		// values.
		this.buildMenu();
		super.notifyDataSetChanged();
	}
}
