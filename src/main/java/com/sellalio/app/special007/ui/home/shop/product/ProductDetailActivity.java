/*
 * Shows one product of one shop, named by the intent extras productId, shopId and shopInfo, and
 * lets a signed-in user collect it, buy it at once or add it to the shop's cart. onCreate binds
 * the views, sends the detail request whose answer arrives in onSuccess or onFailure, and starts
 * CartLoadTask on another thread to pick the shop's cart. onSuccess fills the state that the buy
 * and add buttons depend on (loaded, detail, productItem) and installs ProductImagePagerAdapter,
 * which fills imageUrls for ImageClickListener. The helper classes in this package read and write
 * the package-private fields directly.
 */
package com.sellalio.app.special007.ui.home.shop.product;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sellalio.app.special007.CartBaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.FavRequest;
import com.sellalio.app.special007.http.request.ProductDetailRequest;
import com.sellalio.app.special007.http.resp.ProductDetailResp;
import com.sellalio.app.special007.http.resp.ProductOrderDeatilResp;
import com.sellalio.app.special007.http.resp.ShopCartBean;
import com.sellalio.app.special007.http.resp.ShopListResp;
import com.sellalio.app.special007.ui.cart.CartActivity;
import com.sellalio.app.special007.ui.cart.buy.ProductBuyConfirmActivity;
import com.sellalio.app.special007.ui.me.signin.SignInActivity;
import com.sellalio.app.special007.util.ShareUtils;
import com.sellalio.app.special007.view.HackyViewPager;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProductDetailActivity extends CartBaseActivity implements View.OnClickListener, ResultCallback<ProductDetailResp> {

    private String productId;

    /**
     * Sent with the detail request, and matched against each saved cart's shop account ID in
     * CartLoadTask.
     */
    String shopId;

    HackyViewPager imagePager;

    TextView pageIndicator;

    private ImageButton collectButton;

    private TextView titleText;

    private TextView priceText;

    private TextView marketPriceText;

    private TextView areaText;

    private TextView salesText;

    /**
     * Rebuilt from each successful detail response. The add button updates its counts in place and
     * may store this same object in the cart.
     */
    private ProductOrderDeatilResp.ProductItem productItem;

    private ProductDetailResp detail;

    private FavRequest collectRequest;

    /**
     * Set by CartLoadTask on another thread and null until that task has run. The buy and add
     * paths dereference it.
     */
    ShopCartBean cart;

    /**
     * Read from the intent. CartLoadTask uses it to start a new cart when no saved cart matches
     * shopId.
     */
    ShopListResp.ShopBean shopInfo;

    /**
     * Created and appended to by ProductImagePagerAdapter.
     */
    ArrayList<String> imageUrls;

    /**
     * Taken from the detail response and flipped between 1 and 0 by FavoriteCallback after each
     * successful collect request.
     */
    int collectType;

    /**
     * Sent back with the next collect request, and replaced by each detail or collect response.
     */
    String collectId;

    /**
     * True only after a successful detail response. The buy and add buttons show an error dialog
     * while it is false.
     */
    boolean loaded;

    /**
     * One instance is shared by every picture view the adapter creates.
     */
    View.OnClickListener imageClickListener = new ImageClickListener(this);

    void initViews() {
        imagePager = (HackyViewPager) findViewById(R.id.product_image_pager);
        pageIndicator = (TextView) findViewById(R.id.product_image_indicator);
        collectButton = (ImageButton) findViewById(R.id.product_collect);
        titleText = (TextView) findViewById(R.id.product_title);
        priceText = (TextView) findViewById(R.id.product_price);
        marketPriceText = (TextView) findViewById(R.id.product_market_price);
        salesText = (TextView) findViewById(R.id.product_sales);
        areaText = (TextView) findViewById(R.id.product_area);
        collectButton.setOnClickListener(ProductDetailActivity.this);
        findViewById(R.id.product_buy).setOnClickListener(ProductDetailActivity.this);
        findViewById(R.id.product_add).setOnClickListener(ProductDetailActivity.this);
        findViewById(R.id.product_cart).setOnClickListener(this);
        // setFlags replaces all paint flags, so anti-aliasing has to be switched back on after the
        // strike-through is set.
        marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        marketPriceText.getPaint().setAntiAlias(true);
        imagePager.addOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * A type of 1 selects ic_attention_collect; any other value selects ic_attention_collecting.
     */
    void updateCollectIcon(int type) {
        if (type == 1) {
            collectButton.setBackgroundResource(R.drawable.ic_attention_collect);
        } else {
            collectButton.setBackgroundResource(R.drawable.ic_attention_collecting);
        }


    }

    private void bindProduct(ProductDetailResp resp) {
        titleText.setText(resp.getTradeName() + " " + resp.getNetWeight());
        priceText.setText("￥:" + resp.getShopsPrice());
        marketPriceText.setText("￥:" + resp.getMarketPrice());
        salesText.setText("销量:"+resp.getSaleAmount());
        areaText.setText(resp.getpArea());
    }

    /**
     * This activity is passed as the callback, so the answer comes back to onSuccess or onFailure
     * below.
     */
    private void requestDetail() {

        showLoading();
        new ProductDetailRequest(this, this).buildRequest(productId, shopId);
    }

    /**
     * The request object is created on first use and reused for later toggles.
     */
    private void toggleCollect() {
        showLoading();
        if (collectRequest == null) {
            collectRequest = new FavRequest(this, new FavoriteCallback(this));
        }
        // Sends the opposite of the current state; for example, a current 1 sends 0. The field
        // itself changes only when FavoriteCallback reports success.
        int collectType = this.collectType == 1 ? 0 : 1;
        collectRequest.collect(1, collectType, productId, collectId);

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_product_detail);
        productId = getIntent().getStringExtra("productId");
        shopId = getIntent().getStringExtra("shopId");
        shopInfo = (ShopListResp.ShopBean) getIntent().getSerializableExtra("shopInfo");
        initViews();
        requestDetail();
        // The detail request and the cart load run independently, and neither waits for the other.
        loadCart();
    }

    /**
     * Each call makes a new single-thread executor. shutdown still lets the queued task run, after
     * which the thread ends.
     */
    public void loadCart() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new CartLoadTask(this));
        executor.shutdown();
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        // Keeps the buy and add buttons on their error path.
        loaded = false;
    }

    @Override
    public void onSuccess(ProductDetailResp data) {
        hideLoading();
        loaded = true;
        detail = data;
        this.collectId = data.getCollectid();
        this.collectType = data.getCollecttype();
        productItem = newItem(data);
        bindProduct(data);
        updateCollectIcon(data.getCollecttype());
        // The adapter also resets the indicator to page 1 and appends the pictures to imageUrls.
        imagePager.setAdapter(new ProductImagePagerAdapter(this, this, data.getTradePic())
        );
    }

    /**
     * A cart item of the product at count 0. Only the first picture becomes the item's image; a
     * null or empty picture list gives "".
     */
    private static ProductOrderDeatilResp.ProductItem newItem(ProductDetailResp data) {
        return new ProductOrderDeatilResp.ProductItem(
                data.getUnit(), data.getShopsPrice(),
                data.getSaleAmount(), data.getMarketPrice(),
                0, data.getTradePic() != null && data.getTradePic().size() != 0 ?
                        data.getTradePic().get(0) : "", data.getProductId(), data.getTradeName(), data.getCommodityID()
        );
    }

    @Override
    public void onClick(View v) {
        // Every button handled here, including the cart button, first requires the stored login
        // flag; without it the user is sent to sign in.
        if (!ShareUtils.getBoolean2(ProductDetailActivity.this, "key_is_User_login")) {
            showToast(getString(R.string.please_login));
            openActivity(SignInActivity.class, null);
            return;
        }
        switch (v.getId()) {
            case R.id.product_collect:
                toggleCollect();
                break;
            case R.id.product_buy:
                if (!loaded) {
                    showMessageDialog("请求出错了,请返回稍候重试");
                    return;
                }
                // Buying at once passes a new cart bean of this shop holding just this item at
                // count 1; the saved cart is left as it is. addToCart is not called on this path.
                if (productItem != null) {
                    ShopCartBean cart = new ShopCartBean(this.cart.getShopInfo());
                    // The new bean's list may be null or already hold items, so it is made empty
                    // before the single item is added.
                    if (cart.getProductList() == null) {
                        cart.setProductList(new ArrayList<ProductOrderDeatilResp.ProductItem>());
                    } else {
                        cart.getProductList().clear();
                    }
                    int length = 1;
                    ProductOrderDeatilResp.ProductItem item = newItem(detail);
                    item.setBuyCount(length);
                    item.setCartNumber(length);
                    cart.getProductList().add(item);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("buyInfo", cart);
                    openActivity(ProductBuyConfirmActivity.class, bundle);
                }

                break;
            case R.id.product_add:
                if (!loaded) {
                    showMessageDialog("请求出错了,请返回稍候重试");
                    return;
                }
                if (productItem != null) {
                    // If an item equal to productItem is found, its count continues from
                    // that entry's cart number and the entry is then replaced by productItem.
                    // Otherwise productItem is appended with count 1. For example, a cart number
                    // of 2 becomes 3.
                    int length = 0;
                    // -1 means the product is not yet in the cart.
                    int idx = -1;
                    // look for this product in the shop's cart
                    if (this.cart.getProductList() != null) {
                        int size = this.cart.getProductList().size();
                        for (int i = 0; i < size; i++) {
                            // Matching relies on ProductItem.equals.
                            if (productItem.equals(this.cart.getProductList().get(i))) {
                                idx = i;
                                break;
                            }
                        }
                        if (idx != -1) {
                            length = this.cart.getProductList().get(idx).getCartNumber();
                        } else {
                            // productItem is stored by reference, so the counts set below also
                            // apply to this new entry, which ends at 1.
                            this.cart.getProductList().add(productItem);
                        }
                    } else {
                        this.cart.setProductList(new ArrayList<ProductOrderDeatilResp.ProductItem>());
                        this.cart.getProductList().add(productItem);
                    }
                    // When the product is new, length goes from 0 to 1.
                    length++;
                    if (length > Integer.MAX_VALUE) {
                        length = Integer.MAX_VALUE;
                    }
                    productItem.setCartNumber(length);
                    productItem.setBuyCount(length);
                    if (idx != -1) {
                        this.cart.getProductList().set(idx, productItem);
                    }
                    // The base class's addToCart receives the whole updated shop cart.
                    addToCart(cart);
                    showToast("已经添加到购物车");
                }
                break;
            case R.id.product_cart:
                openActivity(CartActivity.class, null);
                break;
        }
    }

}
