/*
 * Shows a shop's products beside a category column, with pull-to-refresh and load-more on the
 * product list. onCreate sets things up in a fixed order: initViews reads the shop ID and sends
 * the request for page 1, initCategories binds the category adapter with the first row selected,
 * and initAdapter binds the product adapter to the products list. Paging uses the page counter
 * together with the refreshing flag, which onFailure reads to decide whether to undo a load-more's
 * increment.
 */
package com.sellalio.app.special007.ui.home.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.sellalio.app.special007.CartBaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.ProductListRequest;
import com.sellalio.app.special007.http.resp.CommodityListResp;
import com.sellalio.app.special007.view.PListView;

import java.util.ArrayList;
import java.util.List;

public class ProductsListActivity extends CartBaseActivity implements View.OnClickListener, ResultCallback<CommodityListResp> {
    private ImageView backButton;
    private ImageView rightButton;
    private ListView sortListView;
    private PListView productListView;
    /**
     * The product adapter is built over this list, so clearing it empties the shown rows once
     * notifyDataSetChanged runs.
     */
    private List<CommodityListResp.ProductDetailBean> products = new ArrayList<CommodityListResp.ProductDetailBean>();
    private ProductDetailAdapter productsAdapter;
    CategoryAdapter categoryAdapter;
    /**
     * Shared by reference with CategoryAdapter; entries added here appear in the column after
     * notifyDataSetChanged.
     */
    private List<CommodityListResp.ProCatBean> categories = new ArrayList<CommodityListResp.ProCatBean>();
    private String shopId;
    private ProductListRequest request;
    private int page = 1;
    boolean refreshing;
    private void initViews() {
        shopId = getIntent().getStringExtra("shopId");
        request = new ProductListRequest(this);
        backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
        rightButton = (ImageView) findViewById(R.id.right_button);
        rightButton.setOnClickListener(this);
        productListView = (PListView) findViewById(R.id.lv_prolist_detail);
        productListView.setOnItemClickListener(new ProductsItemClickListener(this));
        productListView.setOnRefreshListener(new ProductsRefreshListener(this));
        productListView.setOnLoadMoreListener(new ProductsLoadMoreListener(this));
        sortListView = (ListView) findViewById(R.id.lv_prolist_cat);
        refresh();
    }

    private void initCategories(){
        showLoading();
        categoryAdapter = new CategoryAdapter(this,categories);
        categoryAdapter.setSelectedIndex(0);
        sortListView.setAdapter(categoryAdapter);
        sortListView.setOnItemClickListener(new CategoryItemClickListener(this));
    }

    /**
     * Needs initAdapter to have run, since it notifies productsAdapter; it empties the rows and
     * restarts paging at page 1.
     */
    final void resetList(){
        products.clear();
        productsAdapter.notifyDataSetChanged();
        page = 1;
    }

    private void  initAdapter(){
        productsAdapter = new ProductDetailAdapter(this,R.layout.product_list_item_layout,products);
        productListView.setListAdapter(productsAdapter);
    }

    private void requestData(){
        showLoading();
        if(categories.size() == 0) {
            request.requestProductList(page, shopId, "", true, "");
        }else{
            request.requestProductList(page,shopId,"",true,"");
        }
    }

    @Override
    public void onFailure(int code, String desc) {
        super.onFailure(code, desc);
        // Only a failed load-more takes back its increment, so the next attempt asks for the same
        // page; a refresh stays at page 1.
        if(!refreshing)
            page--;
        productListView.stopRefresh();
        productListView.stopLoadMore();

    }
    @Override
    public void onSuccess(CommodityListResp resp) {
        hideLoading();
        productListView.stopRefresh();
        productListView.stopLoadMore();
    }


    public void refresh(){
        page = 1;
        requestData();
    }

    /**
     * Example: after page 2, this asks for page 3; if that fails and refreshing is false, page
     * returns to 2.
     */
    public void loadMore(){
        page++;
        requestData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_button:
                finish();
                break;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products_list);
        initViews();
        initCategories();
        initAdapter();
    }

    @Override
    protected void onDestroy() {
        productListView.stopRefresh();
        productListView.stopLoadMore();
        super.onDestroy();
    }
}
