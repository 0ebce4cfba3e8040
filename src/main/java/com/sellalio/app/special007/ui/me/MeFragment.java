/*
 * Shows the user-center tab, which switches between a logged-in and a logged-out section based on
 * a stored login flag. Whenever the view is created or the tab is shown again, it requests the
 * profile from the server and refreshes push tags. The response comes back through
 * UserInfoCallback into saveUserInfo, which writes each field into shared preferences and then
 * redraws. refreshUserViews reads those same preference keys back, so the stored phone number
 * links the writer and the reader of per-user keys such as the coupon count. Taps on fixed buttons
 * and on menu rows open other screens, sending guests to sign-in first.
 */
package com.sellalio.app.special007.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.sellalio.app.special007.BaseFragment;
import com.sellalio.app.special007.MyWebActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.RootActivity;
import com.sellalio.app.special007.http.request.DeviceReportRequest;
import com.sellalio.app.special007.http.request.MyInfoAction;
import com.sellalio.app.special007.http.resp.MyInfoResponse;
import com.sellalio.app.special007.ui.me.coupon.CouponListActivity;
import com.sellalio.app.special007.ui.me.settings.SettingsActivity;
import com.sellalio.app.special007.ui.me.signin.SignInActivity;
import com.sellalio.app.special007.ui.me.signup.SignUpActivity;
import com.sellalio.app.special007.ui.me.xiaoqi.JoinMembershipActivity;
import com.sellalio.app.special007.ui.me.xiaoqi.XiaoqiJoinCompleteActivity;
import com.sellalio.app.special007.util.ShareUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashSet;
import java.util.Set;

