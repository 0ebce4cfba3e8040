/*
 * Shows two tabs: a WebView page, and a two-column grid of recharge amounts fetched from the
 * server. A recharge runs as a chain. The button click creates an order for the selected amount.
 * onSuccess opens the payment screen with that order. A RESULT_OK return queries the order, and
 * RechargeResultCallback shows the outcome. The helper listener and callback classes in this
 * package read and write chargeItems and selectedIndex directly and call renderChargeItems(). The
 * root view and its initialisation are kept across view recreation.
 */
package com.sellalio.app.special007.ui.exchange;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.sellalio.app.special007.BaseFragment;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.CreateRechargeOrderRequest;
import com.sellalio.app.special007.http.request.QueryRechargeOrderRequest;
import com.sellalio.app.special007.http.request.RechargeMoneyListRequest;
import com.sellalio.app.special007.http.resp.ChargeMoneyListResp;
import com.sellalio.app.special007.http.resp.ChargeMoneyListResp.ChargeMoneyItem;
import com.sellalio.app.special007.http.resp.ChargeMoneyPayInfoResp;
import com.sellalio.app.special007.ui.me.bail.BailPayTypeActivity;
import com.sellalio.app.special007.ui.me.signin.SignInActivity;
import com.sellalio.app.special007.util.ShareUtils;

import java.util.List;

