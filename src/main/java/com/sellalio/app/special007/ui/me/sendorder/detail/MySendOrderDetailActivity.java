/*
 * Shows one delivery order. It reads orderId and orderType from the launching intent, requests the
 * order detail with itself as the callback, and on success fills the progress timeline, the
 * shipper and consignee blocks, the goods rows, the info rows and the action buttons.
 * robOrderState, takeOverCode, orderType and orderNo are overwritten by each response, and click
 * handlers read them later. onActivityResult handles two request codes. Code 1 sends a returned
 * result string as a take-over request. Code 2 reloads the detail after the QR screen returns.
 */
package com.sellalio.app.special007.ui.me.sendorder.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.sellalio.app.special007.http.request.RobOrderDetailRequest;
import com.sellalio.app.special007.http.request.TakeOverRequest;
import com.sellalio.app.special007.http.request.UpdateOrderStateRequest;
import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp;
import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp.ProductItem;
import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp.ProductOrderNodeItem;
import com.sellalio.app.special007.ui.me.qr.ProductOrderQRActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class MySendOrderDetailActivity extends BaseActivity implements
        View.OnClickListener, ResultCallback<ProductOrderDeatilResp> {

    /**
     * Hidden in initViews and made visible only in onSuccess, so the content stays hidden after a
     * failed load.
     */
    private View contentLayout;
    private LinearLayout goodsContainer, infoContainer;
    private String orderId;
    /**
     * Order number from the latest response. The QR button sends it under the "orderId" extra, not
     * the orderId field.
     */
    String orderNo;
    /**
     * robOrderState selects the action buttons in onSuccess: 7 shows pick-up and 8 shows confirm
     * receipt. orderType starts from the intent, defaults to 3, and is replaced by the response.
     */
    int robOrderState, orderType;
    /**
     * Pickup code from the latest response. The QR button does nothing while this is null or
     * empty.
     */
    String takeOverCode;
    /**
     * updateProgressNodes parses server times with dateTimeFormat and re-renders them with
     * timeFormat as hours and minutes.
     */
    private SimpleDateFormat timeFormat, dateTimeFormat;

    // Opens AMap navigation; if that fails, points the user to the latest AMap app
    void navigateTo(double lat, double lng, String address) {
	NaviPara para = new NaviPara();
	para.setTargetPoint(new LatLng(lat, lng));
	para.setNaviStyle(4);
	try {
	    AMapUtils.openAMapNavi(para, getApplicationContext());
	} catch (AMapException e) {
	    AMapUtils.getLatestAMapApp(getApplicationContext());
	}
    }

    /**
     * Must run after setContentView, because it looks up views in that layout. It hides the
     * content, the QR button and the action container until onSuccess shows what the order state
     * allows.
     */
    void initViews() {
	contentLayout = findViewById(R.id.mySendOrderDetailContent);
	contentLayout.setVisibility(View.GONE);
	goodsContainer = (LinearLayout) findViewById(R.id.mySendOrder_goods_container);
	infoContainer = (LinearLayout) findViewById(R.id.order_detail_info_container);
	findViewById(R.id.order_show_qr_btn).setOnClickListener(this);
	// INVISIBLE rather than GONE, so the button keeps its layout space while hidden. Its click
	// listener is already attached.
	findViewById(R.id.order_show_qr_btn).setVisibility(View.INVISIBLE);

	actionContainer = (LinearLayout) findViewById(R.id.mySendOrder_action_container);
	actionContainer.setVisibility(View.GONE);
    }

    /**
     * Assigned in initViews and shown or hidden in onSuccess by robOrderState.
     */
    private LinearLayout actionContainer;

    /**
     * Fills the shipper and consignee blocks from the response. It attaches call listeners to both
     * phone views and tags both map views with the whole response, so their click listeners can
     * read it from the clicked view.
     */
    private void showAddressInfo(ProductOrderDeatilResp item) {
	((TextView) findViewById(R.id.address_2_consignee_name)).setText("收货人: " + item.getConsigneeName());
	((TextView) findViewById(R.id.address_2_consignee_date)).setText(""
		+ item.getConsigneeAddress());
	((TextView) findViewById(R.id.address_2_consignee_distence)).setText(item.getDistence2());

	final TextView phone = (TextView) findViewById(R.id.address_2_consignee_phone);
	phone.setText(item.getConsigneePhone());
	phone.setOnClickListener(new CallConsigneeClickListener(this, item));
	((TextView) findViewById(R.id.address_1_tv)).setText("发货人: " + item.getShopName());
	((TextView) findViewById(R.id.address_1_date)).setText(""
		+ item.getShopAddress());
	((TextView) findViewById(R.id.address_1_distence))
		.setText(item.getDistence1());

	TextView call = (TextView) findViewById(R.id.address_1_phone);
	call.setText(item.getShopPhone());
	call.setOnClickListener(new CallShipperClickListener(this, item));

	// The primary map view gets the shop navigation listener and the secondary one gets the
	// consignee navigation listener. Both listeners are fields created with this activity.
	TextView layout1 = (TextView) findViewById(R.id.open_map_layout_primary);
	TextView layout2 = (TextView) findViewById(R.id.open_map_layout_secondary);
	layout1.setTag(item);
	layout2.setTag(item);
	layout1.setOnClickListener(primaryClickListener);
	layout2.setOnClickListener(secondaryClickListener);
    }

    /**
     * Rebuilds the goods rows from scratch. removeAllViews stops a reload from appending
     * duplicates, and a null list gives zero rows.
     */
    private void showGoodsList(List<ProductItem> list) {
	goodsContainer.removeAllViews();
	int count = list == null ? 0 : list.size();
	LayoutInflater inflater = getLayoutInflater();
	// One options object is shared by every row. It shows a placeholder while loading and an error
	// image for an empty URI or a failed load. It caches in memory and on disk. RGB_565 uses 2
	// bytes per pixel instead of 4.
	DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.image_placeholder)
		.showImageForEmptyUri(R.drawable.image_error)
		.showImageOnFail(R.drawable.image_error).cacheInMemory(true)
		.cacheOnDisk(true).considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();
	int buyCount = 0;
	for (int i = 0; i < count; i++) {
	    ProductItem item = list.get(i);
	    // Inflated with the container as parent but not attached, so the container's layout params
	    // apply. The row is added only after its fields are filled.
	    View view = inflater.inflate(R.layout.mysendorder_goods_item,
		    goodsContainer, false);
	    ((TextView) view.findViewById(R.id.mySendOrder_goods_name))
		    .setText(item.getTradeName());
	    ((TextView) view.findViewById(R.id.mySendOrder_goods_price))
		    .setText("￥" + item.getShopsPrice());
	    ((TextView) view.findViewById(R.id.mySendOrder_goods_count))
		    .setText("X" + item.getBuyCount());
	    // Running total of quantities across rows, for example counts 2 and 3 give 5.
	    int tempCount = buyCount + item.getBuyCount();
	    buyCount = tempCount;
	    // Loads asynchronously into the row's image view, falling back to the images configured
	    // above.
	    ImageLoader.getInstance().displayImage(
		    item.getTradePic1(),
		    (ImageView) view.findViewById(R.id.mySendOrder_goods_pic),
		    options);
	    goodsContainer.addView(view);
	}
    }

    /**
     * Clears and rebuilds six title/content rows in a fixed order: order number, amount, order
     * time, pay mode, delivery payment and remark. Each row inflates the same layout.
     */
    private void showOrderInfo(ProductOrderDeatilResp resp) {
	infoContainer.removeAllViews();
	LayoutInflater inflater = getLayoutInflater();
	View view1 = inflater.inflate(R.layout.order_info_item, infoContainer,
		false);
	((TextView) view1.findViewById(R.id.order_info_item_title)).setText("订单编号");
	((TextView) view1.findViewById(R.id.order_info_item_content))
		.setText(resp.getOrderID());
	infoContainer.addView(view1);
	View view2 = inflater.inflate(R.layout.order_info_item, infoContainer,
		false);
	((TextView) view2.findViewById(R.id.order_info_item_title)).setText("订单金额");
	((TextView) view2.findViewById(R.id.order_info_item_content))
		.setText("￥:" + resp.getOrderPay() + "(包含小费"+resp.getTip()+"元)");
	infoContainer.addView(view2);

	View view3 = inflater.inflate(R.layout.order_info_item, infoContainer,
		false);
	((TextView) view3.findViewById(R.id.order_info_item_title)).setText("下单时间");
	((TextView) view3.findViewById(R.id.order_info_item_content))
		.setText(resp.getOrderTime());
	infoContainer.addView(view3);

	View view4 = inflater.inflate(R.layout.order_info_item, infoContainer,
		false);
	((TextView) view4.findViewById(R.id.order_info_item_title)).setText("支付方式");
	((TextView) view4.findViewById(R.id.order_info_item_content))
		.setText(resp.getPayMode());
	infoContainer.addView(view4);

	View view5 = inflater.inflate(R.layout.order_info_item, infoContainer,
		false);
	((TextView) view5.findViewById(R.id.order_info_item_title))
		.setText("配送报酬");
	((TextView) view5.findViewById(R.id.order_info_item_content))
		.setText(resp.getDeliveryPayment() + "("
			+ resp.getDeliveryPaymentDetail() + ")");
	infoContainer.addView(view5);

	View view = inflater.inflate(R.layout.order_info_item, infoContainer,
		false);
	((TextView) view.findViewById(R.id.order_info_item_title))
		.setText("留言");
	((TextView) view.findViewById(R.id.order_info_item_content))
		.setText(resp.getRemark());
	infoContainer.addView(view);
    }

    /**
     * Despite its name, this shows no dialog. A non-empty code is sent together with orderId as a
     * take-over request, with the loading indicator shown first. A null or empty code sends
     * nothing and leaves the screen unchanged.
     */
    private void showUpdateDialog(String code) {
	if (!TextUtils.isEmpty(code)) {
	    TakeOverRequest request = new TakeOverRequest(
		    MySendOrderDetailActivity.this, new SendOrderCallback(
			    MySendOrderDetailActivity.this));
	    showLoading();
	    request.buildRequest(orderId, code);
	}
    }

    /**
     * Reads the order from the intent, prepares the views and starts the first load. initViews
     * must come before the load, because onSuccess uses the views it looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_my_sendorder_detail);
	// Finishing and returning skips initViews and the request, so nothing runs against an activity
	// that is closing.
	if (getIntent() == null) {
	    finish();
	    return;
	} else {
	    orderId = getIntent().getStringExtra("orderId");
	    // Falls back to 3 when the extra is absent. onSuccess later replaces it with the server's
	    // order type.
	    orderType = getIntent().getIntExtra("orderType", 3);
	}
	initViews();
	showLoading();
	loadOrderDetail();
	// Created after the request is issued. They are read only in updateProgressNodes, which runs
	// from onSuccess.
	timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
	dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:sss",
		Locale.getDefault());
    }

    /**
     * Called at startup and again when the QR screen returns under request code 2. This activity
     * receives the result in onSuccess or onFailure.
     */
    final void loadOrderDetail() {
	RobOrderDetailRequest rrq = new RobOrderDetailRequest(this, this);
	rrq.fetchRobOrderDetail(orderId);
    }

    /**
     * Shows the content, then copies the state fields before configuring buttons, because the
     * click listeners read those fields when clicked.
     */
    @Override
    public void onSuccess(ProductOrderDeatilResp resp) {
	hideLoading();
	contentLayout.setVisibility(View.VISIBLE);
	robOrderState = resp.getRobOrderState();
	takeOverCode = resp.getGetGoodsCode(); 
	orderType = resp.getRobOrderType();
	orderNo = resp.getOrderID();
	// The render steps share one try block. An exception in any step skips the steps after it, but
	// the action buttons below are still configured.
	try {
	    updateProgressNodes(resp.getOpNodeTimeList());
	    showAddressInfo(resp);
	    showGoodsList(resp.getCommodityList());
	    showOrderInfo(resp);
	} catch (Exception e) {
	    e.printStackTrace();
	}
	TextView actionBtn = (TextView) contentLayout
		.findViewById(R.id.mysender_order_detail_action_btn);
	TextView again = (TextView) contentLayout
		.findViewById(R.id.mysender_order_detail_action_again_btn);
	// State 7 shows the pick-up button and stores the response as its tag. State 8 shows the
	// confirm-receipt button without a tag. Any other state hides the whole action area. The
	// "again" button is hidden in every case.
	switch (robOrderState) {
	case 7:
	    actionContainer.setVisibility(View.VISIBLE);
	    actionBtn.setText("取货");
	    actionBtn.setTag(resp);
	    actionBtn.setVisibility(View.VISIBLE);
	    again.setVisibility(View.GONE);
	    break;
	case 8:
	    actionContainer.setVisibility(View.VISIBLE);
	    actionBtn.setText("确认收货");
	    actionBtn.setVisibility(View.VISIBLE);
	    again.setVisibility(View.GONE);
	    break;
	default:
	    actionContainer.setVisibility(View.GONE);
	    actionBtn.setVisibility(View.GONE);
	    again.setVisibility(View.GONE);
	    break;
	}
	// Listeners are attached whatever the state, but a hidden button cannot be clicked.
	again.setOnClickListener(new NoOpClickListener2(this));
	actionBtn.setOnClickListener(new OrderActionClickListener2(this));
    }

    /**
     * Hides the loading indicator and hands the code to handleErrorCode. The content stays hidden
     * because only onSuccess shows it.
     */
    @Override
    public void onFailure(int code, String error) {
	hideLoading();
	handleErrorCode(code, error);
    }

    /**
     * Shows the loading indicator, then sends the state update for the given order, with
     * SendOrderQuietCallback receiving the result.
     */
    public void changeOrderState(String orderId, int source, int state) {
	UpdateOrderStateRequest request = new UpdateOrderStateRequest(this,
		new SendOrderQuietCallback(this));
	showLoading();
	request.requestUpdateOrderState(orderId, source, state);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
    	Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
	switch (requestCode) {
	// Request code 1: only on RESULT_OK does it read the "result" string from the returned extras
	// and send it as a take-over code.
	case 1:
	    if (resultCode == RESULT_OK) {
		Bundle bundle = data.getExtras();
		String resultString = bundle.getString("result");
		showUpdateDialog(resultString);
	    }
	    break;
	// Request code 2 reloads the detail whatever the result code, so state changes made on the QR
	// screen show up here. Other codes are ignored.
	case 2:
	    loadOrderDetail();
	    break;
	default:
	    break;
	}
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // The QR screen gets the order number, the pickup code and the current state. It opens
        // with CLEAR_TOP and request code 2, so its return triggers a reload.
        case R.id.order_show_qr_btn:
            // 如果取货码不存在.什么事情都不做
            if (TextUtils.isEmpty(takeOverCode)) {
                return;
            }
            Bundle bundle =  new Bundle();
            bundle.putString("orderId", orderNo);
            bundle.putString("takeOverCode", takeOverCode);
            bundle.putInt("orderState", robOrderState);
            final Intent i = new Intent(this, ProductOrderQRActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (bundle != null) {
                i.putExtras(bundle);
            }
            startActivityForResult(i, 2);
            break;

        default:
            break;
        }
        
    }
    
    /**
     * Drives a five-node progress timeline. List index i updates node i+1, and entries past the
     * fifth are ignored. A null list leaves the timeline exactly as laid out. Each node parses its
     * time with dateTimeFormat and shows it as hours and minutes.
     */
    private void updateProgressNodes(List<ProductOrderNodeItem> data) {
        if(data == null) {
            return;
        }
        //节点图标
        ImageView nodeIcon1 = (ImageView) findViewById(R.id.status_icon_1);
        ImageView nodeIcon2 = (ImageView) findViewById(R.id.status_icon_2);
        ImageView nodeIcon3 = (ImageView) findViewById(R.id.status_icon_3);
        ImageView nodeIcon4 = (ImageView) findViewById(R.id.status_icon_4);
        ImageView nodeIcon5 = (ImageView) findViewById(R.id.status_icon_5);
        
        ImageView nodeTag1 = (ImageView) findViewById(R.id.tag_status_2);
        ImageView nodeTag2 = (ImageView) findViewById(R.id.tag_status_3);
        ImageView nodeTag3 = (ImageView) findViewById(R.id.tag_status_4);
        ImageView nodeTag4 = (ImageView) findViewById(R.id.tag_status_5);
        
        View timeLine1 = findViewById(R.id.timeline_1_2);
        View timeLine2 = findViewById(R.id.timeline_2_3);
        View timeLine3 = findViewById(R.id.timeline_3_4);
        View timeLine4 = findViewById(R.id.timeline_4_5);
        View timeLine5 = findViewById(R.id.timeline_5_6);
        View timeLine6 = findViewById(R.id.timeline_6_7);
        
        //节点的时间
        TextView time1 = (TextView) findViewById(R.id.timeline1);
        TextView time2 = (TextView) findViewById(R.id.timeline2);
        TextView time3 = (TextView) findViewById(R.id.timeline3);
        TextView time4 = (TextView) findViewById(R.id.timeline4);
        TextView time5 = (TextView) findViewById(R.id.timeline5);
        
        //节点的标题
        TextView title1 = (TextView) findViewById(R.id.title_status_1);
        TextView title2 = (TextView) findViewById(R.id.title_status_2);
        TextView title3 = (TextView) findViewById(R.id.title_status_3);
        TextView title4 = (TextView) findViewById(R.id.title_status_4);
        TextView title5 = (TextView) findViewById(R.id.title_status_5);
        
        View line1 = findViewById(R.id.tag_status_line_1);
        View line2 = findViewById(R.id.tag_status_line_2);
        View line3 = findViewById(R.id.tag_status_line_3);
        View line4 = findViewById(R.id.tag_status_line_4);
        View line5 = findViewById(R.id.tag_status_line_5);
        // 进行初始化操作
        line1.setVisibility(View.INVISIBLE);
        line2.setVisibility(View.INVISIBLE);
        line3.setVisibility(View.INVISIBLE);
        line4.setVisibility(View.INVISIBLE);
        line5.setVisibility(View.INVISIBLE);
        for (int i = 0; i < data.size(); i++) {
            ProductOrderNodeItem item = data.get(i);
            switch (i) {
            // Node 1 is always highlighted with progress_tag, even without a time. Its time text
            // is set only if the time parses.
            case 0:
                if (!TextUtils.isEmpty(item.getOpTime()) ) {
                    try {
                        String date = timeFormat.format(dateTimeFormat.parse(item.getOpTime()));
                        time1.setText(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if(!TextUtils.isEmpty(item.getOpNodeTimeName())) {
                    title1.setText(item.getOpNodeTimeName());
                }
                nodeIcon1.setBackgroundResource(R.drawable.progress_tag);
                line1.setVisibility(View.VISIBLE);
                break;
            case 1:
                if(!TextUtils.isEmpty(item.getOpNodeTimeName())) {
                    title2.setText(item.getOpNodeTimeName());
                }
                // For nodes 2 to 5, an empty time gives a black point icon. Otherwise the node is
                // highlighted and its connecting segments turn yellow. A ParseException only skips
                // the time text, because the highlighting comes after the catch.
                if(TextUtils.isEmpty(item.getOpTime())) {
                    nodeIcon2.setBackgroundResource(R.drawable.selector_black_point);
                } else {
                    try {
                        String date = timeFormat.format(dateTimeFormat.parse(item.getOpTime()));
                        time2.setText(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    nodeTag1.setBackgroundResource(R.drawable.select_bg_progress);
                    nodeIcon2.setBackgroundResource(R.drawable.progress_tag);
                    // Node 2 colors segments 1–2 and 2–3, node 3 colors 3–4 and 4–5, and node 4
                    // colors 5–6 and 6–7. Node 5 colors no segment.
                    timeLine1.setBackgroundColor(getResources().getColor(R.color.progress_yellow));
                    timeLine2.setBackgroundColor(getResources().getColor(R.color.progress_yellow));
                }
                line2.setVisibility(View.VISIBLE);
                break;
            case 2:
                if(!TextUtils.isEmpty(item.getOpNodeTimeName())) {
                    title3.setText(item.getOpNodeTimeName());
                }
                if(TextUtils.isEmpty(item.getOpTime())) {
                    nodeIcon3.setBackgroundResource(R.drawable.selector_black_point);
                } else {
                    try {
                        String date = timeFormat.format(dateTimeFormat.parse(item.getOpTime()));
                        time3.setText(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    nodeIcon3.setBackgroundResource(R.drawable.progress_tag);
                    nodeTag2.setBackgroundResource(R.drawable.select_bg_progress);
                    timeLine3.setBackgroundColor(getResources().getColor(R.color.progress_yellow));
                    timeLine4.setBackgroundColor(getResources().getColor(R.color.progress_yellow));
                }
                line3.setVisibility(View.VISIBLE);
                break;
            case 3:
                if(!TextUtils.isEmpty(item.getOpNodeTimeName())) {
                    title4.setText(item.getOpNodeTimeName());
                }
                if(TextUtils.isEmpty(item.getOpTime())) {
                    nodeIcon4.setBackgroundResource(R.drawable.selector_black_point);
                } else {
                    try {
                        String date = timeFormat.format(dateTimeFormat.parse(item.getOpTime()));
                        time4.setText(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    nodeIcon4.setBackgroundResource(R.drawable.progress_tag);
                    nodeTag3.setBackgroundResource(R.drawable.select_bg_progress);
                    timeLine5.setBackgroundColor(getResources().getColor(R.color.progress_yellow));
                    timeLine6.setBackgroundColor(getResources().getColor(R.color.progress_yellow));
                }
                line4.setVisibility(View.VISIBLE);
                break;
            case 4:
                if(!TextUtils.isEmpty(item.getOpNodeTimeName())) {
                    title5.setText(item.getOpNodeTimeName());
                }
                if(TextUtils.isEmpty(item.getOpTime())) {
                    nodeIcon5.setBackgroundResource(R.drawable.selector_black_point);
                } else {
                    try {
                        String date = timeFormat.format(dateTimeFormat.parse(item.getOpTime()));
                        time5.setText(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    nodeIcon5.setBackgroundResource(R.drawable.progress_tag);
                    nodeTag4.setBackgroundResource(R.drawable.select_bg_progress);
                }
                line5.setVisibility(View.VISIBLE);
                break;
            default:
                break;
            }  
        }
        
    }
    
    
    /**
     * Created once per activity instance with this activity, and attached to the two map views in
     * showAddressInfo.
     */
    private View.OnClickListener primaryClickListener = new ShopNavClickListener(this);
    private View.OnClickListener secondaryClickListener = new ConsigneeNavClickListener(this);
}
