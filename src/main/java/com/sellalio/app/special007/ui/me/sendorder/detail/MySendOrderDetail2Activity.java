/*
 * Shows one delivery order's details and lets the courier act on it. onCreate reads the order id
 * from the intent, hides the content and calls loadDetail, which sends HelpOrderDetailRequest with
 * this activity as its callback. onSuccess stores the pickup state, pickup code and order type in
 * fields, then fills the progress timeline, the two address blocks, the info rows and the bottom
 * action button. onActivityResult handles two returns: a scanned code for request 1 goes to
 * TakeOverRequest, and RESULT_OK for request 9123 reloads the detail. The timeline needs both date
 * formats, and onCreate only assigns them after loadDetail has been issued, so the response must
 * arrive after onCreate returns.
 */
package com.sellalio.app.special007.ui.me.sendorder.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMapException;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.NaviPara;
import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.HelpOrderDetailRequest;
import com.sellalio.app.special007.http.request.TakeOverRequest;
import com.sellalio.app.special007.http.request.UpdateOrderStateRequest;
import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp;
import com.sellalio.app.special007.ui.me.qr.ProductOrderQRActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MySendOrderDetail2Activity extends BaseActivity
		implements OnClickListener, ResultCallback<ProductOrderDeatilResp> {

	// FIELDS ====================================================================

	/**
	 * 内容LAYOUT
	 */
	private View contentView;

	/**
	 * Bottom bar that holds the update and reject buttons. initViews hides it, and onSuccess shows
	 * it only for pickup states 7 and 8.
	 */
	private LinearLayout actionLayout;

	private LinearLayout detailLayout;
	/**
	 * 订单信息
	 */
	private LinearLayout infoContainer;
	/**
	 * 格式化时间（只显示小时分钟）
	 */
	private SimpleDateFormat timeFormat;
	/**
	 * 显示格式为XXXX-XX-XX XX:XX:XX的时间
	 */
	private SimpleDateFormat dateTimeFormat;

	/**
	 * Both navigation listeners are built once in field initializers and shared. showAddresses
	 * puts this one on the consignee's navigation view and the primary one on the shop's.
	 */
	private OnClickListener secondaryClickListener = new NavigateDialogListener(MySendOrderDetail2Activity.this);

	private OnClickListener primaryClickListener = new PickUpNavigateDialogListener(MySendOrderDetail2Activity.this);

	/**
	 * 为导航提供目的地信息并启动导航
	 *
	 * @param dest_latitude
	 * @param dest_longitude
	 * @param destName
	 */
	final void navigateTo(double dest_latitude, double dest_longitude, String destName) {
		// Builds the navigation request around a single target point built from the given latitude
		// and longitude; destName is not passed to the request.
		NaviPara naviPara = new NaviPara();
		// 目的地坐标
		naviPara.setTargetPoint(new LatLng(dest_latitude, dest_longitude));
		naviPara.setNaviStyle(4);
		try {
			AMapUtils.openAMapNavi(naviPara, getApplicationContext());
		} catch (AMapException e) {
			// 如果没安装会进入异常，调起下载页面
			AMapUtils.getLatestAMapApp(getApplicationContext());
		}
	}

	/**
	 * 处理订单节点信息
	 *
	 * @param opNodes
	 */
	private void showOrderNodes(List<ProductOrderDeatilResp.ProductOrderNodeItem> opNodes) {
		// With a null list the method returns before any layout is hidden, so the timeline shown
		// before stays as it was.
		if (opNodes == null) {
			return;
		}

		ImageView startNode = (ImageView) findViewById(R.id.product_order_nodes_start_node);

		ImageView nodeOP1 = (ImageView) findViewById(R.id.product_order_nodes_node_op1);
		ImageView nodeOP2 = (ImageView) findViewById(R.id.product_order_nodes_node_op2);
		ImageView nodeOP3 = (ImageView) findViewById(R.id.product_order_nodes_node_op3);
		ImageView endNode = (ImageView) findViewById(R.id.product_order_nodes_end_node);

		ImageView startNode_next = (ImageView) findViewById(R.id.product_order_nodes_start_node_next);
		ImageView nodeOP1_next = (ImageView) findViewById(R.id.product_order_nodes_node_op1_next);
		ImageView nodeOP2_next = (ImageView) findViewById(R.id.product_order_nodes_node_op2_next);
		ImageView nodeOP3_next = (ImageView) findViewById(R.id.product_order_nodes_node_op3_next);

		View nodeOP1_line1 = findViewById(R.id.product_order_nodes_node_op1_line1);
		View nodeOP1_line2 = findViewById(R.id.product_order_nodes_node_op1_line2);
		View nodeOP2_line1 = findViewById(R.id.product_order_nodes_node_op2_line1);
		View nodeOP2_line2 = findViewById(R.id.product_order_nodes_node_op2_line2);
		View nodeOP3_line1 = findViewById(R.id.product_order_nodes_node_op3_line1);
		View nodeOP3_line2 = findViewById(R.id.product_order_nodes_node_op3_line2);

		TextView startNodeTime = (TextView) findViewById(R.id.product_order_nodes_start_node_time);
		TextView nodeOP1Time = (TextView) findViewById(R.id.product_order_nodes_node_op1_time);
		TextView nodeOP2Time = (TextView) findViewById(R.id.product_order_nodes_node_op2_time);
		TextView nodeOP3Time = (TextView) findViewById(R.id.product_order_nodes_node_op3_time);
		TextView endNodeTime = (TextView) findViewById(R.id.product_order_nodes_end_node_time);

		TextView startNodeName = (TextView) findViewById(R.id.product_order_nodes_start_node_name);
		TextView nodeOP1Name = (TextView) findViewById(R.id.product_order_nodes_node_op1_name);
		TextView nodeOP2Name = (TextView) findViewById(R.id.product_order_nodes_node_op2_name);
		TextView nodeOP3Name = (TextView) findViewById(R.id.product_order_nodes_node_op3_name);
		TextView endNodeName = (TextView) findViewById(R.id.product_order_nodes_end_node_name);

		View startNodeLayout = findViewById(R.id.product_order_nodes_start_node_layout);
		View opNode1Layout = findViewById(R.id.product_order_nodes_node_op1_layout);
		View opNode2Layout = findViewById(R.id.product_order_nodes_node_op2_layout);
		View opNode3Layout = findViewById(R.id.product_order_nodes_node_op3_layout);
		View endNodeLayout = findViewById(R.id.product_order_nodes_end_node_layout);

		// Hides all five node layouts first, so only positions that have an entry in the list
		// reappear. With three entries, for example, the start node and nodes 1 and 2 are shown,
		// and node 3 and the end node stay invisible.
		startNodeLayout.setVisibility(View.INVISIBLE);
		opNode1Layout.setVisibility(View.INVISIBLE);
		opNode2Layout.setVisibility(View.INVISIBLE);
		opNode3Layout.setVisibility(View.INVISIBLE);
		endNodeLayout.setVisibility(View.INVISIBLE);

		// The list index alone decides which slot a node fills; the node's content does not.
		// Entries past index 4 fall through to default and are ignored.
		for (int i = 0; i < opNodes.size(); i++) {
			ProductOrderDeatilResp.ProductOrderNodeItem node = opNodes.get(i);

			// 根据节点对相关的TextView和线进行显示或隐藏
			switch (i) {
				case 0: // 处理开始节点
					// The start node always gets the current-node drawable, even when its time is
					// empty or fails to parse.
					if (!TextUtils.isEmpty(node.getOpTime())) {

						try {
							Date date = dateTimeFormat.parse(node.getOpTime());
							startNodeTime.setText(timeFormat.format(date));
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
					if (!TextUtils.isEmpty(node.getOpNodeTimeName())) {
						startNodeName.setText(node.getOpNodeTimeName());
					}
					startNode.setBackgroundResource(R.drawable.product_order_detail_route_node_cur);

					startNodeLayout.setVisibility(View.VISIBLE);

					break;
				case 1:
					if (!TextUtils.isEmpty(node.getOpNodeTimeName())) {
						nodeOP1Name.setText(node.getOpNodeTimeName());
					}

					// An empty time means the step has not happened, so the node gets the plain
					// drawable and its connectors keep their layout colour. Otherwise the time is
					// shown as HH:mm, and the previous node's arrow and this node's two lines turn
					// to the passed colour. A parse failure only prints the trace, and the step is
					// still drawn as passed.
					if (TextUtils.isEmpty(node.getOpTime())) {
						nodeOP1.setBackgroundResource(R.drawable.product_order_detail_route_node);
					} else {

						try {

							Date date = dateTimeFormat.parse(node.getOpTime());
							nodeOP1Time.setText(timeFormat.format(date));
						} catch (ParseException e) {
							e.printStackTrace();
						}

						startNode_next.setBackgroundResource(R.drawable.product_order_detail_route_middle_pass);
						nodeOP1.setBackgroundResource(R.drawable.product_order_detail_route_node_cur);
						nodeOP1_line1.setBackgroundColor(getResources().getColor(R.color.product_order_detail_route_pass));
						nodeOP1_line2.setBackgroundColor(getResources().getColor(R.color.product_order_detail_route_pass));
					}

					opNode1Layout.setVisibility(View.VISIBLE);
					break;
				case 2:
					if (!TextUtils.isEmpty(node.getOpNodeTimeName())) {
						nodeOP2Name.setText(node.getOpNodeTimeName());
					}
					if (TextUtils.isEmpty(node.getOpTime())) {
						nodeOP2.setBackgroundResource(R.drawable.product_order_detail_route_node);
					} else {

						try {
							Date date = dateTimeFormat.parse(node.getOpTime());
							nodeOP2Time.setText(timeFormat.format(date));
						} catch (ParseException e) {
							e.printStackTrace();
						}

						nodeOP2.setBackgroundResource(R.drawable.product_order_detail_route_node_cur);
						nodeOP1_next.setBackgroundResource(R.drawable.product_order_detail_route_middle_pass);
						nodeOP2_line1.setBackgroundColor(getResources().getColor(R.color.product_order_detail_route_pass));
						nodeOP2_line2.setBackgroundColor(getResources().getColor(R.color.product_order_detail_route_pass));
					}

					opNode2Layout.setVisibility(View.VISIBLE);

					break;
				case 3:
					if (!TextUtils.isEmpty(node.getOpNodeTimeName())) {
						nodeOP3Name.setText(node.getOpNodeTimeName());
					}
					if (TextUtils.isEmpty(node.getOpTime())) {
						nodeOP3.setBackgroundResource(R.drawable.product_order_detail_route_node);
					} else {

						try {
							Date date = dateTimeFormat.parse(node.getOpTime());
							nodeOP3Time.setText(timeFormat.format(date));
						} catch (ParseException e) {
							e.printStackTrace();
						}

						nodeOP3.setBackgroundResource(R.drawable.product_order_detail_route_node_cur);
						nodeOP2_next.setBackgroundResource(R.drawable.product_order_detail_route_middle_pass);
						nodeOP3_line1.setBackgroundColor(getResources().getColor(R.color.product_order_detail_route_pass));
						nodeOP3_line2.setBackgroundColor(getResources().getColor(R.color.product_order_detail_route_pass));
					}

					opNode3Layout.setVisibility(View.VISIBLE);

					break;
				// The end node has no connector lines of its own, so a timed end step only
				// recolours the arrow after node 3.
				case 4:
					if (!TextUtils.isEmpty(node.getOpNodeTimeName())) {
						endNodeName.setText(node.getOpNodeTimeName());
					}
					if (TextUtils.isEmpty(node.getOpTime())) {
						endNode.setBackgroundResource(R.drawable.product_order_detail_route_node);
					} else {

						try {
							Date date = dateTimeFormat.parse(node.getOpTime());
							endNodeTime.setText(timeFormat.format(date));
						} catch (ParseException e) {
							e.printStackTrace();
						}
						endNode.setBackgroundResource(R.drawable.product_order_detail_route_node_cur);
						nodeOP3_next.setBackgroundResource(R.drawable.product_order_detail_route_middle_pass);
					}

					endNodeLayout.setVisibility(View.VISIBLE);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * 重新访问接口取货订单信息
	 */
	final void loadDetail() {
		// The activity is both the context and the callback, so the response comes back to
		// onSuccess or onFailure. The request is sent on create and again when request 9123
		// returns RESULT_OK.
		HelpOrderDetailRequest pr = new HelpOrderDetailRequest(this, this);

		pr.fetchOrderDetail(orderId);
	}

	/**
	 * 显示发货人信息和收货人信息
	 *
	 * @param resp
	 */
	private void showAddresses(ProductOrderDeatilResp resp) {
		// The "" + value concatenations turn a null address into the literal text null, while
		// setText receives distances and phones unchanged.
		TextView consignee = (TextView) findViewById(R.id.product_order_detail_consignee);
		consignee.setText("收货人: " + resp.getConsignee());

		TextView consigneeAddress = (TextView) findViewById(R.id.product_order_detail_consignee_address);
		consigneeAddress.setText("" + resp.getAddress());

		TextView consigneeDistence = (TextView) findViewById(R.id.product_order_detail_consignee_distence);
		consigneeDistence.setText(resp.getDistence2());

		TextView consigneePhone = (TextView) findViewById(R.id.product_order_detail_call_consignee);
		consigneePhone.setText(resp.getPhone());
		// Each phone view gets a fresh listener that is built with the current response, so a
		// reload replaces the previous order's listener.
		consigneePhone.setOnClickListener(new ContactConsigneeDialogListener(this, resp));

		TextView shop = (TextView) findViewById(R.id.product_order_detail_shop);
		shop.setText("发货人: " + resp.getPickUpName());

		TextView shopAddress = (TextView) findViewById(R.id.product_order_detail_shop_address);
		shopAddress.setText("" + resp.getPickUpAddress());

		TextView shopDistence = (TextView) findViewById(R.id.product_order_detail_shop_distence);
		shopDistence.setText(resp.getDistence1());

		TextView shopPhone = (TextView) findViewById(R.id.product_order_detail_call_shop);
		shopPhone.setText(resp.getPickUpPhone());
		shopPhone.setOnClickListener(new ContactShopDialogListener(this, resp));

		TextView shopNavi = (TextView) findViewById(R.id.product_order_detail_shop_navi);
		TextView consigneeNavi = (TextView) findViewById(R.id.product_order_detail_consignee_navi);

		// Storing the response as each navigation view's tag makes the current order reachable
		// from the clicked view. The two field listeners are created before any response exists.
		shopNavi.setTag(resp);

		consigneeNavi.setTag(resp);

		shopNavi.setOnClickListener(primaryClickListener);
		consigneeNavi.setOnClickListener(secondaryClickListener);

	}

	/**
	 * 显示订单信息 订单编号 订单商品 商品价值、 商品重量、 下单时间、 支付方式、 配送报酬、 交通工具、 送达时间、 留言
	 *
	 * @param resp
	 */
	private void showOrderInfo(ProductOrderDeatilResp resp) {
		// Clears earlier rows so a reload through loadDetail does not append a second set. Each
		// row is inflated with attachToRoot false and then added explicitly, which keeps the
		// container's layout params while controlling the order of the ten rows.
		infoContainer.removeAllViews();
		LayoutInflater inflater = getLayoutInflater();
		View v = inflater.inflate(R.layout.detail_low_label_layout, infoContainer, false);

		TextView label = (TextView) v.findViewById(R.id.detail_low_label);
		label.setText("订单编号");

		TextView value = (TextView) v.findViewById(R.id.detail_low_value);
		value.setText(resp.getOrderID());

		infoContainer.addView(v);

		v = inflater.inflate(R.layout.detail_low_label_layout, infoContainer, false);

		label = (TextView) v.findViewById(R.id.detail_low_label);
		label.setText("订单商品");

		value = (TextView) v.findViewById(R.id.detail_low_value);
		value.setText("" + resp.getTradeName());

		infoContainer.addView(v);

		v = inflater.inflate(R.layout.detail_low_label_layout, infoContainer, false);

		label = (TextView) v.findViewById(R.id.detail_low_label);
		label.setText("商品价值");

		value = (TextView) v.findViewById(R.id.detail_low_value);
		value.setText("" + resp.getTradeValue());

		infoContainer.addView(v);

		v = inflater.inflate(R.layout.detail_low_label_layout, infoContainer, false);

		label = (TextView) v.findViewById(R.id.detail_low_label);
		label.setText("商品重量");

		value = (TextView) v.findViewById(R.id.detail_low_value);
		value.setText("" + resp.getTradeWeight());

		infoContainer.addView(v);

		v = inflater.inflate(R.layout.detail_low_label_layout, infoContainer, false);

		label = (TextView) v.findViewById(R.id.detail_low_label);
		label.setText("下单时间");

		value = (TextView) v.findViewById(R.id.detail_low_value);
		value.setText(resp.getOrderTime());

		infoContainer.addView(v);

		v = inflater.inflate(R.layout.detail_low_label_layout, infoContainer, false);

		label = (TextView) v.findViewById(R.id.detail_low_label);
		label.setText("支付方式");

		value = (TextView) v.findViewById(R.id.detail_low_value);
		value.setText(resp.getPayMode());

		infoContainer.addView(v);

		v = inflater.inflate(R.layout.detail_low_label_layout, infoContainer, false);

		label = (TextView) v.findViewById(R.id.detail_low_label);
		label.setText("配送报酬");

		value = (TextView) v.findViewById(R.id.detail_low_value);
		// Shows the payment amount followed by its detail in parentheses, for example 12.5(base
		// fee).
		value.setText(String.valueOf(resp.getDeliveryPayment()) + "(" + resp.getDeliveryPaymentDetail() + ")");

		infoContainer.addView(v);

		v = inflater.inflate(R.layout.detail_low_label_layout, infoContainer, false);

		label = (TextView) v.findViewById(R.id.detail_low_label);
		label.setText("交通工具");

		value = (TextView) v.findViewById(R.id.detail_low_value);
		value.setText(resp.getVehicle());

		infoContainer.addView(v);

		v = inflater.inflate(R.layout.detail_low_label_layout, infoContainer, false);

		label = (TextView) v.findViewById(R.id.detail_low_label);
		label.setText("送达时间");

		value = (TextView) v.findViewById(R.id.detail_low_value);
		value.setText(resp.getArriveTime());

		infoContainer.addView(v);

		v = inflater.inflate(R.layout.detail_low_label_layout, infoContainer, false);

		label = (TextView) v.findViewById(R.id.detail_low_label);
		label.setText("留言");

		value = (TextView) v.findViewById(R.id.detail_low_value);
		value.setText(resp.getRemark());

		infoContainer.addView(v);
	}

	/**
	 * Nothing is sent when the scanned code is null or empty. Otherwise a loading indicator is
	 * shown and the code is submitted with the current orderId, and the result goes to
	 * OrderUpdateCallback.
	 */
	private void showUpdateDialog(String code) {
		if (!TextUtils.isEmpty(code)) {
			TakeOverRequest request = new TakeOverRequest(this, new OrderUpdateCallback(this));
			showLoading();
			request.buildRequest(orderId, code);
		}
	}

	/**
	 * Set from the launching intent and read by loadDetail, takeOrder, showUpdateDialog and the QR
	 * screen bundle.
	 */
	String orderId;

	// 商品取货状态
	int robOrderState;

	// 取货凭证
	String takeOverCode;

	/**
	 * Starts as the intent extra, or 3 when the extra is absent, and is overwritten by the
	 * response's type in onSuccess.
	 */
	int orderType;

	/**
	 * 初始化各视图组件
	 */
	void initViews() {
		// 获得各个组件
		contentView = findViewById(R.id.product_order_detail_content_lay);
		// Content stays GONE until the first successful response makes it visible.
		contentView.setVisibility(View.GONE);

		detailLayout = (LinearLayout) findViewById(R.id.product_order_detail_send_detail);

		infoContainer = (LinearLayout) findViewById(R.id.product_order_detail_info_container);

		findViewById(R.id.product_order_detail_qr).setOnClickListener(this);
		// The listener is attached, but INVISIBLE keeps the QR button untouchable while it still
		// takes layout space. Nothing in this activity makes it visible again.
		findViewById(R.id.product_order_detail_qr).setVisibility(View.INVISIBLE);

		actionLayout = (LinearLayout) findViewById(R.id.product_order_detail_bottom);
		actionLayout.setVisibility(View.GONE);

	}

	/**
	 * Asks the server to move the order from the given old state to state 1. The callback passed
	 * here is the silent variant, unlike the one in showUpdateDialog.
	 */
	public void takeOrder(int orderOldState) {
		UpdateOrderStateRequest request = new UpdateOrderStateRequest(this, new OrderUpdateSilentCallback(this));
		// 显示加载信息
		showLoading();
		request.requestUpdateOrderState(orderId, orderOldState, 1);
	}

	@Override
	public void onFailure(int code, String message) {
		// Hides the spinner that loadDetail's callers showed, then hands the code and message to
		// the shared error handler.
		hideLoading();
		handleErrorCode(code, message);
	}

	@Override
	public void onSuccess(ProductOrderDeatilResp resp) {
		hideLoading();
		contentView.setVisibility(View.VISIBLE);
		// 储存取件状态、取货凭证和订单类型
		robOrderState = resp.getRobOrderState();
		takeOverCode = resp.getGetGoodsCode();
		orderType = resp.getRobOrderType();
		// Catches any exception from the three fillers so the action buttons below are still set
		// up. A failure partway leaves the later sections unfilled.
		try {
			showOrderNodes(resp.getOpNodeTimeList());
			showAddresses(resp);
			showOrderInfo(resp);

		} catch (Exception e) {
			e.printStackTrace();
		}
		TextView update = (TextView) contentView.findViewById(R.id.product_order_detail_update);

		TextView reject = (TextView) contentView.findViewById(R.id.product_order_detail_reject);

		// State 7 shows a pickup button that carries the response as its tag, and state 8 shows a
		// confirm-receipt button without setting a tag. Every other state hides the whole bar. The
		// reject button is hidden in all three branches.
		switch (robOrderState) {
			case 7:

				actionLayout.setVisibility(View.VISIBLE);
				update.setText("取货");
				update.setTag(resp);
				update.setVisibility(View.VISIBLE);
				reject.setVisibility(View.GONE);

				break;
			case 8:

				actionLayout.setVisibility(View.VISIBLE);
				update.setText("确认收货");
				update.setVisibility(View.VISIBLE);
				reject.setVisibility(View.GONE);

				break;
			default:
				actionLayout.setVisibility(View.GONE);
				update.setVisibility(View.GONE);
				reject.setVisibility(View.GONE);

				break;
		}
		// Listeners are attached whatever the state, and each call replaces the listener set by
		// any earlier response.
		reject.setOnClickListener(new NoOpClickListener(this));
		update.setOnClickListener(new OrderActionClickListener(this));

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case 1:
				// Request 1 returns the scanned text under the "result" extra, and that text is
				// used as the pickup code.
				if (resultCode == RESULT_OK) {
					showUpdateDialog(data.getExtras().getString("result"));
				}
				break;
			case 9123:
				if (resultCode == RESULT_OK) {
					loadDetail();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Only the QR view is routed here; the navigation, phone and action views have their
			// own listeners. The QR screen opens only when the order has a pickup code, and it
			// receives the id, the code and the current state.
			case R.id.product_order_detail_qr:
				//打开二维码页面
				if (!TextUtils.isEmpty(takeOverCode)) {
					Bundle b = new Bundle();
					b.putString("orderId", orderId);
					b.putString("takeOverCode", takeOverCode);
					b.putInt("orderState", robOrderState);

					openActivity(ProductOrderQRActivity.class, b);
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_detail_layout);

		// setContentView runs before this check, so a missing intent still inflates the layout
		// before the activity finishes.
		if (getIntent() == null) {
			finish();
			return;
		}

		//得到传递的ID
		orderId = getIntent().getStringExtra("orderId");

		// Defaults to 3 when the extra is missing; the loaded response replaces the value later.
		orderType = getIntent().getIntExtra("orderType", 3);
		// 各个信息组件初始化
		initViews();

		showLoading();

		loadDetail();

		// The HH:mm format is used for display and the second format for parsing node times; both
		// must exist before onSuccess runs showOrderNodes.
		timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
		dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:sss", Locale.getDefault());
	}
}