public class ExchangeFragment extends BaseFragment implements
		View.OnClickListener, ResultCallback<ChargeMoneyPayInfoResp> {

	/**
	 * This matches the payment screen's result in onActivityResult. It must stay a compile-time
	 * constant so it can be used as a case label.
	 */
	private final int requestCode=1102; // 请求码

	private View rootView;
	private LinearLayout priceContainer;
	
	private TextView tabPayCode, tabExchange, titleView;
	
	private View rechargeListView;
	private WebView webView;
	private String currentUrl;
	
	/**
	 * Stays null until the list request succeeds. Once set, later tab switches render from this
	 * cached list instead of fetching again. The last entry is the keyless item added by
	 * ChargeMoneyListCallback.
	 */
	List<ChargeMoneyListResp.ChargeMoneyItem> chargeItems;
	/**
	 * Index into chargeItems of the highlighted amount. It starts at the first entry, and both
	 * order creation and the order success handler read it.
	 */
	int selectedIndex=0;
	
	/**
	 * Created on the first recharge click and reused for later ones.
	 */
	private CreateRechargeOrderRequest payTask;

	/**
	 * Set from the order creation response and used later to query the payment result.
	 */
	private String orderId;
	
	/**
	 * Tab 0 shows the web page and tab 1 shows the price grid; any other index leaves the screen
	 * unchanged.
	 */
	private void  selectTab(int tabIndex){
		switch(tabIndex){
		case 0:
			rechargeListView.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			currentUrl="http://www.mall.example/gbb/m/get_pay_code.jsp";
			titleView.setText(tabPayCode.getText());
			tabPayCode.setTextColor(getResources().getColor(R.color.white_smoke));
			tabExchange.setTextColor(getResources().getColor(R.color.arsenic));
			// The page is loaded again every time tab 0 is selected, not only the first time.
			webView.loadUrl(currentUrl);
			break;
		case 1:
			rechargeListView.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
			titleView.setText(tabExchange.getText());
			tabPayCode.setTextColor(getResources().getColor(R.color.arsenic));
			tabExchange.setTextColor(getResources().getColor(R.color.white_smoke));
			loadChargeItems();
			break;
		}
	}

	final void renderChargeItems(){
		if(chargeItems!=null){
			priceContainer.removeAllViews();
			int count=chargeItems.size();
			// Two items per row, rounded up. Five items give (4/2)+1 = 3 rows, and four items give
			// (3/2)+1 = 2 rows.
			int row=((count-1)/2)+1;
			LayoutParams lp1=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 	LayoutParams.WRAP_CONTENT);
			LayoutParams lp2=new LinearLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46,getResources().getDisplayMetrics()),(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46,getResources().getDisplayMetrics()));
			lp2.gravity=Gravity.CENTER_HORIZONTAL;
			lp1.setMargins(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,getResources().getDisplayMetrics()), 0, 0);
			lp1.gravity=Gravity.CENTER_HORIZONTAL;
			for(int i=0;i<row;i++){
				LinearLayout newLine=new LinearLayout(getActivity());
				newLine.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout.LayoutParams lp3=new LinearLayout.LayoutParams(	LayoutParams.MATCH_PARENT, 	LayoutParams.WRAP_CONTENT);
				LinearLayout.LayoutParams lp4=new LinearLayout.LayoutParams(	LayoutParams.MATCH_PARENT, 	LayoutParams.WRAP_CONTENT);
				lp4.setMargins((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,getResources().getDisplayMetrics()), 0, 0, 0);
				// The first row gets no top margin; each later row is pushed 5dp below the one
				// above.
				if(i!=0){
					lp3.setMargins(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,getResources().getDisplayMetrics()), 0, 0);
				}
				newLine.setLayoutParams(lp3);
				for(int j=0;j<2;j++){
					// Row-major position. For example, row 1, column 1 gives index 3.
					final int cIndex=i*2+j;
					LinearLayout container=new LinearLayout(getActivity());
					container.setOrientation(LinearLayout.VERTICAL);
					// Zero width with weight 1 makes both cells share the row equally, even when
					// the second cell stays empty.
					LinearLayout.LayoutParams lp5=new LinearLayout.LayoutParams(	0, 	LayoutParams.WRAP_CONTENT);
					lp5.weight=1;
					container.setLayoutParams(lp5);
					newLine.addView(container);
					// Past the end of the list the cell stays empty. This keeps an odd last item
					// in the left half instead of stretching it.
					if(cIndex< count){
						ChargeMoneyItem item=chargeItems.get(cIndex);
						TextView txtView=new TextView(getActivity());
						txtView.setSingleLine(true);
						txtView.setPadding(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,getResources().getDisplayMetrics()), 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,getResources().getDisplayMetrics()));
						txtView.setText(item.getRechargeMoney());
						txtView.setLayoutParams(lp4);
						txtView.setGravity(Gravity.CENTER);
						txtView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
						txtView.setTextColor(getResources().getColor(R.color.metallic_gold));
						txtView.setBackgroundResource(R.drawable.unselect_price_backgroud);
						// Only the selected index gets the highlighted background and text colour;
						// every other item keeps the defaults set just above.
						if(selectedIndex==cIndex){
							txtView.setBackgroundResource(R.drawable.select_price_background);
							txtView.setTextColor(getResources().getColor(R.color.champagne));
						}
						// The position is stored as a tag so ExchangeItemClickListener can look
						// the item up again.
						txtView.setTag(cIndex);
						txtView.setOnClickListener(itemClickListener);
						container.addView(txtView);
					}
				}
				priceContainer.addView(newLine);
			}
		}
	}

	/**
	 * Fetches the list only while none is cached. If the request fails, chargeItems stays null, so
	 * the next switch to the grid tab tries again.
	 */
	final private void loadChargeItems(){
		if(chargeItems!=null){
			renderChargeItems();
		}else{
			new RechargeMoneyListRequest(getActivity(),new ChargeMoneyListCallback(this)).requestRechargeMoneyList();
			showLoadingDialog();
		}
	}
	
	private View.OnClickListener itemClickListener=new ExchangeItemClickListener(this);
	
	
	private void checkRechargeOrder(){
		// The order ID saved by onSuccess is the one queried here.
		QueryRechargeOrderRequest queryTask=new QueryRechargeOrderRequest(getActivity(),new RechargeResultCallback(this));
		queryTask.queryRechargeOrder(orderId);
		showLoadingDialog();
	}

	@Override
	public void onFailure(int errorCode, String errorMsg) {
		hideLoadingDialog();
		handleErrorCode(errorCode, errorMsg);
	}

	@Override
	public void onSuccess(ChargeMoneyPayInfoResp result) {
		hideLoadingDialog();
		orderId = result.getRechargeOrderID();
		Intent intent = new Intent(getActivity(), BailPayTypeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("orderId", result.getRechargeOrderID());
		// The price shown on the payment screen is the label of whichever entry is selected when
		// the response arrives.
		intent.putExtra("orderPrice", chargeItems.get(selectedIndex).getRechargeMoney());
		intent.putExtra("fromChargeMoney", true);
		intent.putExtra("fromProduct", false);
		startActivityForResult(intent, requestCode);
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	void initViews(){
		rootView.findViewById(R.id.recharge_buttom).setOnClickListener(this);
		priceContainer=(LinearLayout) rootView.findViewById(R.id.price_container);
		priceContainer.removeAllViews();
		
		rechargeListView=rootView.findViewById(R.id.exchange_content_view_1);
		tabPayCode=(TextView) rootView.findViewById(R.id.pay_code_tab);
		tabExchange=(TextView) rootView.findViewById(R.id.exchange_point_tab);
		titleView=(TextView) rootView.findViewById(R.id.exchange_title);
		tabPayCode.setOnClickListener(this);
		tabExchange.setOnClickListener(this);
		
		webView=(WebView)rootView.findViewById(R.id.exchange_content_view_0);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		webView.setWebViewClient(new ExchangeWebViewClient(this));
		webView.setWebChromeClient(new ExchangeWebChromeClient(this));
		// The JsBridge is registered as "gbpz" only on API 17 and above. On API 11–16 the bridge
		// is not added, and three named interfaces are removed instead.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
			webView.addJavascriptInterface(new JsBridge(this), "gbpz");
		}else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
			webView.removeJavascriptInterface("accessibility");
			webView.removeJavascriptInterface("accessibilityTraversal");
		}
		
		// Tab 0 (the web page) is the initial tab.
		selectTab(0);
	}

	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		switch (reqCode) {
		case requestCode:
			// Any other result, such as the user backing out, skips the order query.
			if(resultCode==Activity.RESULT_OK){
				checkRechargeOrder();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.recharge_buttom:
			// Clicks are ignored until a price list has been loaded.
			if(chargeItems!=null){
				if(payTask==null){
					payTask=new CreateRechargeOrderRequest(getActivity(),this);
				}
				showLoadingDialog();
				payTask.createRechargeOrder(chargeItems.get(selectedIndex).getRechargeMoneyKey());
			}
			break;
		case R.id.pay_code_tab:
			selectTab(0);
			break;
		case R.id.exchange_point_tab:
			// The grid tab needs the stored login flag. Without it the sign-in screen opens and
			// the current tab stays as it is.
			if(ShareUtils.getBoolean2(getActivity(),"key_is_User_login")){
				selectTab(1);
			}else{
				openActivity(SignInActivity.class, null);
			}
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is created and set up once, then reused each time the fragment's view
		// is recreated.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_exchange_point, container, false);
			initViews();
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		// A View can have only one parent. The cached root is detached from its old container
		// before being returned, otherwise the framework would throw when attaching it again.
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Stops loading while hidden and reloads the WebView's current page when shown again.
		if(hidden){
			if(webView!=null){
				webView.stopLoading();
			}
		}else{
			if(webView!=null){
				webView.reload();
			}
		}
	}
}
