/*
 * Binds the fragment's order list to list rows, each showing shop or trade name, money, addresses,
 * contact, status, a nested product list and action buttons. The adapter keeps no copy of the
 * data: count and items are read from fragment.getOrderList() on every call. Each bound view
 * carries its order as a tag so the listeners in this package can find it on click. Pickup and
 * receive names open navigation through openNavigation. The positive button routes through
 * OrderActionClickListener to the fragment.
 */
package com.sellalio.app.special007.ui.me.sendorder;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.NaviPara;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.ProductOrderListResp.ProductOrderListBuyItem;
import com.sellalio.app.special007.http.resp.ProductOrderListResp.ProductOrderListItem;
import com.sellalio.app.special007.util.AppConstants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SendOrderAdapter extends BaseAdapter {

	/**
	 * Package-private so the listener classes can reach the fragment's activity and its order
	 * methods.
	 */
	MySendOrderFragment fragment;
	private LayoutInflater inflater;

	public SendOrderAdapter(MySendOrderFragment fragment) {
		this.fragment = fragment;
		inflater = LayoutInflater.from(fragment.getActivity());
	}

    /**
     * Shows the stub while loading and the error image for an empty or failed URI. It caches in
     * memory and on disk and decodes as RGB_565.
     */
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
    .showImageOnLoading(R.drawable.ic_stub)
    .showImageForEmptyUri(R.drawable.ic_error)
    .showImageOnFail(R.drawable.ic_error)
    .cacheInMemory(true)
    .cacheOnDisk(true)
    .considerExifParams(true)
    .bitmapConfig(Bitmap.Config.RGB_565)
    .build();
    
    
    /**
     * Caches the row's child views so recycled rows skip findViewById; it is stored as the row
     * view's tag.
     */
    private static class ViewHolder {
    	TextView shopName, merchants, prodTotal, serviceValue, pickupValue, receiveValue, whomValue, phoneValue,orderMoney,orderMoneyDetail, receiveName,pickupName,positive,negative,tradeName;
    	View nameBlockTrade,nameBlockNoEmpty;
    	LinearLayout productContainer;
    }
    
    
    /**
     * One instance serves every row, because the order is read from the clicked view's tag rather
     * than held by the listener.
     */
    private OnClickListener receiveNaviListener = new ReceiveNaviClickListener(this);
    
    private OnClickListener pickupNaviListener = new PickupNaviClickListener(this);
	
    
    /**
     * Builds an AMap navigation request to the given point. If openAMapNavi throws AMapException,
     * getLatestAMapApp is called with the application context instead.
     */
    final void openNavigation(double lat,double lng, String addr) {
    	NaviPara naviPara = new NaviPara();
        naviPara.setTargetPoint(new LatLng(lat, lng));
        naviPara.setNaviStyle(4);
        try {
            AMapUtils.openAMapNavi(naviPara, fragment.getActivity());
        } catch (com.amap.api.maps2d.AMapException e) {
            AMapUtils.getLatestAMapApp(fragment.getActivity().getApplicationContext());
        }
    }

	/**
	 * No bounds check, so pos must be below the current size of the fragment's list.
	 */
	public ProductOrderListItem getOrder(int pos) {
		return fragment.getOrderList().get(pos);
	}

	@Override
	public int getCount() {
		// Reads the fragment's list live, so the list must not be null once the adapter is
		// attached.
		return fragment.getOrderList().size();
	}

	@Override
	public Object getItem(int position) {
		return getOrder(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means a new row: inflate it and fill a holder. Otherwise the holder
		// is reused from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_product_order,
					parent, false);
			holder = new ViewHolder();
			holder.shopName = (TextView) convertView.findViewById(R.id.shop_name);
			holder.merchants = (TextView) convertView.findViewById(R.id.merchants);
			holder.prodTotal = (TextView) convertView.findViewById(R.id.prod_total);
			holder.productContainer = (LinearLayout) convertView
					.findViewById(R.id.product_list_containr);
			holder.serviceValue = (TextView) convertView.findViewById(R.id.service_value);

			holder.whomValue = (TextView) convertView.findViewById(R.id.whom_value);
			holder.phoneValue = (TextView) convertView.findViewById(R.id.phone_value);
			holder.receiveValue = (TextView) convertView.findViewById(R.id.receive_value);
			holder.pickupValue = (TextView) convertView.findViewById(R.id.pickup_value);
			
			holder.orderMoney = (TextView) convertView.findViewById(R.id.order_money);
			holder.orderMoneyDetail = (TextView) convertView.findViewById(R.id.order_money_detail);
			holder.receiveName = (TextView) convertView.findViewById(R.id.receive_name);
			holder.pickupName = (TextView) convertView.findViewById(R.id.pickup_name);
			holder.positive = (TextView) convertView.findViewById(R.id.positive);
			holder.negative = (TextView) convertView.findViewById(R.id.negative);
			holder.tradeName = (TextView) convertView.findViewById(R.id.trade_name);
			holder.nameBlockTrade=convertView.findViewById(R.id.name_block_trade);
			holder.nameBlockNoEmpty=convertView.findViewById(R.id.name_block_noempty);
			
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ProductOrderListItem order = getOrder(position);
		holder.shopName.setText(order.getShopName());
		
		List<ProductOrderListBuyItem> buyList=order.getBuyList();
		// A null buyList counts as zero products, so the loop below is skipped.
		int sz=buyList == null ? 0 : buyList.size();

		holder.orderMoney.setText("￥:"+order.getOrderMoney());
		holder.orderMoneyDetail.setText("("+order.getOrderMoneyDetail()+")");
		
		holder.receiveValue.setText(order.getReceiveAddress());
		holder.pickupValue.setText(order.getPickupAddress());
		
		holder.phoneValue.setText(order.getPhone());
		holder.whomValue.setText(order.getConsignee());
		
		try {
			holder.serviceValue.setText(AppConstants.orderStatusNames.get(order.getRobOrderState()));
		}catch(Exception e){}
		
		// Type 2 and type 1 replace the shop name with a fixed label and show the trade-name
		// block. Both visibilities are set in every branch because a recycled row may carry the
		// other layout.
		if(order.getRobOrderType()==2){
			holder.shopName.setText("小七帮我送订单");
			holder.nameBlockNoEmpty.setVisibility(View.GONE);
			holder.nameBlockTrade.setVisibility(View.VISIBLE);
			holder.tradeName.setText(order.getTradeName());
		}else if(order.getRobOrderType()==1){
			holder.shopName.setText("小七帮我买订单");
			holder.nameBlockNoEmpty.setVisibility(View.GONE);
			holder.nameBlockTrade.setVisibility(View.VISIBLE);
			holder.tradeName.setText(order.getTradeName());
		}else{
			holder.nameBlockNoEmpty.setVisibility(View.VISIBLE);
			holder.nameBlockTrade.setVisibility(View.GONE);
		}
		
		
		// Clears product rows left from the recycled view's previous order before adding this
		// order's products.
		holder.productContainer.removeAllViews();
		
		int cnt=0;
		for(int i=0;i<sz;i++){
			ProductOrderListBuyItem bitem=buyList.get(i);
			View innerConvertView=inflater.inflate(R.layout.listitem_product_in_order, holder.productContainer, false);
			((TextView)innerConvertView.findViewById(R.id.name)).setText(bitem.getTradeName());
			((TextView)innerConvertView.findViewById(R.id.price)).setText("￥"+(TextUtils.isEmpty(bitem.getTradeValue()) ? bitem.getShopsPrice() : bitem.getTradeValue()));
			((TextView)innerConvertView.findViewById(R.id.quantity)).setText("X"+bitem.getBuyCount());
			// Sums buy counts, not line items; two products with counts 2 and 3 give "共 5 件商品".
			cnt=cnt+bitem.getBuyCount();
			ImageLoader.getInstance().displayImage(bitem.getTradePic1(), (ImageView)innerConvertView.findViewById(R.id.icon), imageOptions);
			holder.productContainer.addView(innerConvertView);
		}
		holder.prodTotal.setText("共 "+cnt+" 件商品");
		
		// 按照订单状态确定操作按钮是否显示
		int state=order.getRobOrderState();
		// Only states 7 and 8 show the positive button, and the negative button is hidden in every
		// state.
		switch (state) {
			case 7:
				holder.positive.setText("取货");
				holder.positive.setVisibility(View.VISIBLE);
				holder.negative.setVisibility(View.GONE);
				break;
			case 8:
				holder.positive.setText("确认收货");
				holder.positive.setVisibility(View.VISIBLE);
				holder.negative.setVisibility(View.GONE);
				break;
			default:
				holder.positive.setVisibility(View.GONE);
				holder.negative.setVisibility(View.GONE);
				break;
		}
		
		// Tags are refreshed on each bind so the shared listeners act on the order now in this
		// row.
		holder.positive.setTag(order);
		holder.negative.setTag(order);
		
		holder.pickupName.setTag(order);
		holder.receiveName.setTag(order);
		
		holder.receiveName.setOnClickListener(receiveNaviListener);
		holder.pickupName.setOnClickListener(pickupNaviListener);
		
		holder.negative.setOnClickListener(new EmptyClickListener(this));
		
		// A new listener is created per bind to capture this order's state for the switch in its
		// onClick.
		holder.positive.setOnClickListener(new OrderActionClickListener(this, state));
		return convertView;
	}
	
}
