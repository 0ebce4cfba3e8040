/*
 * Order confirmation screen for the cart items passed in as a ShopCartBean. onCreate binds the
 * views, renders each product while summing the goods price, and adds the shipping, coupon and
 * arrival-time rows. It then sends the pre-payment check, whose CheckBeforePayCallback fills in
 * the address, coupons and shipping fee. The bonus seek bar, the coupon and address pickers (which
 * return through onActivityResult) and the delivery-mode choices all update shared fields from
 * which totalPrice is recomputed. Paying checks the address distance and confirms through a
 * dialog, and submitOrder sends the order; on success these items are removed from the cart and
 * the payment page opens.
 */
package com.sellalio.app.special007.ui.cart.buy;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.sellalio.app.special007.CartBaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.CheckBeforePayRequest;
import com.sellalio.app.special007.http.request.ProductSendOrderRequest;
import com.sellalio.app.special007.http.resp.AddressListResp;
import com.sellalio.app.special007.http.resp.CouponListResp;
import com.sellalio.app.special007.http.resp.CouponListResp.CouponListItem;
import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp.ProductItem;
import com.sellalio.app.special007.http.resp.ProductSendOrderResp;
import com.sellalio.app.special007.http.resp.ShopCartBean;
import com.sellalio.app.special007.ui.cart.pay.ProductPayTypeActivity;
import com.sellalio.app.special007.ui.me.address.AddressListActivity;
import com.sellalio.app.special007.util.ShareUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ProductBuyConfirmActivity extends CartBaseActivity implements
		OnClickListener, ResultCallback<ProductSendOrderResp> {

	/** 购物车信息 */
	private ShopCartBean shopCart;
	private String productId;
	/**
	 * Passed through unchanged to the order request; defaults to 1 when the intent carries no
	 * value.
	 */
	private int shopCartMode;

	private TextView bonusText;
	private LinearLayout goodsContainer;
	private LinearLayout feeContainer;
	private TextView totalText;
	private ImageView homeDeliveryCheck;
	private ImageView expressCheck;
	private ImageView shopPickupCheck;
	private EditText remarkInput;
	/** 配送费 */
	TextView shippingFeeText;
	/** 配送 费详情 */
	TextView shippingFeeInfoText;
	/** 优惠券 详情 */
	TextView couponCountText;
	/** 配送时间 */
	TextView arriveTimeText;
	/** 优惠 金额 */
	private TextView couponAmountText;
	/** 购买总价 */
	float totalPrice;
	/** 商品金额 */
	float goodsPrice;
	/**
	 * Its max is set to 30, so the bonus amount is a whole number from 0 to 30; updateBonus reads
	 * it.
	 */
	SeekBar bonusSeekBar;
	/** 收货 地址 */
	AddressListResp.AddressItem address;
	/** 优惠券 */
	private CouponListResp.CouponListItem selectedCoupon;
	
	/**
	 * These are compile-time constants so they can serve as case labels in onActivityResult; the
	 * listener classes use the literals 1 and 2 to match them.
	 */
	private final int addressRequestCode = 1;
	private final int couponRequestCode = 2;
	
	/**
	 * Created on the first submit and reused for retries; this activity is its result callback.
	 */
	private ProductSendOrderRequest submitTask;
	
	/**提交方式*/
	private int deliveryMode=0;
	/**订单编号*/
	private String orderId;
	
	/**
	 * Mirrors the seek bar progress and is set only by updateBonus; every total formula adds it
	 * in.
	 */
	int bonusAmount=0;
	/**运费*/
	int shippingFee=0;
	/**
	 * Filled by CheckBeforePayCallback and handed to the coupon page; it is null until that
	 * response arrives.
	 */
	ArrayList<CouponListItem> couponList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_buy_confirm);

		shopCart = (ShopCartBean) getIntent().getSerializableExtra("buyInfo");

		productId = getIntent().getStringExtra("productId");
		shopCartMode = getIntent().getIntExtra("shopCartMode", 1);

		// Without cart data there is nothing to show or order, so the screen closes before any
		// view is bound.
		if (shopCart == null) {
			// Wrong argument.
			finish();
			return;
		}

		// Order matters: renderProducts needs goodsContainer from bindViews, the fee rows must
		// exist before the check response writes to them, and the check request sends the
		// goodsPrice computed by renderProducts.
		bindViews();
		renderProducts(shopCart.getProductList());
		addFeeRows();

		requestCheckBeforePay();
	}

	void bindViews() {
		bonusText = (TextView) findViewById(R.id.buy_confirm_deductible_text);
		goodsContainer = (LinearLayout) findViewById(R.id.buy_confirm_goods_container);
		feeContainer = (LinearLayout) findViewById(R.id.buy_confirm_fee_container);
		totalText = (TextView) findViewById(R.id.buy_confirm_total_text);
		remarkInput = (EditText) findViewById(R.id.buy_confirm_remark_input);

		findViewById(R.id.buy_confirm_address_text).setOnClickListener(this);
		findViewById(R.id.buy_confirm_pay).setOnClickListener(this);

		findViewById(R.id.buy_confirm_home_delivery_layout).setOnClickListener(
				this);
		findViewById(R.id.buy_confirm_express_layout).setOnClickListener(this);
		findViewById(R.id.buy_confirm_shop_pickup_layout).setOnClickListener(this);
		homeDeliveryCheck = (ImageView) findViewById(R.id.buy_confirm_home_delivery_check);
		expressCheck = (ImageView) findViewById(R.id.buy_confirm_express_check);
		shopPickupCheck = (ImageView) findViewById(R.id.buy_confirm_shop_pickup_check);

		bonusSeekBar = (SeekBar) findViewById(R.id.buy_confirm_deductible_seek);
		bonusSeekBar.setMax(30);
		bonusSeekBar.setOnSeekBarChangeListener(new BonusSeekListener(this));
		// This runs before renderProducts, so goodsPrice is still 0 and only a provisional total
		// is shown. bonusText must be bound first, or updateBonus changes nothing.
		updateBonus();
	}

	/**
	 * Inflates three rows into feeContainer: shipping fee with its info line, coupon amount
	 * (tappable, opens the coupon list) with its count line, and arrival time. These assign the
	 * TextView fields that CheckBeforePayCallback later fills.
	 */
	private void addFeeRows() {
		LayoutInflater inflater = getLayoutInflater();

		View shippingFeeView = inflater.inflate(
				R.layout.item_product_buy_confirm_fee, feeContainer, false);
		((TextView) shippingFeeView.findViewById(R.id.buy_confirm_fee_item_name))
				.setText("配送费");
		shippingFeeText = (TextView) shippingFeeView
				.findViewById(R.id.buy_confirm_fee_item_value);
		shippingFeeInfoText = (TextView) shippingFeeView
				.findViewById(R.id.buy_confirm_fee_item_info);
		shippingFeeInfoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
		shippingFeeText.setTextColor(getResources().getColor(
				R.color.price_text_color));
		feeContainer.addView(shippingFeeView);

		View couponAmountView = inflater.inflate(
				R.layout.item_product_buy_confirm_fee, feeContainer, false);
		((TextView) couponAmountView.findViewById(R.id.buy_confirm_fee_item_name))
				.setText("优惠券抵用现金");
		couponAmountText = (TextView) couponAmountView
				.findViewById(R.id.buy_confirm_fee_item_value);
		couponCountText = (TextView) couponAmountView
				.findViewById(R.id.buy_confirm_fee_item_info);
		couponAmountText.setTextColor(getResources().getColor(
				R.color.price_text_color));
		couponAmountText.setText("0元");
		feeContainer.addView(couponAmountView);
		couponAmountView.setOnClickListener(new CouponClickListener(this));

		View arriveTimeView = inflater.inflate(
				R.layout.item_product_buy_confirm_arrive_time, feeContainer,
				false);
		arriveTimeText = (TextView) arriveTimeView
				.findViewById(R.id.buy_confirm_fee_item_value);
		arriveTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
		feeContainer.addView(arriveTimeView);

		updateBonus();
		// Shipping is still 0 at this point; the callback replaces it once the check response
		// arrives.
		totalPrice = goodsPrice + bonusAmount+shippingFee;
		updateTotal();
	}

	/** 订单初始信息 */
	private void requestCheckBeforePay() {
		// Sends the goods price as a two-decimal string (28.0 becomes "28.00") with the shop
		// account ID and product ID. Loading stays shown until the callback hides it.
		CheckBeforePayRequest checkRequest=new CheckBeforePayRequest(this, new CheckBeforePayCallback(this));
		showLoading();
		checkRequest.checkBeforePay(String.format("%.2f", goodsPrice),
				shopCart.getShopInfo().getAccountID(), productId);
	}

	private void renderProducts(List<ProductItem> productsList) {
		// A null list is treated as empty, giving no rows and a goods price and amount of zero.
		int length = productsList == null ? 0 : productsList.size();
		LayoutInflater inflater = getLayoutInflater();

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_image_preview)
				.showImageForEmptyUri(R.drawable.ic_image_delete)
				.showImageOnFail(R.drawable.ic_image_delete).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		TextView goodsPriceText = (TextView) findViewById(R.id.buy_confirm_goods_price_text);
		TextView goodsAmountText = (TextView) findViewById(R.id.buy_confirm_goods_amount_text);
		int goodsAmount = 0;
		// Reset before summing so the price reflects only the rows added here.
		goodsPrice = 0;

		for (int i = 0; i < length; ++i) {
			ProductItem product = productsList.get(i);
			View productView = inflater.inflate(
					R.layout.item_product_buy_confirm_goods, goodsContainer,
					false);

			TextView nameText = (TextView) productView
					.findViewById(R.id.buy_confirm_goods_name_text);
			nameText.setText(product.getTradeName());

			TextView priceText = (TextView) productView
					.findViewById(R.id.buy_confirm_shops_price);
			priceText.setText("￥:" + product.getShopsPrice());

			TextView originalPrice = (TextView) productView
					.findViewById(R.id.buy_confirm_market_price);
			// 中划线
			originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			// 抗锯齿
			originalPrice.getPaint().setAntiAlias(true);
			originalPrice.setText("￥:" + product.getMarketPrice());

			// Set default 1.
			if (product.getCartNumber() == 0)
				product.setCartNumber(1);

			TextView countText = (TextView) productView
					.findViewById(R.id.buy_confirm_goods_count_text);
			countText.setText("X" + product.getCartNumber());
			// A zero cart number was changed to 1 above on the product object itself, so the count
			// shown, goodsAmount and the product list later sent by submitOrder all use 1.
			goodsAmount += product.getCartNumber();

			// A shop price that does not parse as a float adds nothing to goodsPrice, though its
			// count still goes into goodsAmount. For example, "12.5" x2 and "3" x1 give 28.0 and 3
			// items.
			try {
				goodsPrice += (Float.parseFloat(product.getShopsPrice()) * product
						.getCartNumber());
			} catch (Exception e) {
				// Ignored wrong format.
			}

			ImageView image = (ImageView) productView
					.findViewById(R.id.buy_confirm_goods_image);
			ImageLoader.getInstance().displayImage(product.getTradePic1(),
					image, options);

			goodsContainer.addView(productView);
		}

		goodsAmountText.setText("" + goodsAmount);
		goodsPriceText.setText(String.format("￥%.2f", goodsPrice));

		// Calculate total price.
		totalPrice = goodsPrice + bonusAmount+shippingFee;
		updateTotal();
	}

	/**
	 * Copies the seek bar progress into bonusAmount and refreshes the bonus text and total, but
	 * only once bonusText is bound; before that the progress is read and dropped.
	 */
	final void updateBonus() {
		int temp= bonusSeekBar.getProgress();
		if (bonusText != null) {
			bonusAmount =temp;
			bonusText.setText(bonusAmount + "元");
			recalculateTotal();
		}
	}

	/**
	 * Guarded so it can run before totalText is found. It shows two decimals, so 39.5 appears as
	 * ￥39.50.
	 */
	final void updateTotal() {
		if (totalText != null) {
			totalText.setText("合计：" + String.format("￥%.2f", totalPrice));
		}
	}

	private void recalculateTotal() {
		// Without a coupon the total is goods + bonus + shipping, for example 28 + 5 + 6 = 39.
		if (selectedCoupon == null) {
			totalPrice = goodsPrice + bonusAmount+shippingFee;
			updateTotal();
		} else {
			try {
				// Type 2 applies only against shipping. For example, a coupon of 10 with shipping
				// 6 gives 6 - 10 < 0. The coupon is then dropped, and the total and submitOrder keep
				// the full shipping fee.
				if(selectedCoupon.getCouponType()==2){
					if(shippingFee-Float.parseFloat(selectedCoupon.getCouponAmount())<0){
						couponAmountText.setText("0元");
						selectedCoupon=null;
						showToast("优惠券不可用");
						totalPrice = goodsPrice + bonusAmount+shippingFee;
					}else{
						totalPrice = goodsPrice + bonusAmount+shippingFee
								- Float.parseFloat(selectedCoupon.getCouponAmount());
					}
				}else{
				// Other coupon types reduce the whole sum, floored at 0: goods 8, bonus 0,
				// shipping 0 and a coupon of 10 give -2, which is shown as 0.
				totalPrice = goodsPrice + bonusAmount+shippingFee
						- Float.parseFloat(selectedCoupon.getCouponAmount());
				if(totalPrice<=0){
					totalPrice=0;
				}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			updateTotal();
		}
	}

	/**
	 * Fills the three address views only when the address has an ID; otherwise whatever they show
	 * is left as it is.
	 */
	final void showAddress() {
		if (address != null && !TextUtils.isEmpty(address.getAddressId())) {
			((TextView) findViewById(R.id.buy_confirm_address_name)).setText(
					"收货人: " + address.getConsignee());
			((TextView) findViewById(R.id.buy_confirm_address_detail))
					.setText("" + address.getAddress());
			((TextView) findViewById(R.id.buy_confirm_address_phone))
					.setText(address.getPhone());
		}
	}

	/**
	 * The positive button opens the address list with request code 1. Cancelling leaves the page
	 * without an address, and paying then only shows a prompt.
	 */
	final void showNoAddressDialog() {
		new AlertDialog.Builder(this).setIcon(R.drawable.icon_null)
				.setTitle(R.string.prompts).setMessage("您还没有收货地址,请前往地址列表添加")
				.setPositiveButton("前往", new SelectAddressListener(this))
				.setNegativeButton("取消", null).create().show();
	}

	/**
	 * Sends the current state: totalPrice as a two-decimal string, delivery mode, shop account,
	 * products, the trimmed remark or empty, address ID, bonus, coupon ID or empty, shipping fee
	 * and cart mode. address must be non-null; each dialog that leads here is shown only after
	 * onClick has checked it.
	 */
	final void submitOrder() {
		// The request object is built once and reused on later submits.
		if (submitTask == null) {
			submitTask = new ProductSendOrderRequest(this, this);
		}

		showLoading();		
		submitTask.requestSendOrder(String.format("%.2f", totalPrice), 	deliveryMode,
				shopCart.getShopInfo().getAccountID(), shopCart.getProductList(),
				TextUtils.isEmpty(remarkInput.getText()) ? ""
						: remarkInput.getText().toString().trim(), address
						.getAddressId(), bonusAmount,
				selectedCoupon == null ? "" : selectedCoupon.getCouponID(), shippingFee, shopCartMode);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Uses addressRequestCode, so the pick comes back through onActivityResult.
		case R.id.buy_confirm_address_text: {
			Intent intent = new Intent(ProductBuyConfirmActivity.this,
					AddressListActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("selectedAddress", true);
			startActivityForResult(intent, addressRequestCode);
		}
			break;

		case R.id.buy_confirm_pay:
			// Check address.
			if (address != null && !TextUtils.isEmpty(address.getAddressId())) {
				try {
					// Straight-line distance in metres between the address and the coordinates
					// stored under key_Latitude and key_Longitude, divided by 1000. For example,
					// 3500 m gives 3.5 km, which is above 2, so the far-address warning is shown.
					if (1.0f*AMapUtils.calculateLineDistance(new LatLng(Double.parseDouble(address.getmLatidude()), Double.parseDouble(address.getmLongitude())), new LatLng(Double.parseDouble(ShareUtils.getString2(this, "key_Latitude")), Double.parseDouble(ShareUtils.getString2(this, "key_Longitude"))))/1000>2) {

						new AlertDialog.Builder(ProductBuyConfirmActivity.this).setIcon(R.drawable.icon_null)
						.setTitle(R.string.prompts).setMessage("当前收货地址不在您的附近哦").setPositiveButton("继续使用", new ContinueOrderListener(this))
						.setNegativeButton("修改收货地址", new ChangeAddressListener(this))
						.create().show();
					} else {
						new AlertDialog.Builder(ProductBuyConfirmActivity.this)
						.setIcon(R.drawable.icon_null)
						.setTitle(R.string.prompts)
						.setMessage("是否现在购买")
						.setPositiveButton("立即购买", new BuyNowListener(this))
						.setNegativeButton("暂不", null).create().show();
					}
				} catch (Exception e) {		
					// Any failure, such as coordinates that do not parse as doubles, skips the
					// distance check and shows the plain confirmation instead.
					new AlertDialog.Builder(ProductBuyConfirmActivity.this)
					.setIcon(R.drawable.icon_null)
					.setTitle(R.string.prompts)
					.setMessage("是否现在购买")
					.setPositiveButton("立即购买", new BuyNowRetryListener(this))
					.setNegativeButton("暂不", null).create().show();
				}
				
			} else {
				// With no address ID, nothing is submitted.
				showMessageDialog("请选择收货地址");
			}
			break;

		case R.id.buy_confirm_home_delivery_layout:
			// Delivery modes sent with the order are 0 home delivery, 2 express and 3 shop pickup;
			// only the chosen option's check mark stays visible.
			deliveryMode=0;
			homeDeliveryCheck.setVisibility(View.VISIBLE);
			expressCheck.setVisibility(View.INVISIBLE);
			shopPickupCheck.setVisibility(View.INVISIBLE);
			break;

		case R.id.buy_confirm_express_layout:
			deliveryMode=2;
			homeDeliveryCheck.setVisibility(View.INVISIBLE);
			expressCheck.setVisibility(View.VISIBLE);
			shopPickupCheck.setVisibility(View.INVISIBLE);
			break;
		case R.id.buy_confirm_shop_pickup_layout:
			deliveryMode=3;
			homeDeliveryCheck.setVisibility(View.INVISIBLE);
			expressCheck.setVisibility(View.INVISIBLE);
			shopPickupCheck.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailure(int errorCode, String message) {		
		// The error is handled and the page stays open, so the user can pay again.
		hideLoading();
		handleErrorCode(errorCode, message);
	}

	@Override
	public void onSuccess(ProductSendOrderResp resp) {
		hideLoading();

		// Order sent successfully. Go to payment page.
		orderId = resp.getOrderID();
		// The ordered items are removed from the cart before moving on to payment.
		removeFromCart(shopCart);
		Intent intent = new Intent(this, ProductPayTypeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("orderId", orderId);
		intent.putExtra("fromProduct", true);
		// The payment page gets the same two-decimal totalPrice that was sent with the order.
		intent.putExtra("orderPrice", String.format("%.2f", totalPrice));

		startActivity(intent);
		// RESULT_OK tells the activity that started this page that the order was placed.
		setResult(RESULT_OK);
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Any result other than RESULT_OK keeps the current address.
		case addressRequestCode:
			if (resultCode == RESULT_OK) {
				// Get current address.
				this.address = (AddressListResp.AddressItem) data
						.getSerializableExtra("addressItem");
				showAddress();
			}
			break;
			
		case couponRequestCode:
			// A new coupon replaces any previous one and the total is recomputed; that step can
			// still drop a shipping-only coupon that exceeds the fee.
			if(resultCode == RESULT_OK){
				// Get current coupon.
				this.selectedCoupon = ((CouponListItem) data
						.getSerializableExtra("selectedCoupon"));

				this.couponAmountText.setText(selectedCoupon.getCouponAmount()+"元");
				recalculateTotal();
			} else {
				// Any other return, such as backing out of the coupon page, also clears a coupon
				// chosen earlier.
				this.selectedCoupon = null;
				this.couponAmountText.setText("0元");
				recalculateTotal();
			}
			break;
			default:break;
		}
	}
}
