/*
 * Shows one shop's products beside a column of sort types, with pull-to-refresh, paging, keyword
 * search and a cart badge. Refreshes and page loads both go through loadProducts to
 * ProductListRequest, and onSuccess or onFailure settle the page counter and rows using the
 * refreshing flag. The first successful response also fills the sort column, after which requests
 * carry the chosen sort ID and search keyword. loadCart runs CartRefreshTask on a worker thread,
 * which posts back through cartHandler to update the badge and rows.
 */
package com.sellalio.app.special007.ui.home.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sellalio.app.special007.CartBaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.ProductListRequest;
import com.sellalio.app.special007.http.resp.ProductListResponse;
import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp;
import com.sellalio.app.special007.http.resp.ShopCartBean;
import com.sellalio.app.special007.http.resp.ShopListResp;
import com.sellalio.app.special007.ui.cart.CartActivity;
import com.sellalio.app.special007.view.PListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProductListActivity extends CartBaseActivity implements View.OnClickListener,ResultCallback<ProductListResponse> {

     /**
      * Read from the launching intent; it selects this shop's cart entry and is sent with every
      * product request.
      */
     String shopId = null;
     private List<ProductOrderDeatilResp.ProductItem> products;
     private ArrayList<ProductListResponse.ProductType> sortTypes;
     private String shopName = null;
     private ListView sortListView;
     private PListView productListView;
     /**
      * Page to request next; refreshProducts in onCreate sets it to 1 before the first request.
      */
     private int page;
     private ProductListRequest request;
     /**
      * True while the pending request is a refresh. A success then replaces the rows instead of
      * appending, and a failure puts back the page the still-shown rows reach.
      */
     private boolean refreshing;
     /**
      * Page the shown rows reach, saved when a refresh starts so a failed refresh can restore it.
      */
     private int pageBeforeRefresh = 1;
     ProductListAdapter productAdapter;
     ProductTypeAdapter sortAdapter;
     String sortId;
     /**
      * Set by CartRefreshTask on a worker thread; ProductListAdapter and the plus and minus
      * listeners call methods on it, so it must be set before they run.
      */
     ShopCartBean cart;
     /**
      * Sum of cart counts across all shops, recomputed from zero by each CartRefreshTask run.
      */
     int cartTotal = 0;
     TextView cartCountView;
     CartHandler cartHandler;
     private View loadingView;
     private String keyword;
     ShopListResp.ShopBean shopInfo;

     /**
      * Must run after setContentView and before the first load, since loading and its callbacks
      * use the adapters and list views created here.
      */
     private void initViews(){
          loadingView = findViewById(R.id.shop_list_loading_layer);
          cartCountView = (TextView) findViewById(R.id.cart_count);
          sortAdapter = new ProductTypeAdapter(this);
          productAdapter = new ProductListAdapter(this);
          ((TextView)findViewById(R.id.shop_name)).setText(shopName);

          sortListView = (ListView) findViewById(R.id.sort_list_view);
          productListView = (PListView) findViewById(R.id.product_list_view);
          findViewById(R.id.cart_container).setOnClickListener(this);
          findViewById(R.id.search_btn).setOnClickListener(this);
          productListView.setListAdapter(productAdapter);
          productListView.setOnRefreshListener(new RefreshListener(this));
          productListView.setOnLoadMoreListener(new LoadMoreListener(this));

          sortListView.setAdapter(sortAdapter);
          sortListView.setOnItemClickListener(new SortItemClickListener(this));
          productListView.setOnItemClickListener(new ProductItemClickListener(this));
     }

     private void loadProducts(){
          // The request object is built on first use and reused for every later page.
          if(request == null){
               request = new ProductListRequest(this,this);
          }
          showLoading();
          // The sort list is fetched only until it has been loaded once
          if(getSortTypes().size() == 0){
               // First request sends an empty sort ID and keyword with the flag true; later ones
               // send the selected sortId and search keyword with it false.
               request.requestProductList(page,shopId,"",true,"");
          }else{
               request.requestProductList(page,shopId,sortId,false,keyword);
          }
     }
     @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
          // Request code 10 is the one used to start SearchActivity; on RESULT_OK its result
          // string becomes the keyword and the list reloads from page 1, while a cancel leaves
          // everything as it was.
          switch (requestCode){
               case 10:
                    if(resultCode == RESULT_OK){
                         Bundle extras = data.getExtras();
                         keyword = extras.getString("result");
                         refreshProducts();
                    }
                    break;
          }
     }

     @Override
     public void onFailure(int code, String desc) {
          super.onFailure(code, desc);
          productListView.stopRefresh();
          productListView.stopLoadMore();
          // A failed load-more takes back its page increment, so the next attempt asks for the
          // same page. A failed refresh puts back the page the still-shown rows reach.
          if (!refreshing)
               page--;
          else
               page = pageBeforeRefresh;
     }

     @Override
     public void onSuccess(ProductListResponse resp) {
          hideLoading();
          productListView.stopRefresh();
          productListView.stopLoadMore();
          // The sort column is filled once: a leading entry with an empty sort ID, then the
          // server's sort list; later responses leave it alone.
          if (getSortTypes().size() == 0 && resp.getSortlist() != null) {
               getSortTypes().add(new ProductListResponse.ProductType("全部", ""));
               getSortTypes().addAll(resp.getSortlist());
          }
          sortAdapter.notifyDataSetChanged();
          // A refresh replaces the rows and a load-more appends to them, so after a refresh only
          // page 1's items are shown.
          if (refreshing)
               getProductList().clear();
          if (resp.getProductList() != null)
               getProductList().addAll(resp.getProductList());
          productAdapter.notifyDataSetChanged();
     }

     /**
      * Each call makes a single-thread executor, runs one CartRefreshTask and shuts it down;
      * shutdown lets the queued task finish, and calls made close together each get their own
      * thread.
      */
     public void loadCart(){
          ExecutorService fixedThreadPool = Executors.newSingleThreadExecutor();
          fixedThreadPool.execute(new CartRefreshTask(this));
          fixedThreadPool.shutdown();
     }

     /**
      * Example: after pages 1 to 3 are shown, a refresh saves 3 and requests page 1; if it fails,
      * page is 3 again and the next loadMore asks for page 4.
      */
     public void refreshProducts(){
          pageBeforeRefresh = page;
          page = 1;
          refreshing = true;
          loadProducts();
     }

     public void loadMore(){
          // Example: page 2 becomes 3 and is requested; if that fails, onFailure puts it back to
          // 2.
          page++;
          refreshing = false;
          loadProducts();
     }


     public List<ProductOrderDeatilResp.ProductItem> getProductList() {
          // Created on first access, so callers never get null; ProductListAdapter reads this same
          // list.
          if(products == null)
               products = new ArrayList<ProductOrderDeatilResp.ProductItem>();
          return products;
     }

     public ArrayList<ProductListResponse.ProductType> getSortTypes() {
          if(sortTypes == null)
               sortTypes = new ArrayList<ProductListResponse.ProductType>();
          return sortTypes;
     }


     public ShopCartBean getCart() {
          return cart;
     }

     @Override
     public void onClick(View v) {
          switch (v.getId()){
               case R.id.cart_container:
                    openActivity(CartActivity.class,null);
                    break;
               case R.id.search_btn:
                    Intent searchIntent = new Intent(this,SearchActivity.class);
                    searchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    searchIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivityForResult(searchIntent,10);
                    break;
          }
     }

     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_product_list);
          shopId = getIntent().getStringExtra("shopId");
          shopName = getIntent().getStringExtra("shopName");
          shopInfo = (ShopListResp.ShopBean) getIntent().getSerializableExtra("shopInfo");
          initViews();
          refreshProducts();
          // The handler is created on the main thread, so its messages are handled there;
          // onResume, which follows onCreate, starts the first CartRefreshTask that posts to it.
          cartHandler = new CartHandler(this);
     }

     @Override
     protected void onResume() {
          super.onResume();
          // Recomputes the cart badge each time the screen comes to the front, so changes made
          // while another screen was shown appear here.
          loadCart();
     }

}
