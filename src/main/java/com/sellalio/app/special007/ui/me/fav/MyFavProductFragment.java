/*
 * Shows the user's favourite products as a paged list with pull-to-refresh and load-more. onCreate
 * creates the request. onCreateView then inflates the layout once, and initListView starts with a
 * refresh, so the request exists before any page is asked for. refresh and loadMore set the
 * refreshing flag and the page number, and requestPage sends the request. The response comes back
 * in onSuccess or onFailure, which read the same flag. ProductAdapter reads getProducts directly,
 * so every change to that list is followed by notifyDataSetChanged.
 */
package com.sellalio.app.special007.ui.me.fav;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellalio.app.special007.BaseFragment;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.CollectProductListRequest;
import com.sellalio.app.special007.http.resp.MyProductFavListResp;
import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp.ProductItem;
import com.sellalio.app.special007.view.PListView;

import java.util.ArrayList;
import java.util.List;

public class MyFavProductFragment extends BaseFragment implements ResultCallback<MyProductFavListResp> {
	private List<ProductItem> products;
	private ProductAdapter adapter;
	private View rootView;
	private boolean refreshing;
	/**
	 * Numbering starts at 1; refresh resets page to 1, and loadMore advances it before sending.
	 */
	private int page = 1;
	private PListView listView;
	private CollectProductListRequest request;

	private void requestPage() {
		if (request != null) {
			showLoadingDialog();
			request.fetchFavoriteProducts(page);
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
	public void onSuccess(MyProductFavListResp data) {
		hideLoadingDialog();
		listView.stopRefresh();
		listView.stopLoadMore();
		// Old rows are cleared only once the new first page has arrived, so a failed refresh
		// leaves them on screen.
		if (refreshing) {
			getProducts().clear();
		}
		if (data.getCollectList() != null) {
			getProducts().addAll(data.getCollectList());
		}
		adapter.notifyDataSetChanged();
	}

	void initListView() {
		listView = (PListView) rootView.findViewById(R.id.lv_list);
		adapter = new ProductAdapter(this);
		listView.setListAdapter(adapter);
		listView.setOnItemClickListener(new FavProductClickListener(this));
		listView.setOnRefreshListener(new ProductRefreshListener(this));
		listView.setOnLoadMoreListener(new ProductLoadMoreListener(this));
		refresh();
	}

	public void refresh() {
		refreshing = true;
		page = 1;
		requestPage();
	}

	public void loadMore() {
		refreshing = false;
		// Example: after pages 1 and 2 have loaded, page is 2. This call sends 3; if that fails,
		// onFailure sets page back to 2, so the next load-more asks for 3 again.
		page ++;
		requestPage();
	}

	public List<ProductItem> getProducts() {
		if (products == null) {
			products = new ArrayList<ProductItem>();
		}
		return products;
	}

	@Override
	public void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		request = new CollectProductListRequest(getActivity(),this);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.layout_list_view, container, false);
			initListView();
		}

		// rootView is kept across view re-creations, and a view that still has a parent cannot be
		// added to another, so it is detached from its old container first.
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
