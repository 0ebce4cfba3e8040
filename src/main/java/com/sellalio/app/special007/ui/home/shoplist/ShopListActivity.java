/*
 * Lists the shops of one shop type, given by the intent extras shopType and typeName, in a
 * PListView with pull-to-refresh and load-more paging. Every request goes through one
 * ShopListRequest, and its answer arrives in onSuccess or onFailure. pageNo and the refreshing
 * flag record which kind of request was sent, so the answer either replaces the list or is
 * appended to it. A page step is taken back when a load-more fails or returns no shops. Taps on
 * rows go to ShopItemClickListener.
 */
package com.sellalio.app.special007.ui.home.shoplist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.ShopListRequest;
import com.sellalio.app.special007.http.resp.ShopListResp;
import com.sellalio.app.special007.ui.home.ShopListAdapter;
import com.sellalio.app.special007.view.OnLoadMoreListener;
import com.sellalio.app.special007.view.OnRefreshListener;
import com.sellalio.app.special007.view.PListView;

import java.util.ArrayList;
import java.util.List;

public class ShopListActivity extends BaseActivity implements ResultCallback<ShopListResp>, OnLoadMoreListener, OnRefreshListener {

    private PListView listView;

    private ImageView searchButton;

    private ShopListRequest shopListRequest;

    private String shopType;

    /**
     * The adapter holds this same list, so it is changed in place and then notifyDataSetChanged is
     * called.
     */
    private List<ShopListResp.ShopBean> shops = new ArrayList<ShopListResp.ShopBean>();

    private String typeName;

    private ShopListAdapter adapter;

    /**
     * The one-based page of the latest request.
     */
    private int pageNo = 1;

    public int firstPage = 1;

    /**
     * Going back to page 1 with refreshing set makes the answer replace the whole list.
     */
    public void reload() {
        pageNo = 1;
        refreshing = true;
        showLoading();
        shopListRequest.requestShopList(pageNo, shopType);
    }

    /**
     * Starts false, so the first request from initViews takes the load-more path. Its shops are
     * appended, and a failed or empty answer drops pageNo from 1 to 0, so the next load-more asks
     * for page 1 again.
     */
    private boolean refreshing;

    @Override
    public void onRefresh() {
        reload();
    }

    /**
     * The page is stepped forward before sending, and onFailure or an empty onSuccess steps it
     * back.
     */
    public void loadNextPage() {
        refreshing = false;
        pageNo++;
        showLoading();
        shopListRequest.requestShopList(pageNo, shopType);
    }

    private void initViews() {
        // This activity is the callback for every page request sent through this object.
        shopListRequest = new ShopListRequest(this, this, this);
        shopListRequest.requestShopList(pageNo, shopType);
        if (!TextUtils.isEmpty(typeName)) {
            TextView title = (TextView) findViewById(R.id.page_title);
            title.setText(typeName);
        }
        adapter = new ShopListAdapter(this, R.layout.shop_list_item, shops);
        listView = (PListView) findViewById(R.id.shop_list);
        listView.setListAdapter(adapter);
        listView.setOnLoadMoreListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(new ShopItemClickListener(this));
        searchButton = (ImageView) findViewById(R.id.page_search);
        searchButton.setOnClickListener(new SearchClickListener(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_shop_list);

        Intent intent = getIntent();
        this.shopType = intent.getStringExtra("shopType");
        this.typeName = intent.getStringExtra("typeName");
        initViews();
        showLoading();
    }

    @Override
    public void onLoadMore() {
        loadNextPage();
    }

    /**
     * Codes 800 to 803 map to messages, and 803 shows the server's own text. Any other code shows
     * nothing; the loading, refresh and load-more indicators are hidden either way.
     */
    @Override
    public void onFailure(int code, String msg) {
        hideLoading();
        listView.stopRefresh();
        listView.stopLoadMore();
        // A failed load-more takes back its page step, so the next attempt asks for the same page.
        if (!refreshing)
            pageNo--;
        switch (code) {
            case 800:
                showToast(getString(R.string.emtpy_list));
                break;
            case 801:
                showToast(getString(R.string.error_process_exception));
                break;
            case 802:
                showToast(getString(R.string.error_connect_fail));
                break;
            case 803:
                showToast(msg);
                break;
        }
    }

    @Override
    public void onSuccess(ShopListResp data) {
        if (refreshing) {
            shops.clear();
            // A null shop list on refresh leaves the list empty.
            if (data.getShopsList() != null)
                shops.addAll(data.getShopsList());
            adapter.notifyDataSetChanged();
            listView.stopRefresh();
        } else {
            // An empty page undoes the step. For example, pageNo 3 drops back to 2, so the next
            // load-more asks for page 3 again.
            if (data.getShopsList() == null || data.getShopsList().size() <= 0) {
                pageNo--;
            } else {
                shops.addAll(data.getShopsList());
                adapter.notifyDataSetChanged();
            }
            listView.stopLoadMore();
        }
        hideLoading();
    }

}
