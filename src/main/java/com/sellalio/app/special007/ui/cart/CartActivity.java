/*
 * Shows the user's shopping cart grouped by shop, one list row per shop. loadCart runs
 * CartLoadTask on a fresh single-thread executor. That task replaces the contents of the shared
 * cart list through the handler and then sends message 11, which CartHandler uses to switch
 * between the empty view and the list and to refresh the adapter. The adapter, the quantity
 * listeners and the checkout path all read that same list through getCartList. Checkout opens
 * ProductBuyConfirmActivity with request code 1 and reloads the cart when it returns RESULT_OK.
 */
package com.sellalio.app.special007.ui.cart;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.sellalio.app.special007.CartBaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.resp.ShopCartBean;
import com.sellalio.app.special007.ui.cart.buy.ProductBuyConfirmActivity;
import com.sellalio.app.special007.ui.me.signin.SignInActivity;
import com.sellalio.app.special007.util.ShareUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CartActivity extends CartBaseActivity implements View.OnClickListener {
	ListView listView;
	CartHandler handler;
	CartAdapter adapter;
	View emptyView;

	private List<ShopCartBean> cartList;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 购买了商品
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			loadCart();
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cart);
		initViews();
		// The handler must exist before loadCart runs, because the load task posts to it.
		handler = new CartHandler(this);
		loadCart();
	}

	void initViews() {
		listView = (ListView) findViewById(R.id.listView);
		adapter = new CartAdapter(this);
		listView.setAdapter(adapter);
		findViewById(R.id.button_back).setOnClickListener(this);
		emptyView = findViewById(R.id.layout_empty);
		findViewById(R.id.button_right).setOnClickListener(this);
	}

	public void loadCart() {
		ExecutorService executor = Executors.newSingleThreadExecutor();
		executor.execute(new CartLoadTask(this));
		// shutdown only stops new tasks from being accepted. The submitted load still runs, and
		// the thread ends after it.
		executor.shutdown();

	}

	/**
	 * Created on first use and never replaced, so the same instance serves the adapter, the
	 * listeners and every reload for the activity's lifetime.
	 */
	public List<ShopCartBean> getCartList() {
		if (cartList == null)
			cartList = new ArrayList<ShopCartBean>();
		return cartList;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_back:
			setResult(Activity.RESULT_OK);
			finish();
			break;
		case R.id.button_right:
			new AlertDialog.Builder(CartActivity.this).setIcon(R.drawable.btn_insignia)
					.setTitle(R.string.app_name).setMessage("是否现在清空购物车").setPositiveButton("立即清除", new ClearCartListener(CartActivity.this))
					.setNegativeButton("暂不", null).create().show();
			break;
		case R.id.textView_WaitForOrder:
			if (!ShareUtils.getBoolean2(this, "key_is_User_login")) {
				showToast(getString(R.string.login_text));
				openActivity(SignInActivity.class, null);
				return;
			}

			// The adapter tags the checkout button with the row position, which is the index of
			// that shop's cart in getCartList.
			String tag = v.getTag().toString();
			int position = Integer.parseInt(tag);

			Intent intent = new Intent(this, ProductBuyConfirmActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("buyInfo", (Serializable) getCartList().get(position));
			// 购买后还会回来
			startActivityForResult(intent, 1);
			break;

		default:
			break;
		}
	}
}