/**
 * User center
 * 
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * The two header sections that updateLoginState shows or hides. At any time exactly one is
	 * visible, chosen by the key_is_User_login preference.
	 */
	private View                loggedInView;
	private View                loggedOutView;

	/**
	 * Inflated once and kept for the whole life of the fragment. onCreateView returns this same
	 * view again instead of inflating a new one.
	 */
	private View rootView;
	private TextView nickNameView, integralView, payReturnView, couponCountView;
	private ListView menuListView;
	private MeMenuAdapter menuAdapter;

	/**
	 * Shows the default user icon while loading, when the URI is empty and when loading fails. The
	 * image is cached in memory and on disk, and decoded as RGB_565 to save memory.
	 */
	DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.im_my_user_icon)
			.showImageForEmptyUri(R.drawable.im_my_user_icon)
			.showImageOnFail(R.drawable.im_my_user_icon).cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	private ImageView avatarView;

	/**
	 * Reports device info and then replaces this device's push tags. Account type 3 gets
	 * tag_xiaoqi, and any other type gets tag_customer. Every device also gets tag_all_user. For
	 * example, type 1 yields {tag_customer, tag_all_user}.
	 */
	private void updateJPushTags() {
		DeviceReportRequest reportReq = new DeviceReportRequest(getActivity());
		reportReq.reportDeviceInfo();

		// Any exception from reading the type or from setTags is caught and dropped, so a push-tag
		// failure does not stop the profile load that called this method.
		try {
			Set<String> jpushTags = new HashSet<String>();
			int accountType = ShareUtils.getInt2(getActivity(),
					"key_per_accountType");
			if (accountType == 3) {
				jpushTags.add("tag_xiaoqi");
			} else {
				jpushTags.add("tag_customer");
			}
			jpushTags.add("tag_all_user");
			JPushInterface.setTags(getActivity(), jpushTags, null);
		} catch (Exception e) {
		}
	}

	/**
	 * Created on first use and reused for later loads. myInfo holds the most recent successful
	 * response and stays null until the first one arrives.
	 */
	private MyInfoAction infoRequest;
	private MyInfoResponse myInfo;

	/**
	 * Starts an asynchronous profile fetch and returns at once. The result later reaches
	 * saveUserInfo through UserInfoCallback.
	 */
	private void loadUserInfo() {
		if (infoRequest == null)
			infoRequest = new MyInfoAction(getActivity(),
					new UserInfoCallback(this));
		infoRequest.fetchPersonInfo();

		updateJPushTags();
	}

	/**
	 * Draws the header from stored preferences, and from myInfo if a response has arrived. It can
	 * be called before any response, in which case only cached values are shown.
	 */
	private void refreshUserViews() {
		if (nickNameView != null) {
			nickNameView.setText(ShareUtils.getString2(getActivity(),
					"key_user_nick_name"));
			// Grades 0 to 5 map to badges v_0 to v_5, and any other grade falls back to v_3. For
			// example, grade 9 shows v_3.
			switch (ShareUtils.getInt2(getActivity(),
					"my_grade_level")) {
			case 0:
				nickNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.v_0, 0);
				break;
			case 1:
				nickNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.v_1, 0);
				break;
			case 2:
				nickNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.v_2, 0);
				break;
			case 3:
				nickNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.v_3, 0);
				break;
			case 4:
				nickNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.v_4, 0);
				break;
			case 5:
				nickNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.v_5, 0);
				break;
			default:
				nickNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.v_3, 0);
				break;
			}
			nickNameView.setText(ShareUtils.getString2(getActivity(),
					"key_user_nick_name"));
			// The grade badge set above is cleared for every account type except 3. So grade 2
			// with type 1 shows no badge, while grade 2 with type 3 shows v_2.
			if (ShareUtils.getInt2(getActivity(),
					"key_per_accountType") != 3) {
				nickNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
		}
		// integralView and payReturnView are bound in initViews together with nickNameView, so the
		// nickNameView null check covers them as well. Server values replace the cached nickname
		// once a response exists.
		if (myInfo != null && nickNameView != null) {
			nickNameView.setText(myInfo.getNickName());
			integralView.setText("积分:" + myInfo.getIntegral());
			payReturnView.setText("消费返利" + myInfo.getPayReturnTotal()
					+ " 奖励佣金:" + myInfo.getCommissionTotal());
		}

		// The coupon count is stored per user under "couponNum_" plus the stored phone. A positive
		// value such as "3" shows the badge. Zero, negative values, a missing key, or text that is
		// not a number (which throws NumberFormatException) all hide it.
		try {
			int couponCount = Integer.parseInt(ShareUtils.getString2(
					getActivity(), "couponNum_"
							+ ShareUtils.getString2(getActivity(),
									"key_User_Phone")));
			if (couponCount > 0) {
				couponCountView.setText(String.valueOf(couponCount));
				couponCountView.setVisibility(View.VISIBLE);
			} else {
				couponCountView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			couponCountView.setVisibility(View.GONE);
		}

		// The avatar URL is kept under the key_user_icon.jpg preference, which saveUserInfo fills
		// from the head-picture field.
		ImageLoader.getInstance().displayImage(
				ShareUtils.getString2(getActivity(),
						"key_user_icon.jpg"), avatarView,
				avatarOptions);
	}

	/**
	 * Runs on a successful profile response. Account type, avatar, phone, nickname and grade are
	 * always overwritten. Each other field is stored under a key ending in the phone number, and
	 * only when it is non-empty and not the text "null" in any letter case. Otherwise the earlier
	 * stored value is kept. This method needs initViews to have run first, because it uses
	 * menuAdapter.
	 */
	public void saveUserInfo(MyInfoResponse response) {
		myInfo = response;

		// The phone is written before the per-user keys below are built, and before
		// refreshUserViews reads "couponNum_" plus that phone back.
		ShareUtils.putInt(getActivity(), "key_per_accountType",
				response.getUserType());
		ShareUtils.putString(getActivity(),
				"key_user_icon.jpg", response.getHeadPic());
		ShareUtils.putString(getActivity(), "key_User_Phone",
				response.getPhoneNumber());
		ShareUtils.putString(getActivity(), "key_user_nick_name",
				response.getNickName());
		// 用户银行卡
		if (!TextUtils.isEmpty(response.getBankCard())
				&& !response.getBankCard().equalsIgnoreCase("null")) {
			ShareUtils.putString(getActivity(),
					"key_User_bank_card_" + response.getPhoneNumber(),
					response.getBankCard());
		}
		// 用户开户银行
		if (!TextUtils.isEmpty(response.getBankName())
				&& !response.getBankName().equalsIgnoreCase("null")) {
			ShareUtils.putString(getActivity(),
					"key_User_bank_name_" + response.getPhoneNumber(),
					response.getBankName());
		}

		// 用户银行卡开户人
		if (!TextUtils.isEmpty(response.getAccountHolder())
				&& !response.getAccountHolder().equalsIgnoreCase("null")) {
			ShareUtils.putString(getActivity(),
					"key_User_bank_user_name_"
							+ response.getPhoneNumber(),
					response.getAccountHolder());
		}

		// 支行
		if (!TextUtils.isEmpty(response.getBankDeposit())
				&& !response.getBankDeposit().equalsIgnoreCase("null")) {
			ShareUtils.putString(getActivity(),
					"key_User_bank_card_name_"
							+ response.getPhoneNumber(),
					response.getBankDeposit());
		}

		// 未读消息数
		if (!TextUtils.isEmpty(response.getMessageNum())
				&& !response.getMessageNum().equalsIgnoreCase("null")) {
			ShareUtils.putString(getActivity(),
					"msgNum_"
							+ response.getPhoneNumber(),
					response.getMessageNum());
		}

		// 用户等级
		ShareUtils.putInt(getActivity(), "my_grade_level",
				response.getGrade());
		// 我的订单已发货数量
		if (!TextUtils.isEmpty(response.getSendNum())
				&& !response.getSendNum().equalsIgnoreCase("null")) {
			ShareUtils.putString(getActivity(),
					"mysenOrderNum_"
							+ response.getPhoneNumber(),
					response.getSendNum());
		}

		// 用户优惠券数量
		if (!TextUtils.isEmpty(response.getCouponNum())
				&& !response.getCouponNum().equalsIgnoreCase("null")) {
			ShareUtils.putString(getActivity(),
					"couponNum_"
							+ response.getPhoneNumber(),
					response.getCouponNum());
		}

		// 能量包金额
		if (!TextUtils.isEmpty(response.getEnergyPackAmount())
				&& !response.getEnergyPackAmount().equalsIgnoreCase("null")) {
			ShareUtils.putString(getActivity(),
					"energyPackAmount_"
							+ response.getPhoneNumber(),
					response.getEnergyPackAmount());
		}

		// 保证金金额
		if (!TextUtils.isEmpty(response.getDepositAmount())
				&& !response.getDepositAmount().equalsIgnoreCase("null")) {
			ShareUtils.putString(getActivity(),
					"bailAmount_"
							+ response.getPhoneNumber(),
					response.getDepositAmount());
		}


		//可用余额
		if (!TextUtils.isEmpty(response.getAvailableAmount())
				&& !response.getAvailableAmount().equalsIgnoreCase("null")) {
			ShareUtils.putString(getActivity(),
					"key_User_availableAmount_"
							+ response.getPhoneNumber(),
					response.getAvailableAmount());
		}

		// Menu rows are redrawn first, then the header is rebuilt from the values just stored.
		menuAdapter.notifyDataSetChanged();
		refreshUserViews();
	}

	/**
	 * Binds the header views and click targets, shows the cached nickname, sets the login section,
	 * then attaches the menu list. onCreateView calls it once, right after inflating rootView.
	 */
	void initViews() {
		couponCountView = (TextView) rootView.findViewById(R.id.coupon_count);
		avatarView = (ImageView) rootView.findViewById(R.id.user_info_img);
		rootView.findViewById(R.id.login_button).setOnClickListener(this);
		rootView.findViewById(R.id.sign_up_button).setOnClickListener(this);
		rootView.findViewById(R.id.setting_button).setOnClickListener(this);
		rootView.findViewById(R.id.coupon_layout).setOnClickListener(this);
		rootView.findViewById(R.id.zhongjiang_details).setOnClickListener(this);
		rootView.findViewById(R.id.quandouhuasuan).setOnClickListener(this);
		rootView.findViewById(R.id.income_details).setOnClickListener(this);
		rootView.findViewById(R.id.my_info_layout).setOnClickListener(this);

		nickNameView = (TextView) rootView.findViewById(R.id.user_name);
		integralView = (TextView) rootView.findViewById(R.id.integral);
		payReturnView = (TextView) rootView.findViewById(R.id.pay_return);

		if (!TextUtils.isEmpty(ShareUtils.getString2(getActivity(),
				"key_user_nick_name"))) {
			nickNameView.setText(ShareUtils.getString2(getActivity(),
					"key_user_nick_name"));
		}

		loggedInView = rootView.findViewById(R.id.me_logged_in_section);
		loggedOutView = rootView.findViewById(R.id.me_not_logged_in_section);

		updateLoginState();

		menuListView = (ListView) rootView.findViewById(R.id.listView1);
		menuAdapter = new MeMenuAdapter(this);
		menuListView.setAdapter(menuAdapter);

		menuListView.setOnItemClickListener(new MenuItemClickListener(this));
	}

	/**
	 * The null check covers calls from onActivityResult that arrive before initViews has bound the
	 * sections.
	 */
	void updateLoginState() {
		if (loggedInView != null) {
			if (ShareUtils.getBoolean2(getActivity(),
					"key_is_User_login")) {
				loggedInView.setVisibility(View.VISIBLE);
				loggedOutView.setVisibility(View.GONE);
			} else {
				loggedInView.setVisibility(View.GONE);
				loggedOutView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Request code 1 (sign-in) and every unmatched code, including 2, 3 and 4 from onClick, share
	 * the same branch. That branch re-checks the login state, and reloads the profile only when
	 * the user is logged in and a push registration ID exists.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Intent intent = null;
		switch (requestCode) {
		case 1:
		default:
			updateLoginState();
			if (ShareUtils.getBoolean2(getActivity(),
					"key_is_User_login")
					&& !TextUtils.isEmpty(JPushInterface.getRegistrationID(getActivity()))) {
				loadUserInfo();
			}
			break;
		// Code 10 is what MenuItemClickListener uses when a row asks for a result without giving
		// its own code. On success it opens the membership screen with code 11. Code 11 then shows
		// the completion screen, which chains 10, then 11, then completion.
		case 10:
			if (resultCode == Activity.RESULT_OK) {
				intent = new Intent(getActivity(),
						JoinMembershipActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, 11);
			}
			break;
		// On success, switches the host to tab 0. If the host activity is not a RootActivity, the
		// cast fails and the exception is ignored.
		case 1101:
			if (resultCode == Activity.RESULT_OK) {
				try {
					((RootActivity) getActivity()).switchTab(0);
				} catch (Exception e) {
				}
			}
			break;
		case 11:
			if (resultCode == Activity.RESULT_OK) {
				openActivity(XiaoqiJoinCompleteActivity.class, null);
			}
			break;
		}
	}

	/**
	 * Every detail entry first checks the login flag. Guests are sent to sign-in with request code
	 * 1, and when that returns onActivityResult reloads the profile. Logged-in users get the
	 * target screen. Web pages open in MyWebActivity, which receives a title and a url extra.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.login_button:
			intent = new Intent(getActivity(), SignInActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent, 1);
			break;
		case R.id.sign_up_button:
			intent = new Intent(getActivity(), SignUpActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent, 2);
			break;
		case R.id.setting_button:
			intent = new Intent(getActivity(), SettingsActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent, 3);
			break;
		case R.id.quandouhuasuan:
			if (!ShareUtils.getBoolean2(getActivity(),
					"key_is_User_login")) {
				intent = new Intent(getActivity(), SignInActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, 1);
			} else {
				intent = new Intent(getActivity(), MyWebActivity.class);
				intent.putExtra("title", "消费明细");
				intent.putExtra("url",
						"http://www.shop.example/gbb/m/income_details_007.jsp");
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
			break;
		case R.id.zhongjiang_details:
			if (!ShareUtils.getBoolean2(getActivity(),
					"key_is_User_login")) {
				intent = new Intent(getActivity(), SignInActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, 1);
			} else {
				intent = new Intent(getActivity(), MyWebActivity.class);
				intent.putExtra("title", "中奖明细");
				intent.putExtra("url",
						"http://www.shop.example/gbyy/lottery_details.jsp");
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
			break;
		case R.id.income_details:
			if (!ShareUtils.getBoolean2(getActivity(),
					"key_is_User_login")) {
				intent = new Intent(getActivity(), SignInActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, 1);
			} else {
				intent = new Intent(getActivity(), MyWebActivity.class);
				intent.putExtra("title", "佣金明细");
				intent.putExtra("url",
						"http://app.shop.example:8080/007/commissionList.shtml");
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
			break;
		case R.id.my_info_layout:
			if (!ShareUtils.getBoolean2(getActivity(),
					"key_is_User_login")) {
				intent = new Intent(getActivity(), SignInActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, 1);
			} else {
				// Request code 4 has no case of its own, so returning from the profile editor runs
				// the default refresh branch in onActivityResult.
				startActivityForResult(new Intent(getActivity(), MyInfoActivity.class), 4);
			}
			break;
		case R.id.coupon_layout:
			if (!ShareUtils.getBoolean2(getActivity(),
					"key_is_User_login")) {
				intent = new Intent(getActivity(), SignInActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, 1);
			} else {
				openActivity(CouponListActivity.class, null);
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Inflates and wires the layout only on the first call. Later calls reuse rootView but still
	 * start a fresh profile load.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_user, container,
					false);

			initViews();
		}
		loadUserInfo();

		// A reused rootView may still be attached to the container from an earlier call. An
		// Android view can have only one parent, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	/**
	 * When the tab becomes visible, it starts a fetch and immediately redraws from the cached
	 * values. The fetched data triggers a second redraw when it arrives.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			loadUserInfo();
			refreshUserViews();
		}
	}

}
