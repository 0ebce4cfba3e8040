/*
 * Shows the orders available to take and lets the user grab one. loadOrders asks the server
 * through OrderListRequest. onSuccess then refills the orders list that RcvOrderAdapter reads and
 * swaps in the empty view when nothing came back. A local broadcast, or the fragment becoming
 * visible again, triggers a reload. The join button starts a two-step activity chain handled in
 * onActivityResult.
 */
package com.sellalio.app.special007.ui.rcvorder;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.BaseFragment;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.NormalRequest;
import com.sellalio.app.special007.http.request.OrderListRequest;
import com.sellalio.app.special007.http.resp.RcvOrderListResp;
import com.sellalio.app.special007.ui.me.xiaoqi.JoinMembershipActivity;
import com.sellalio.app.special007.ui.me.xiaoqi.XiaoqiJoinCompleteActivity;
import com.sellalio.app.special007.util.ShareUtils;

import java.util.ArrayList;
import java.util.List;

public class RcvOrderFragment extends BaseFragment implements
		ResultCallback<RcvOrderListResp> {

	private OrderListRequest orderListRequest;

	private RefreshReceiver refreshReceiver;

	// data
	private List<RcvOrderListResp.RcvOrderListItem> orders;

	// views
	private ListView orderListView;
	private View rootView;
	private LinearLayout emptyView;

	private RcvOrderAdapter adapter;

	/**
	 * Account type 3 sees the dglayout section, and every other type sees the join section. Any
	 * exception, such as there being no view yet, is swallowed and leaves visibility unchanged.
	 */
	private void refreshRoleViews() {
		try {
			int accountType = ShareUtils.getInt2(getActivity(),
					"key_per_accountType");
			if (accountType != 3) {
				getView().findViewById(R.id.join_layout).setVisibility(View.VISIBLE);
				getView().findViewById(R.id.dglayout).setVisibility(View.GONE);
			} else {
				getView().findViewById(R.id.join_layout).setVisibility(View.GONE);
				getView().findViewById(R.id.dglayout)
						.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Request order list
	 */
	final void loadOrders() {
		// The request object is created once and reused for every reload.
		if (orderListRequest == null) {
			orderListRequest = new OrderListRequest(getActivity(), this);
		}
		orderListRequest.requestOrderList();
	}

	@Override
	public void onFailure(int errorCode, String message) {
		hideLoadingDialog();

		// Code 803 shows the server's message as it is, the other listed codes show fixed strings,
		// and unknown codes show nothing.
		switch (errorCode) {
		case 800:
			showToast(getString(R.string.toast_server_error));
			break;
		case 801:
			showToast(getString(R.string.toast_user_not_login));
			break;
		case 803:
			showToast(message);
			break;
		case 802:
			showToast(getString(R.string.toast_network_error));
			break;
		default:
			break;
		}
	}

	@Override
	public void onSuccess(RcvOrderListResp data) {
		hideLoadingDialog();
		// Cleared and refilled in place, so a null order list from the server leaves it empty.
		getOrders().clear();
		if (data.getOrderList() != null) {
			getOrders().addAll(data.getOrderList());
		}

		// Relies on initListView having run, since both views are set there.
		if (getOrders().size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			orderListView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			orderListView.setVisibility(View.VISIBLE);
		}

		adapter.notifyDataSetChanged();
	}

	void initListView() {

		orderListView = (ListView) rootView.findViewById(R.id.rcv_order_list);
		emptyView = (LinearLayout) rootView.findViewById(R.id.empty_view);
		adapter = new RcvOrderAdapter(this);
		orderListView.setAdapter(adapter);
		orderListView.setOnItemClickListener(new ItemClickListener(this));
	}

	/**
	 * Do grab order request
	 */
	public void grabOrder(String position) {
		// position is the string form of the row's tag. A non-numeric value or an index outside
		// the list is caught and printed, and no request is sent.
		try {
			int pos = Integer.parseInt(position);
			NormalRequest request = new NormalRequest(getActivity(),
					new GrabOrderCallback(this, pos));
			showLoadingDialog();
			request.grabOrder(getOrders().get(pos).getOrderId());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<RcvOrderListResp.RcvOrderListItem> getOrders() {
		// Created lazily so the adapter can ask for a count before any response arrives.
		if (orders == null) {
			orders = new ArrayList<RcvOrderListResp.RcvOrderListItem>();
		}
		return orders;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// By now the view exists, so getView() inside refreshRoleViews finds the role layouts.
		refreshRoleViews();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Code 111 comes back from JoinMembership1Activity. On success the chain moves to
		// JoinMembershipActivity under code 11, and its success opens XiaoqiJoinCompleteActivity.
		case 111:
			if (resultCode == BaseActivity.RESULT_OK) {
				Intent i = new Intent(getActivity(),
						JoinMembershipActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(i, 11);
			}
			break;
		case 11:
			if (resultCode == BaseActivity.RESULT_OK) {
				openActivity(XiaoqiJoinCompleteActivity.class, null);
			}
			break;

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		loadOrders();

		// refresh receiver
		refreshReceiver = new RefreshReceiver(this);
		// Listens for the package name plus ".rcvorder.refresh" and reloads on each broadcast.
		// onDestroy unregisters it.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				refreshReceiver,
				new IntentFilter(getActivity().getPackageName()
						+ ".rcvorder.refresh"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is inflated once and kept when the view is re-created, so the list and
		// adapter survive.
		if (rootView == null) {
			rootView = inflater
					.inflate(R.layout.fragment_rcv_order, container, false);

			initListView();
		}

		ViewGroup parent = (ViewGroup) rootView.getParent();
		// A view can have only one parent, so the kept root must be detached from its old
		// container before it is returned again.
		if (parent != null) {
			parent.removeView(rootView);
		}
		// role views
		rootView.findViewById(R.id.btnJoin).setOnClickListener(
				new JoinMembershipClickListener(this));
		refreshRoleViews();

		return rootView;
	}

	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
				refreshReceiver);
		super.onDestroy();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Becoming visible reloads the orders and role sections, and hiding does nothing.
		if (!hidden) {
			loadOrders();
			refreshRoleViews();
		}
	}

}
