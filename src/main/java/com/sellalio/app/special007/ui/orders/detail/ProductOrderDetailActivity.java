/*
 * Shows one order's details. onCreate reads the order id and starts a detail request with this
 * activity as the callback. onSuccess stores the response fields, fills the progress steps,
 * consignee, shop, product list and order info sections, then sets up the action bar from
 * orderState. Separate listener classes handle the action buttons and dialogs; they read
 * orderState and call back into changeOrderState, openPay and openComment. A state change, or an
 * OK result from the QR, pay or comment screens, marks this activity's result OK and reloads, so
 * every refresh runs through onSuccess again.
 */
package com.sellalio.app.special007.ui.orders.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.ProductOrderDetailRequest;
import com.sellalio.app.special007.http.request.UpdateOrderStateRequest;
import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp;
import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp.ProductItem;
import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp.ProductOrderNodeItem;
import com.sellalio.app.special007.ui.cart.pay.ProductPayTypeActivity;
import com.sellalio.app.special007.ui.home.shop.info.ShopInfoActivity;
import com.sellalio.app.special007.ui.me.qr.ProductOrderQRActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ProductOrderDetailActivity extends BaseActivity implements
		View.OnClickListener , ResultCallback<ProductOrderDeatilResp> {

	private String orderId;
	private String takeOverCode;
	private String shopId;
	private String shopName;
	private View contentView;
	private LinearLayout productListLayout;
	private LinearLayout orderInfoLayout;
	/**
	 * Package-private so the action listeners can read it when clicked; it is 0 until the first
	 * detail response sets it.
	 */
	int orderState;
	private LinearLayout actionLayout;
	private String orderPay;
	/**
	 * Null until the first detail response arrives; openComment does nothing while it is null.
	 */
	private List<ProductItem> commodities;
	private String sevenName;
	/**
	 * Both formats are built in onCreate. updateProgress parses each node's time with
	 * dateTimeFormat and shows it with timeFormat as hours and minutes.
	 */
	private SimpleDateFormat timeFormat;
	private SimpleDateFormat dateTimeFormat;
	/**
	 * Requests the detail for orderId with this activity as the callback, so the answer lands in
	 * onSuccess or onFailure. It does not show the loading indicator itself.
	 */
	final void loadOrderDetail(){
		ProductOrderDetailRequest request = new ProductOrderDetailRequest(this,
				this);
		request.requestOrderDetail(orderId);
	}
	
	/**
	 * Hides the content, the action bar and the QR icon until a detail response has been applied.
	 * Clicks on the QR icon and the shop row both go to this activity's onClick.
	 */
	void initViews() {
		contentView = findViewById(R.id.order_content_layout);
		contentView.setVisibility(View.GONE);
		this.productListLayout = (LinearLayout) findViewById(R.id.order_detail_product_layout);
		this.orderInfoLayout = (LinearLayout) findViewById(R.id.order_info_list_layout);
		findViewById(R.id.order_qr_icon).setOnClickListener(this);
		findViewById(R.id.order_qr_icon).setVisibility(View.INVISIBLE);
		this.findViewById(R.id.isshop).setOnClickListener(this);
		actionLayout = (LinearLayout) findViewById(R.id.order_detail_action_layout);
		actionLayout.setVisibility(View.GONE);
	}

	/**
	 * Shows loading, then requests the new state with a fresh OrderStateCallback that remembers
	 * which state was asked for. The delete and receive confirmation listeners call this with 12
	 * and 9.
	 */
	public void changeOrderState(int state){
		UpdateOrderStateRequest us = new UpdateOrderStateRequest(this,new OrderStateCallback(this, state));
		this.showLoading();
		us.requestUpdateOrderState(orderId, state, 0);
	}
	
	/**
	 * Handles a failed detail request: hides loading and passes the status and message to
	 * handleErrorCode. The content is left as it was, still hidden if nothing has loaded yet.
	 */
	@Override
	public void onFailure(int statusCode, String error_msg) {
		hideLoading();
		this.handleErrorCode(statusCode, error_msg);
	}

	@Override
	public void onSuccess(ProductOrderDeatilResp content) {
		hideLoading();
		contentView.setVisibility(View.VISIBLE);
		// These fields are kept for the click handlers and for openPay and openComment, which run
		// after this method returns.
		this.orderState = content.getOrderState();
		takeOverCode = content.getTakeOverCode();
		this.shopId = content.getsAccountID();
		this.shopName = content.getShopName();
		this.orderPay = content.getOrderPay();
		this.commodities = content.getCommodityList();
		this.sevenName = content.getSevenName();
		// An exception in one section is caught and skips only the rest of that section, so the
		// other sections and the action bar below are still set up.
		try {
			this.updateProgress(content.getOpNodeTimeList());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			this.showConsignee(content.getConsignee(),
					content.getAddress(),content.getPhone());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			this.showShopInfo(content.getShopName(), content.getShopPhone());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			this.showProducts(content.getCommodityList());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			this.showOrderInfo(content);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The QR icon is hidden again on every load and shown below only for state 8, so a reload
		// out of state 8 removes it.
		this.findViewById(R.id.order_qr_icon).setVisibility(View.INVISIBLE);
		TextView actionText1 = (TextView) this.contentView.findViewById(R.id.action1);
		TextView actionText2 = (TextView) this.contentView.findViewById(R.id.action2);
		// State 1 shows two actions, states 8 and 9 show only the first, and any other state hides
		// the whole bar. Only the texts are set here; what a click does is decided by the
		// listeners at click time.
		switch (orderState) {
		case 1:
			actionLayout.setVisibility(View.VISIBLE);
			actionText1.setText("删除订单");
			actionText2.setText("付款");
			actionText1.setVisibility(TextView.VISIBLE);
			actionText2.setVisibility(TextView.VISIBLE);
			break;
		case 8:
			actionLayout.setVisibility(View.VISIBLE);
			actionText1.setText("确认收货");
			actionText1.setVisibility(TextView.VISIBLE);
			actionText2.setVisibility(View.GONE);
			this.findViewById(R.id.order_qr_icon).setVisibility(View.VISIBLE);
			break;
		case 9:
			actionLayout.setVisibility(View.VISIBLE);
			actionText1.setText("评价订单");
			actionText1.setVisibility(TextView.VISIBLE);
			actionText2.setVisibility(View.GONE);
			break;
		default:
			actionLayout.setVisibility(View.GONE);
			actionText1.setVisibility(TextView.GONE);
			actionText2.setVisibility(TextView.GONE);
			break;
		}
		// New listeners are attached on every load whatever the state. Each one checks orderState
		// when clicked, so it always acts on the latest loaded state.
		actionText2.setOnClickListener(new PayClickListener(this));
		actionText1.setOnClickListener(new OrderActionListener(this));
	}

	/**
	 * Copies the shop name and seller phone into their views as given.
	 */
	private void showShopInfo(String shopName2, String shopPhone) {
		((TextView) this.findViewById(R.id.shop_name)).setText(shopName2);
		((TextView) this.findViewById(R.id.seller_phone)).setText(shopPhone);
	}

	/**
	 * Rebuilds the order info rows from scratch; clearing the old views first keeps a reload from
	 * adding duplicate rows.
	 */
	private void showOrderInfo(ProductOrderDeatilResp orderDetail) {
		orderInfoLayout.removeAllViews();
		LayoutInflater inflater = getLayoutInflater();
		
		// Each row is inflated with orderInfoLayout as parent for layout parameters but not
		// attached, then added explicitly.
		View view = inflater.inflate(R.layout.product_deatil_order_info_item,
				orderInfoLayout, false);
		((TextView)view.findViewById(R.id.order_info_title)).setText("订单号");
		((TextView)view.findViewById(R.id.order_info_value)).setText(orderDetail.getOrderID());
		orderInfoLayout.addView(view);
		
		view = inflater.inflate(R.layout.product_deatil_order_info_item,
				orderInfoLayout, false);
		((TextView)view.findViewById(R.id.order_info_title)).setText("订单金额");
		((TextView)view.findViewById(R.id.order_info_value)).setText("￥:"+orderDetail.getOrderPay()+"(包含小费"+orderDetail.getTip()+"元)");
		orderInfoLayout.addView(view);
		
		view = inflater.inflate(R.layout.product_deatil_order_info_item,
				orderInfoLayout, false);
		((TextView)view.findViewById(R.id.order_info_title)).setText("运费");
		((TextView)view.findViewById(R.id.order_info_value)).setText("￥:"+orderDetail.getTransportFee());
		orderInfoLayout.addView(view);
		
		view = inflater.inflate(R.layout.product_deatil_order_info_item,
				orderInfoLayout, false);
		((TextView)view.findViewById(R.id.order_info_title)).setText("下单时间");
		((TextView)view.findViewById(R.id.order_info_value)).setText(orderDetail.getOrderTime());
		orderInfoLayout.addView(view);
		
		// The contact section is shown only when the response has a non-empty name. A click
		// listener is attached only when a phone number is present as well.
		View contactSevenlayout = this.findViewById(R.id.order_contact_seven_layout);
		String sevenName = orderDetail.getSevenName();
		if(!TextUtils.isEmpty(sevenName)) {
			contactSevenlayout.setVisibility(View.VISIBLE);
			// The same placeholder image is used while loading, for an empty URL and on failure;
			// images are cached in memory and on disk.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.icon_head_bg)
			.showImageForEmptyUri(R.drawable.icon_head_bg)
			.showImageOnFail(R.drawable.icon_head_bg).cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
			ImageLoader.getInstance().displayImage(orderDetail.getHeadPic(), (ImageView)contactSevenlayout.findViewById(R.id.seven_header), options);
			((TextView)contactSevenlayout.findViewById(R.id.seven_name)).setText("我是小七 "+orderDetail.getSevenName());
			((TextView)contactSevenlayout.findViewById(R.id.contact_seven_phone)).setText(orderDetail.getSevenPhone());
			if(!TextUtils.isEmpty(orderDetail.getSevenPhone())) {
				contactSevenlayout.setOnClickListener( new ContactSevenListener( this, orderDetail));
			}
		} else {
			contactSevenlayout.setVisibility(View.GONE);
		}
		
	}

	/**
	 * Lists the products and computes the totals shown under the list. A null list counts as
	 * empty, giving 0 items and "￥:0.00".
	 */
	private void showProducts(List<ProductItem> product) {
		productListLayout.removeAllViews();
		int count = product == null ? 0 : product.size();
		LayoutInflater inflater = getLayoutInflater();
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.icon_default_product_m_loading)
		.showImageForEmptyUri(R.drawable.icon_default_product_m)
		.showImageOnFail(R.drawable.icon_default_product_m).cacheInMemory(true)
		.cacheOnDisk(true).considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();
		TextView pricePayTotal = (TextView)findViewById(R.id.order_detail_product_total_price);
		TextView priceNumberTotal = (TextView)findViewById(R.id.order_detail_product_total_number);
		int totalNum = 0;
		float totalPrice = 0;
		for (int i = 0; i < count; i++) {
			ProductItem pItem = product.get(i);
			View view = inflater.inflate(
					R.layout.product_detail_product_item, productListLayout,
					false);
			((TextView) view.findViewById(R.id.product_detail_name))
					.setText(pItem.getTradeName());
			((TextView) view.findViewById(R.id.product_detail_price))
					.setText("￥:"+pItem.getShopsPrice());
			TextView ts = ((TextView) view.findViewById(R.id.product_detail_ori_price));
			ts.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线并加清晰
			ts.getPaint().setAntiAlias(true);//抗锯齿
			ts.setText("￥:"+pItem.getMarketPrice());
			((TextView) view.findViewById(R.id.product_detail_number))
					.setText("X"+pItem.getBuyCount());
			
			
			// Quantity is counted even when the price can't be parsed, so the two totals can
			// disagree. For example, items "12.5" x2 and "abc" x1 give 3 items and ￥:25.00.
			totalNum += pItem.getBuyCount();
			try {
				float price = Float.parseFloat(pItem.getShopsPrice());
				totalPrice += (price * ((float)pItem.getBuyCount()));
			} catch (Exception e) {
				// items whose price can't be parsed are left out of the total
			}
			ImageLoader.getInstance().displayImage(pItem.getTradePic1(),
					((ImageView) view.findViewById(R.id.product_detail_icon)),
					options);
			productListLayout.addView(view);
		}
		priceNumberTotal.setText(""+totalNum);
		// The sum is kept as a float and formatted to two decimals.
		pricePayTotal.setText(String.format("￥:%.2f", totalPrice));
	}

	/**
	 * The address is joined to an empty string, so a null address shows as "null". The name gets a
	 * prefix, and the phone is set as given.
	 */
	private void showConsignee(String consignee, String address,String cphone) {
		((TextView) this.findViewById(R.id.consignee_name))
				.setText("收货人: " + consignee);
		((TextView) this.findViewById(R.id.consignee_address))
		.setText(""+address);
		((TextView) this.findViewById(R.id.consignee_phone))
				.setText(cphone);
	}

	/**
	 * Fills up to five progress steps by list position. A null list leaves the steps untouched,
	 * and nodes past the fifth are skipped because the switch has no case for them.
	 */
	private void updateProgress(
			List<ProductOrderNodeItem> produceOrderTimeList) {
		if(produceOrderTimeList == null)
			return;
		ImageView imageView1 = (ImageView) this
				.findViewById(R.id.order_process_icon1);
		ImageView imageView2 = (ImageView) this
				.findViewById(R.id.order_process_icon2);
		ImageView imageView3 = (ImageView) this
				.findViewById(R.id.order_process_icon3);
		ImageView imageView4 = (ImageView) this
				.findViewById(R.id.order_process_icon4);
		ImageView imageView5 = (ImageView) this
				.findViewById(R.id.order_process_icon5);
		ImageView statusIcon1 = (ImageView) this
				.findViewById(R.id.order_process_status_icon1);
		ImageView statusIcon2 = (ImageView) this
				.findViewById(R.id.order_process_status_icon2);
		ImageView statusIcon3 = (ImageView) this
				.findViewById(R.id.order_process_status_icon3);
		ImageView statusIcon4 = (ImageView) this
				.findViewById(R.id.order_process_status_icon4);

		View processIndicator1a = (View) this
				.findViewById(R.id.order_process_i_1a);
		View processIndicator1b = (View) this
				.findViewById(R.id.order_process_i_1b);
		View processIndicator2a = (View) this
				.findViewById(R.id.order_process_i_2a);
		View processIndicator2b = (View) this
				.findViewById(R.id.order_process_i_2b);
		View processIndicator3a = (View) this
				.findViewById(R.id.order_process_i_3a);
		View processIndicator3b = (View) this
				.findViewById(R.id.order_process_i_3b);
		
		TextView time1 = (TextView) this
				.findViewById(R.id.order_process_time1);
		TextView time2 = (TextView) this
				.findViewById(R.id.order_process_time2);
		TextView time3 = (TextView) this
				.findViewById(R.id.order_process_time3);
		TextView time4 = (TextView) this
				.findViewById(R.id.order_process_time4);
		TextView time5 = (TextView) this
				.findViewById(R.id.order_process_time5);
		
		TextView text1 = (TextView) this
				.findViewById(R.id.order_process_text1);
		TextView text2 = (TextView) this
				.findViewById(R.id.order_process_text2);
		TextView text3 = (TextView) this
				.findViewById(R.id.order_process_text3);
		TextView text4 = (TextView) this
				.findViewById(R.id.order_process_text4);
		TextView text5 = (TextView) this
				.findViewById(R.id.order_process_text5);
		
		View dot1=this.findViewById(R.id.dot1);
		View dot2=this.findViewById(R.id.dot2);
		View dot3=this.findViewById(R.id.dot3);
		View dot4=this.findViewById(R.id.dot4);
		View dot5=this.findViewById(R.id.dot5);
		// All dots are hidden first so that only the steps present in this list show one.
		dot1.setVisibility(View.INVISIBLE);
		dot2.setVisibility(View.INVISIBLE);
		dot3.setVisibility(View.INVISIBLE);
		dot4.setVisibility(View.INVISIBLE);
		dot5.setVisibility(View.INVISIBLE);
		
		// each node in the list fills the progress step at the same position
		for (int j = 0; j < produceOrderTimeList.size(); j++) {
			ProductOrderNodeItem produceOrderTime1 = produceOrderTimeList
					.get(j);
			int tag = produceOrderTime1.getOrderState();
			switch (j) {
			// The first step is always highlighted, with or without a time; its time is filled
			// only when the node has a non-empty name.
			case 0:
				if (!TextUtils.isEmpty(produceOrderTime1.getOpNodeTimeName())) {
					// A ParseException leaves the previous time text in place. Any other exception
					// thrown here escapes to the try around this call in onSuccess and skips the
					// remaining nodes.
					try {
						time1.setText(timeFormat.format(dateTimeFormat.parse(produceOrderTime1.getOpTime())));
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				if (!TextUtils.isEmpty(produceOrderTime1.getOpNodeTimeName())) 
					text1.setText(produceOrderTime1.getOpNodeTimeName());
				imageView1.setBackgroundResource(R.drawable.o_s_highlight);
				dot1.setVisibility(View.VISIBLE);
				break;
			case 1:
				if (!TextUtils.isEmpty(produceOrderTime1.getOpNodeTimeName())) {
					text2.setText(produceOrderTime1.getOpNodeTimeName());
				}
				// Steps two to five share one pattern. With no time, the step icon is reset to
				// normal. With a time, the icon is highlighted, the matching status icon is
				// checked and, for steps two to four, the matching indicator pair is coloured.
				if (TextUtils.isEmpty(produceOrderTime1.getOpTime())) {
					imageView2.setBackgroundResource(R.drawable.o_s_normal);
				} else {
					try {
						time2.setText(timeFormat.format(dateTimeFormat.parse(produceOrderTime1.getOpTime())));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					statusIcon1.setBackgroundResource(R.drawable.o_s_checked);
					imageView2.setBackgroundResource(R.drawable.o_s_highlight);
					processIndicator1a.setBackgroundColor(this.getResources().getColor(R.color.product_status_highlight));
					processIndicator1b.setBackgroundColor(this.getResources().getColor(R.color.product_status_highlight));
				}
				dot2.setVisibility(View.VISIBLE);
				break;
			case 2:
				if (!TextUtils.isEmpty(produceOrderTime1.getOpNodeTimeName())) 
					text3.setText(produceOrderTime1.getOpNodeTimeName());
				if (TextUtils.isEmpty(produceOrderTime1.getOpTime())) {
					imageView3.setBackgroundResource(R.drawable.o_s_normal);
				} else {
					try {
						time3.setText(timeFormat.format(dateTimeFormat.parse(produceOrderTime1.getOpTime())));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					imageView3.setBackgroundResource(R.drawable.o_s_highlight);					
					statusIcon2.setBackgroundResource(R.drawable.o_s_checked);
					processIndicator2a.setBackgroundColor(this.getResources().getColor(R.color.product_status_highlight));
					processIndicator2b.setBackgroundColor(this.getResources().getColor(R.color.product_status_highlight));
				}
				dot3.setVisibility(View.VISIBLE);
				break;
			case 3:
				if (!TextUtils.isEmpty(produceOrderTime1.getOpNodeTimeName())) 
					text4.setText(produceOrderTime1.getOpNodeTimeName());
				if (TextUtils.isEmpty(produceOrderTime1.getOpTime())) {
					imageView4.setBackgroundResource(R.drawable.o_s_normal);
				} else {
					try {
						time4.setText(timeFormat.format(dateTimeFormat.parse(produceOrderTime1.getOpTime())));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					imageView4.setBackgroundResource(R.drawable.o_s_highlight);
					statusIcon3.setBackgroundResource(R.drawable.o_s_checked);
					processIndicator3a.setBackgroundColor(this.getResources().getColor(R.color.product_status_highlight));
					processIndicator3b.setBackgroundColor(this.getResources().getColor(R.color.product_status_highlight));
				}				
				dot4.setVisibility(View.VISIBLE);
				break;
			case 4:
				if(!TextUtils.isEmpty(produceOrderTime1.getOpNodeTimeName())) 
					text5.setText(produceOrderTime1.getOpNodeTimeName());
				if (TextUtils.isEmpty(produceOrderTime1.getOpTime())) {
					imageView5.setBackgroundResource(R.drawable.o_s_normal);
				} else {
					try {
						time5.setText(timeFormat.format(dateTimeFormat.parse(produceOrderTime1.getOpTime())));
					} catch (ParseException e) {
						e.printStackTrace();
					}
					// The last step has no indicator pair to colour, only status icon 4.
					imageView5.setBackgroundResource(R.drawable.o_s_highlight);
					statusIcon4.setBackgroundResource(R.drawable.o_s_checked);					
				}
				dot5.setVisibility(View.VISIBLE);					
				break;


			}
		}
		
		
		
	}

	/**
	 * Handles clicks on the QR icon and the shop row; each does nothing until a response has
	 * supplied the value it needs.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the QR screen only when a take-over code exists. Request code 2 is matched in
		// onActivityResult to reload when that screen returns RESULT_OK.
		case R.id.order_qr_icon:
			if(!TextUtils.isEmpty(takeOverCode)) {
				Bundle  shoeEntity = new Bundle();
				shoeEntity.putString("orderId", orderId);
				shoeEntity.putString("takeOverCode", takeOverCode);
				shoeEntity.putInt("type", 1);
				shoeEntity.putInt("orderState", orderState);
				Intent intent = new Intent(this, ProductOrderQRActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				if (shoeEntity != null) {
					intent.putExtras(shoeEntity);
				}
				startActivityForResult(intent, 2);
			}
			break;
		// Opens the shop screen through openActivity, passing the shop id and name, only when a
		// shop id has been loaded.
		case R.id.isshop:
			if(!TextUtils.isEmpty(shopId)) {
				Bundle bundle = new Bundle();
				bundle.putString("shopId", shopId);
				bundle.putString("shopName", shopName);
				openActivity(ShopInfoActivity.class, bundle);
			}
			break;
		}
	}
	
	/**
	 * Finishes at once if there is no intent. Otherwise it reads orderId, hides the content, shows
	 * loading and starts the first detail request.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_order_detail);
		if (this.getIntent() == null) {
			this.finish();
			return;
		}
		orderId = this.getIntent().getStringExtra("orderId");
		initViews();
		showLoading();
		loadOrderDetail();
		// Both formats are created right after the request is started; updateProgress uses them
		// when the response is applied.
		timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
		dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:sss", Locale.getDefault());
	}
	

	
	/**
	 * Opens the comment screen with the order id, the name (empty when missing) and a title made
	 * of every product name followed by "\r\n": names A and B give "A\r\nB\r\n". Request code 102
	 * reloads on an OK result.
	 */
	public void openComment() {
		if(commodities != null) {
			Intent intent = new Intent(this, ProductOrderCommentActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("orderId", orderId);
			StringBuilder sb = new StringBuilder();
			for (ProductItem item : commodities) {
				sb.append(item.getTradeName()).append("\r\n");
			}
			intent.putExtra("sevenName", TextUtils.isEmpty(sevenName)?"":sevenName);
			intent.putExtra("title", sb.toString());
			startActivityForResult(intent, 102);
		}
	}
	
	/**
	 * Opens payment with the order id, and the raw orderPay string as "orderPrice". Request code
	 * 101 reloads on an OK result.
	 */
	public void openPay() {
		Intent intent = new Intent(this, ProductPayTypeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("orderId", orderId);
		intent.putExtra("orderPrice", orderPay);
		startActivityForResult(intent, 101);
	}
	
	/**
	 * Codes 2, 101 and 102 follow one rule: an OK result marks this activity's result OK for its
	 * caller and reloads the detail. Other codes and results are ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 2:
			if (resultCode == Activity.RESULT_OK) {
				// 刷新
				setResult(RESULT_OK);
				loadOrderDetail();
			}
			break;
		case 101:
		case 102:
			if(resultCode == Activity.RESULT_OK) {
				setResult(RESULT_OK);
				loadOrderDetail();
			}
			break;
		}
	}


}
