/*
 * Shows coupons in a list, in one of two modes chosen by the boolean extra "selectedCoupon". In
 * select mode the coupons come from the "couponList" extra and no request is made. Otherwise a
 * CouponListRequest is started with this activity as its callback, and the returned coupons are
 * appended. The adapter reads the list through getCouponList, which creates it on first use.
 */
package com.sellalio.app.special007.ui.me.coupon;

import android.os.Bundle;
import android.widget.ListView;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.CouponListRequest;
import com.sellalio.app.special007.http.resp.CouponListResp;

import java.util.ArrayList;
import java.util.List;

public class CouponListActivity extends BaseActivity implements ResultCallback<CouponListResp> {

	private ListView listView;

	private List<CouponListResp.CouponListItem> couponList;

	private CouponListAdapter adapter;

	boolean selectMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_coupon_list);
		// The key "selectedCoupon" is read here as a boolean mode flag. CouponItemClickListener
		// uses the same key to return the chosen coupon object.
		selectMode = this.getIntent().getBooleanExtra("selectedCoupon", false);
		if (selectMode) {
			// If the "couponList" extra is absent, couponList stays null and getCouponList later
			// supplies an empty list.
			couponList = (List<CouponListResp.CouponListItem>) getIntent().getSerializableExtra("couponList");
		} else {
			CouponListRequest request = new CouponListRequest(this, this);
			showLoading();
			request.requestCouponList();
		}
		initViews();
	}

	void initViews() {
		listView = (ListView) findViewById(R.id.list_view);
		adapter = new CouponListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CouponItemClickListener(this));
	}

	@Override
	public void onFailure(int errorCode, String errorMsg) {
		hideLoading();
		// Codes 800 to 802 show fixed string resources and 803 shows the server's own message. Any
		// other code only hides the loading indicator.
		switch (errorCode) {
		case 800:
			showToast(getString(R.string.server_de_error));
			break;
		case 801:
			showToast(getString(R.string.the_current_service_is_under_maintenance));
			break;
		case 802:
			showToast(getString(R.string.server_is_busy_try_later));
			break;
		case 803:
			showToast(errorMsg);
			break;
		default:
			break;
		}
	}

	@Override
	public void onSuccess(CouponListResp o) {
		hideLoading();
		// addAll appends to the list, so a second successful response adds its coupons after those
		// already shown.
		getCouponList().addAll(o.getCouponList());
		adapter.notifyDataSetChanged();
	}

	/**
	 * Lazy creation means the adapter and onSuccess never receive null, even when no coupons have
	 * arrived yet.
	 */
	public List<CouponListResp.CouponListItem> getCouponList() {
		if (couponList == null) {
			couponList = new ArrayList<CouponListResp.CouponListItem>();
		}
		return couponList;
	}

}
