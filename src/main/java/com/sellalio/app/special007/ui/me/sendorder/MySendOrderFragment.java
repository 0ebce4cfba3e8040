package com.sellalio.app.special007.ui.me.sendorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellalio.app.special007.BaseFragment;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.RobOrderListRequest;
import com.sellalio.app.special007.http.request.TakeOverRequest;
import com.sellalio.app.special007.http.request.UpdateOrderStateRequest;
import com.sellalio.app.special007.http.resp.ProductOrderListResp;
import com.sellalio.app.special007.http.resp.ProductOrderListResp.ProductOrderListItem;
import com.sellalio.app.special007.ui.me.qr.ScanActivity;
import com.sellalio.app.special007.view.PListView;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the courier's delivery orders (接单记录). The tab position goes with every request as
 * queryType, and pages are fetched by pageNo in either refresh or load-more mode.
 */
public class MySendOrderFragment extends BaseFragment implements ResultCallback<ProductOrderListResp> {

	SendOrderAdapter adapter;
	private int tabPosition;
	private PListView listView;
	private List<ProductOrderListItem> orderList;
	private boolean refreshing;
	private RobOrderListRequest orderRequest;
	private int pageNo = 1;
	private View rootView;
	/** The order whose receipt is being confirmed while the scanner is open. */
	private ProductOrderListItem receiptOrder;

	public static Fragment newInstance(int index) {
		MySendOrderFragment fragment = new MySendOrderFragment();
		Bundle args = new Bundle();
		args.putInt("position", index);
		fragment.setArguments(args);
		return fragment;
	}

	private void loadOrders() {
		if (orderRequest != null) {
			showLoadingDialog();
			orderRequest.fetchRobOrders(pageNo, tabPosition);
		}
	}

	public void refreshList() {
		refreshing = true;
		pageNo = 1;
		loadOrders();
	}

	public void loadMore() {
		refreshing = false;
		pageNo += 1;
		loadOrders();
	}

	/**
	 * Created lazily and never null, because the adapter reads it before any response arrives.
	 */
	public List<ProductOrderListItem> getOrderList() {
		if (orderList == null) {
			orderList = new ArrayList<ProductOrderListItem>();
		}
		return orderList;
	}

	@Override
	public void onFailure(int statusCode, String message) {
		hideLoadingDialog();
		// A failed load-more undoes its page increment.
		if (!refreshing) {
			pageNo -= 1;
		}
		listView.stopRefresh();
		listView.stopLoadMore();
		handleErrorCode(statusCode, message);
	}

	@Override
	public void onSuccess(ProductOrderListResp result) {
		hideLoadingDialog();
		listView.stopRefresh();
		listView.stopLoadMore();
		// A refresh replaces the list and a load-more appends to it.
		if (refreshing) {
			getOrderList().clear();
		}
		if (result.getRobOrderList() != null) {
			getOrderList().addAll(result.getRobOrderList());
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Moves the order to newState (8 = picked up); rType 1 sends it to the help-order state URL.
	 */
	public void updateOrderState(String rorderId, int newState, int rType) {
		UpdateOrderStateRequest request = new UpdateOrderStateRequest(getActivity(),
				new SendOrderStateCallback(this));
		showLoadingDialog();
		request.requestUpdateOrderState(rorderId, newState, rType);
	}

	/**
	 * Opens the scanner for the consignee's receipt code; the code comes back under request 1 and
	 * is sent as the take-over code of this order.
	 */
	public void confirmReceipt(ProductOrderListItem order) {
		receiptOrder = order;
		Intent intent = new Intent(getActivity(), ScanActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(intent, 1);
	}

	private void takeOver(String code) {
		TakeOverRequest request = new TakeOverRequest(getActivity(), new SendOrderStateCallback(this));
		showLoadingDialog();
		request.buildRequest(receiptOrder.getRorderID(), code);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1: scanned receipt code; 2: pickup QR screen (RESULT_OK once the state changed);
		// 3: detail screen (RESULT_OK after a change).
		switch (requestCode) {
		case 1:
			if (resultCode == Activity.RESULT_OK) {
				takeOver(data.getStringExtra("result"));
			}
			break;
		case 2:
		case 3:
			if (resultCode == Activity.RESULT_OK) {
				refreshList();
			}
			break;
		default:
			break;
		}
	}

	void initListView() {
		listView = (PListView) rootView.findViewById(R.id.listview);
		adapter = new SendOrderAdapter(this);
		listView.setListAdapter(adapter);
		listView.setOnItemClickListener(new SendOrderItemClickListener(this));
		listView.setOnRefreshListener(new SendOrderRefreshListener(this));
		listView.setOnLoadMoreListener(new SendOrderLoadMoreListener(this));
		refreshList();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tabPosition = getArguments().getInt("position", 0);
		orderRequest = new RobOrderListRequest(getActivity(), this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView is kept across view recreation, so the loaded orders survive paging.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_my_send_order, container, false);
			initListView();
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}
}
