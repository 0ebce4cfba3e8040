/*
 * Main screen with five bottom tabs. Each tab is backed by a fragment created on first selection
 * and then hidden or shown in one container by switchTab. onCreate picks the start tab from intent
 * extras, sets up continuous location, reports the device, applies the push setting, checks the
 * version and prepares the order sound. onResume switches to the current tab again and starts
 * locating. Each successful fix is stored in shared preferences, and the order-receiving tab needs
 * that fix before it opens.
 */
package com.sellalio.app.special007;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.sellalio.app.special007.http.request.DeviceReportRequest;
import com.sellalio.app.special007.http.request.GpsReportRequest;
import com.sellalio.app.special007.push.MyReceiver;
import com.sellalio.app.special007.ui.exchange.ExchangeFragment;
import com.sellalio.app.special007.ui.home.HomeFragment;
import com.sellalio.app.special007.ui.me.MeFragment;
import com.sellalio.app.special007.ui.me.signin.SignInActivity;
import com.sellalio.app.special007.ui.me.xiaoqi.JoinMembershipActivity;
import com.sellalio.app.special007.ui.orders.ProductOrderFragment;
import com.sellalio.app.special007.ui.rcvorder.RcvOrderFragment;
import com.sellalio.app.special007.util.ShareUtils;

/**
 * Main Activity
 */
public class RootActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener {

	private TextView tabHomeText;
	private TextView tabExchangeText;
	private ImageView tabRcvOrderIcon;
	private TextView tabProductOrderText;
	private TextView tabMeText;

	/**
	 * Index of the selected tab, 0 to 4. switchTab sets it, and onResume shows it again.
	 */
	private int currentTab = 0;

	private HomeFragment homeFragment;
	private ExchangeFragment exchangeFragment;
	private RcvOrderFragment rcvOrderFragment;
	private ProductOrderFragment productOrderFragment;
	private MeFragment meFragment;

	private FragmentManager fragmentManager;

