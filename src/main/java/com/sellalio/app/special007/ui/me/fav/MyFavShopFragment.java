/*
 * Shows the user's favourite shops as a paged list with pull-to-refresh and load-more, with the
 * same flow as the product fragment. The request is built in onCreate, before onCreateView
 * inflates the layout once and initListView starts with a refresh. refreshing and page are shared
 * between the calls that send a page and the callbacks that receive it. A response is therefore
 * handled according to the most recent refresh or loadMore call.
 */
package com.sellalio.app.special007.ui.me.fav;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellalio.app.special007.BaseFragment;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.CollectShopListRequest;
import com.sellalio.app.special007.http.resp.MyShopFavListResp;
import com.sellalio.app.special007.http.resp.ShopListResp.ShopBean;
import com.sellalio.app.special007.view.PListView;

import java.util.ArrayList;
import java.util.List;

public class MyFavShopFragment extends BaseFragment implements ResultCallback<MyShopFavListResp> {
	private List<ShopBean> shops;
	private ShopListAdapter adapter;
	private View rootView;
	private boolean refreshing;
	private int page = 1;
	private PListView listView;
	private CollectShopListRequest request;

	/**
	 * Does nothing until the request has been created in onCreate.
	 */
	private void requestPage() {
		if (request != null) {
			showLoadingDialog();
			request.fetchFavoriteShops(page);
		}
	}

	@Override
	public void onFailure(int code, String error) {
		hideLoadingDialog();
		if (!refreshing) { // load more failed,reset page
			page --;
		}
		listView.stopRefresh();
		listView.stopLoadMore();
		handleErrorCode(code, error);
	}

	@Override
	public void onSuccess(MyShopFavListResp data) {
		hideLoadingDialog();
		listView.stopRefresh();
		listView.stopLoadMore();
		// On a refresh, the first page replaces the list; on load-more, the new page is appended
		// after the rows already shown.
		if (refreshing) {
			getShops().clear();
		}
		if (data.getShopsList() != null) {
			getShops().addAll(data.getShopsList());
		}
		adapter.notifyDataSetChanged();
	}

	void initListView() {
		listView = (PListView) rootView.findViewById(R.id.lv_list);
		adapter = new ShopListAdapter(this);
		listView.setListAdapter(adapter);
		listView.setOnItemClickListener(new ShopItemClickListener(this));
		listView.setOnRefreshListener(new FavRefreshListener(this));
		listView.setOnLoadMoreListener(new FavLoadMoreListener(this));
		refresh();
	}

	public void refresh() {
		refreshing = true;
		page = 1;
		requestPage();
	}

	/**
	 * Example: from page 1 this asks for page 2. A failure brings page back to 1 in onFailure,
	 * while a success leaves it at 2 for the next call.
	 */
	public void loadMore() {
		refreshing = false;
		page ++;
		requestPage();
	}

	public List<ShopBean> getShops() {
		if (shops == null) {
			shops = new ArrayList<ShopBean>();
		}
		return shops;
	}

	@Override
	public void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		request = new CollectShopListRequest(getActivity(),this);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.layout_list_view, container, false);
			initListView();
		}

		// Returning the cached view keeps the loaded list and its listeners from being rebuilt.
		// The view must first be removed from any old parent, or adding it to the new container
		// would fail.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		listView.stopRefresh();
		listView.stopLoadMore();
		super.onDestroy();
	}
	
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// listView is null until the view is first created, so a hide that comes before then is
		// ignored.
		if(hidden&&listView!=null){
			listView.stopRefresh();
			listView.stopLoadMore();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
	}

}