	/**
	 * Created in initLocation and started in onResume, so initLocation must run before the first
	 * resume.
	 */
	private AMapLocationClient locationClient = null;
	private AMapLocationClientOption locationOption = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.root);

		// The tab views and the fragment manager must exist before switchTab, which uses both.
		initViews();
		if (fragmentManager == null)
			fragmentManager = getSupportFragmentManager();
		
		// A "to" extra opens tab 1 and skips loadData. Otherwise the index extra, or tab 0, is
		// used and data is loaded.
		if (getIntent() != null && getIntent().getStringExtra("to") != null) {

			currentTab = 1;
			switchTab(1);

		} else {
			if (getIntent() != null && getIntent().getStringExtra("index") != null) {

				// The index extra arrives as a String holding the tab number.
				currentTab = Integer.parseInt(getIntent().getStringExtra("index"));
				// Non-numeric text makes parseInt throw NumberFormatException. An out-of-range
				// number leaves every fragment hidden.
				switchTab(currentTab);

			} else {
				currentTab = 0;
				switchTab(0);
			}
			loadData(false);
		}

		NotificationManager nManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		// Clears every notification this app has posted.
		nManager.cancelAll();
		
		initLocation();

		// The device is reported only for a signed-in user whose push registration ID is already
		// available.
		if (ShareUtils.getBoolean2(this, "key_is_User_login") && !TextUtils.isEmpty(JPushInterface.getRegistrationID(this))) {
			DeviceReportRequest w = new DeviceReportRequest(this);
			w.reportDeviceInfo();
		}

		// Without a network the guide check is skipped and only a message dialog appears.
		if (!isNetworkAvailable()) {
			showMessageDialog("请检查您的网络链接");
		} else {
			showGuideIfFirstRun();
		}

		// An empty setting is initialised to "true" without calling resumePush. After that, "true"
		// in any letter case resumes push and any other value stops it.
		if (TextUtils.isEmpty(ShareUtils.getString2(this,"key_user_enable_push_msg"))) {
			ShareUtils.putString(this, "key_user_enable_push_msg", "true");
		} else {
			if (ShareUtils.getString2(this,"key_user_enable_push_msg").equalsIgnoreCase("true")) {
				JPushInterface.resumePush(getApplicationContext());
			} else {
				JPushInterface.stopPush(getApplicationContext());
			}
		}

		checkVersion();

		// Sound pool shared with the push receiver
		if (MyReceiver.soundPool == null) {
			// Created only while the static field is empty, so later onCreate calls reuse the same
			// pool. It plays at most one stream at a time, and the loaded sound id is stored
			// alongside it.
			MyReceiver.soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
			MyReceiver.soundId = MyReceiver.soundPool.load(this, R.raw.order, 1);
		}
	}

	private void initLocation() {

		// 初始化定位
		locationClient = new AMapLocationClient(getApplicationContext());
		// 初始化定位参数
		locationOption = new AMapLocationClientOption();
		// Continuous mode, so the 90 * 1000 = 90000 ms interval applies and onLocationChanged
		// fires repeatedly rather than once.
		locationOption.setOnceLocation(false);

		locationOption.setNeedAddress(true);
		// 只有持续定位设置定位间隔
		locationOption.setInterval(90 * 1000);

		locationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);

		// Locating does not start here; onResume calls startLocation.
		locationClient.setLocationListener(this);
		locationClient.setLocationOption(locationOption);

	}

	private void showGuideIfFirstRun() {
		int currentVersion = 1;
		boolean firstRun = false;

		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		// A stored value below 1, including the default 0 when the key is absent, opens the guide.
		// This method never writes the key, so the guide keeps opening here until the stored value
		// reaches 1.
		int lastVersion = settings.getInt("GUIDEVERSION", 0);
		if (currentVersion > lastVersion) {
			firstRun = true;
		}

		if (firstRun) {
			openActivity(GuideActivity.class, null);
		}
	}
	
	private void initViews() {
		tabHomeText = (TextView) findViewById(R.id.root_tab_txt_home);
		tabExchangeText = (TextView) findViewById(R.id.root_tab_txt_exchange);
		tabRcvOrderIcon = (ImageView) findViewById(R.id.root_tab_txt_rcv_order);
		tabProductOrderText = (TextView) findViewById(R.id.root_tab_txt_product_order);
		tabMeText = (TextView) findViewById(R.id.root_tab_txt_me);

		findViewById(R.id.root_tab_home).setOnClickListener(this);
		findViewById(R.id.root_tab_exchange).setOnClickListener(this);
		findViewById(R.id.root_tab_rcv_order).setOnClickListener(this);
		findViewById(R.id.root_tab_product_order).setOnClickListener(this);
		findViewById(R.id.root_tab_me).setOnClickListener(this);

	}

	/**
	 * Only fragments already created are hidden; a null one has never been added.
	 */
	private void hideAllFragments(FragmentTransaction t) {
		if (homeFragment != null) {
			t.hide(homeFragment);
		}

		if (exchangeFragment != null) {
			t.hide(exchangeFragment);
		}
		if (rcvOrderFragment != null) {
			t.hide(rcvOrderFragment);
		}

		if (productOrderFragment != null) {
			t.hide(productOrderFragment);
		}

		if (meFragment != null) {
			t.hide(meFragment);
		}
	}

	/**
	 * Resets every tab to its unselected icon and text colour. The order-receiving tab has only an
	 * icon, so it gets no colour.
	 */
	private void updateTabDrawables() {
		tabHomeText.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_home), null, null);
		tabExchangeText.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_credits), null, null);
		tabRcvOrderIcon.setImageDrawable(getResources().getDrawable(R.drawable.tab_qr_scanner));
		tabProductOrderText.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_gift_order), null, null);
		tabMeText.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_account), null, null);

		tabHomeText.setTextColor(getResources().getColor(R.color.common_text_color_9));
		tabExchangeText.setTextColor(getResources().getColor(R.color.common_text_color_9));
		tabProductOrderText.setTextColor(getResources().getColor(R.color.common_text_color_9));
		tabMeText.setTextColor(getResources().getColor(R.color.common_text_color_9));
	}

	/**
	 * Marks the tab, resets all tab visuals, hides every fragment, then highlights and adds or
	 * shows the chosen one, all in a single transaction. An index outside 0 to 4 still becomes
	 * currentTab but leaves every fragment hidden.
	 */
	public void switchTab(int tabIndex) {
		currentTab = tabIndex;

		updateTabDrawables();

		FragmentTransaction t = this.fragmentManager.beginTransaction();
		hideAllFragments(t);
		switch (tabIndex) {

		case 0:
			tabHomeText.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_home_1), null, null);
			tabHomeText.setTextColor(getResources().getColor(R.color.common_text_color_17));
			if (homeFragment == null) {
				homeFragment = new HomeFragment();
				// First selection adds the fragment with the tag "tag_tab_" plus the index plus
				// one, so tab 0 gets "tag_tab_1". Later selections only show it.
				t.add(R.id.root_fragment_container_fast, homeFragment, "tag_tab_1");
			} else {
				t.show(homeFragment);
			}
			break;

		case 1:
			tabExchangeText.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_credits_1), null, null);
			tabExchangeText.setTextColor(getResources().getColor(R.color.common_text_color_17));
			if (exchangeFragment == null) {
				exchangeFragment = new ExchangeFragment();
				t.add(R.id.root_fragment_container_fast, exchangeFragment, "tag_tab_2");
			} else {
				t.show(exchangeFragment);
			}
			break;

		case 2:
			tabRcvOrderIcon.setImageDrawable(getResources().getDrawable(R.drawable.tab_qr_scanner_2));
			if (rcvOrderFragment == null) {
				rcvOrderFragment = new RcvOrderFragment();
				t.add(R.id.root_fragment_container_fast, rcvOrderFragment, "tag_tab_3");
			} else {
				t.show(rcvOrderFragment);
			}
			break;


		case 3:
			tabProductOrderText.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_gift_order_1), null, null);
			tabProductOrderText.setTextColor(getResources().getColor(R.color.common_text_color_17));
			if (productOrderFragment == null) {
				productOrderFragment = new ProductOrderFragment();
				t.add(R.id.root_fragment_container_fast, productOrderFragment, "tag_tab_4");
			} else {
				t.show(productOrderFragment);
				// Only the product order tab refreshes its adapter, and only when shown again, not
				// on first creation.
				productOrderFragment.refreshAdapter();
			}
			break;

		case 4:
			tabMeText.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_account_1), null, null);
			tabMeText.setTextColor(getResources().getColor(R.color.common_text_color_17));
			if (meFragment == null) {
				meFragment = new MeFragment();
				t.add(R.id.root_fragment_container_fast, meFragment, "tag_tab_5");
			} else {
				t.show(meFragment);
			}
			break;

		default:
			break;

		}
		// Allowing state loss lets the commit go through even after the activity state has been
		// saved, where a plain commit would throw.
		t.commitAllowingStateLoss();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Fragment state is intentionally not saved
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// After request 111 succeeds, the membership screen opens for request code 11 with
		// CLEAR_TOP. Other results and requests are ignored.
		case 111:
			if (resultCode == RESULT_OK) {
				Intent i = new Intent(this, JoinMembershipActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(i, 11);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 返回键退出应用程序的提示信息
	 */
	@Override
	public void onBackPressed() {

		// Back shows a confirmation dialog. The positive button's listener handles exiting, and
		// the negative button only closes the dialog.
		new AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher).setTitle(R.string.app_name).setMessage("是否退出？")
				.setPositiveButton("退出", new RootDialogListener(this)).setNegativeButton("暂不", null).create().show();
	}

	// Lets the exit dialog's listener run the default back action
	void superOnBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {

		// Each tab switches only when it is not already current, so a repeated tap does not run
		// another transaction.
		switch (v.getId()) {

		case R.id.root_tab_home:
			if (currentTab != 0) {
				switchTab(0);
			}
			break;

		case R.id.root_tab_exchange:
			if (currentTab != 1) {
				switchTab(1);
			}
			break;

		case R.id.root_tab_rcv_order:
			// The order-receiving and product order tabs send a signed-out user to sign-in instead
			// of switching.
			if (!ShareUtils.getBoolean2(this, "key_is_User_login")) {
				openActivity(SignInActivity.class, null);
			} else {

				// The latitude is stored by onLocationChanged after a successful fix. Until one
				// arrives, this tab shows a dialog and stays closed.
				if (TextUtils.isEmpty(ShareUtils.getString2(this, "key_Latitude"))) {
					showMessageDialog("对不起，定位失败，请稍候重试");
					return;
				}
				if (currentTab != 2) {
					switchTab(2);
				}

			}
			break;


		case R.id.root_tab_product_order:
			if (!ShareUtils.getBoolean2(this, "key_is_User_login")) {
				openActivity(SignInActivity.class, null);
			} else {
				if (currentTab != 3) {
					switchTab(3);
				}
			}
			break;
		case R.id.root_tab_me:

			if (currentTab != 4) {
				switchTab(4);
			}
			break;

		default:
			break;

		}
	}

	@Override
	protected void onDestroy() {
		if(locationClient != null) {
			locationClient.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		if (location != null) {
			// Error code 0 marks a successful fix; only then are the coordinates, address and city
			// stored.
			if (location.getErrorCode() == 0) {
				ShareUtils.putString(this, "key_Latitude", String.valueOf(location.getLatitude()));
				ShareUtils.putString(this, "key_Longitude",String.valueOf(location.getLongitude()));
				ShareUtils.putString(this, "key_Location", location
						.getAddress());
				ShareUtils.putString(this, "key_current_CITY", location.getCity());

				// The broadcast goes out after the values are stored, so receivers can read the
				// new location from preferences.
				LocalBroadcastManager.getInstance(this).sendBroadcast(
						new Intent("broadcasr_action_location_update"));

				// Any exception from building or sending the GPS report is swallowed, so a failed
				// report does not affect location handling.
				try{
				GpsReportRequest w = new GpsReportRequest(this);
				w.reportGps();
				}catch(Exception ex){}

			} else {
				// 显示错误信息：ErrCode是错误码，errInfo是错误信息
				Log.e("AmapError", "location Error, ErrCode:" + location.getErrorCode() + ", errInfo:" + location.getErrorInfo() + ", locationDetail:"
						+ location.getLocationDetail());

				System.err.println(location.getErrorCode() + ": " + location.getErrorInfo());

			}
		}

	}

	@Override
	protected void onPause() {
		JPushInterface.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// A value of -1 falls back to the home tab. On the first resume after onCreate, this
		// repeats the switch already made there, so the fragment is shown again and tab 3
		// refreshes its adapter.
		if (currentTab == -1) {
			currentTab = 0;
		}
		switchTab(currentTab);
		JPushInterface.onResume(this);
		// Starts continuous locating again each time the activity resumes.
		locationClient.startLocation();
	}

}
