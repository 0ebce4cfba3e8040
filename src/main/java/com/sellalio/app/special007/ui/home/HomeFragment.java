/*
 * Builds the home screen: a pull-to-refresh shop list, a grid of shop categories, an advert
 * slideshow, shortcut buttons and the current location label. The view is inflated once and kept
 * in rootView, and later onCreateView calls detach and return that same view. Three requests feed
 * it: shop categories through ShopTypeCallback into showShopTypes, recommended shops through
 * HomeShopRequest, and advert pictures through this class's own onSuccess and onFailure. Showing
 * the fragment again, or a pull refresh handled by RefreshTask, repeats these requests. A
 * LocationReceiver listens for location-update broadcasts from initViews until onDestroy.
 */
package com.sellalio.app.special007.ui.home;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.sellalio.app.special007.BaseFragment;
import com.sellalio.app.special007.MyWebActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.AdvertPicListRequest;
import com.sellalio.app.special007.http.request.HomeShopRequest;
import com.sellalio.app.special007.http.request.ShopTypeRequest;
import com.sellalio.app.special007.http.resp.AdverResponse;
import com.sellalio.app.special007.http.resp.ShopListResp;
import com.sellalio.app.special007.http.resp.ShopTypeResp;
import com.sellalio.app.special007.ui.home.shop.ProductListActivity;
import com.sellalio.app.special007.ui.home.shop.info.ShopInfoActivity;
import com.sellalio.app.special007.ui.home.shoplist.ShopListActivity;
import com.sellalio.app.special007.ui.me.signin.SignInActivity;
import com.sellalio.app.special007.ui.me.xiaoqi.Me_XiaoqiBuyActivity;
import com.sellalio.app.special007.ui.panicbuying.PanicBuyingActivity;
import com.sellalio.app.special007.util.ShareUtils;
import com.sellalio.app.special007.view.PullToRefreshListener;
import com.sellalio.app.special007.view.PullToRefreshView;
import com.sellalio.app.special007.view.SlideShowView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements OnClickListener,
        OnItemClickListener, ResultCallback<AdverResponse>,
        PullToRefreshListener {

    private ListView shopListView;
    private LinearLayout categoryContainer;

    private TextView categoryTab0;
    private TextView categoryTab1;
    private TextView categoryTab2;
    private TextView categoryTab3;
    private TextView categoryTab4;
    private TextView categoryTab5;
    private TextView categoryTab6;
    private TextView categoryTab7;

    private TextView[] categoryTabs = new TextView[]{categoryTab0, categoryTab1,
            categoryTab2, categoryTab3, categoryTab4, categoryTab5,
            categoryTab6, categoryTab7};

    private TextView panicBuyingButton;
    private TextView xiaoqiBuyButton;
    private TextView signInPageButton;

    /**
     * Package-visible. It is set from onActivityResult and from the saved location whenever the
     * fragment is shown.
     */
    TextView locationText;
    private View rootView;

    private SlideShowView slideShow;
    /**
     * showShopList replaces it wholesale. onHiddenChanged reloads shops only while it is null or
     * empty.
     */
    private List<ShopListResp.ShopBean> shopList = new ArrayList<ShopListResp.ShopBean>();
    private PullToRefreshView pullRefreshView;
    private ShopListAdapter shopListAdapter;

    /**
     * Set only by showShopTypes, and only with a non-empty list. onClick looks up a tapped
     * category cell here by its index tag, and onHiddenChanged reloads categories while this is
     * null or empty.
     */
    private List<ShopTypeResp.ShopTypeBean> shopTypes;
    private LocationReceiver locationReceiver;
    /**
     * Package-visible for AdvertClickListener, which ignores taps while this is null. onSuccess
     * creates it on the first advert response.
     */
    ArrayList<AdverResponse.AdverBean> adverList;

    /**
     * Lays out the shop categories in rows of four, each with an icon and a name.
     */
    void showShopTypes(List<ShopTypeResp.ShopTypeBean> shopTypes) {
        // A missing or empty result keeps the previous grid and the previous shopTypes, so a
        // failed or empty reload does not blank the categories.
        if (shopTypes == null || shopTypes.size() == 0) {
            return;
        }
        this.shopTypes = shopTypes;
        // Clears the old rows so a repeated load, from a refresh or a re-show, does not append a
        // second grid.
        categoryContainer.removeAllViews();
        int count = shopTypes.size();
        // This is the ceiling of count / 4: 1 to 4 categories give 1 row, 5 gives 2, and 9 gives
        // 3.
        int rows = (count - 1) / 4 + 1;

        // The default_shop image shows while loading, for an empty URL and on failure. RGB_565
        // uses two bytes per pixel instead of ARGB_8888's four.
        DisplayImageOptions shopTypeOption = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_shop).showImageForEmptyUri(R.drawable.default_shop)
                .showImageOnFail(R.drawable.default_shop).cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();

        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // A 46dp square icon converted to pixels for the current screen; at density 2.0 this is 92
        // px.
        LayoutParams imageParams = new LayoutParams(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, getResources().getDisplayMetrics())
        );
        imageParams.gravity = Gravity.CENTER_HORIZONTAL;

        // Adds a 5dp gap between the icon and the category name.
        textParams.setMargins(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()), 0, 0);
        textParams.gravity = Gravity.CENTER_HORIZONTAL;
        for (int i = 0; i < rows; i++) {
            LinearLayout rowLayout = new LinearLayout(getActivity());
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            LayoutParams rowParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Only rows after the first get a 5dp top margin, so the grid starts flush with its
            // container.
            if (i != 0) {
                rowParams.setMargins(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()), 0, 0);
            }
            rowLayout.setLayoutParams(rowParams);
            // Every row gets four equal-weight columns. Cells past the last category stay empty
            // but still take a quarter of the width, so a short last row lines up with the rows
            // above.
            for (int j = 0; j < 4; j++) {
                int index = i * 4 + j;
                LinearLayout columnLayout = new LinearLayout(getActivity());
                columnLayout.setOrientation(LinearLayout.VERTICAL);
                LayoutParams columnParameter = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
                columnParameter.weight = 1;
                columnLayout.setLayoutParams(columnParameter);
                rowLayout.addView(columnLayout);
                if (index < count) {
                    ShopTypeResp.ShopTypeBean category = shopTypes.get(index);
                    ImageView image = new ImageView(getActivity());
                    image.setScaleType(ScaleType.CENTER_CROP);
                    image.setLayoutParams(imageParams);
                    ImageLoader.getInstance()
                            .displayImage(category.getShopTypePic(), image, shopTypeOption);
                    columnLayout.addView(image);
                    TextView textView = new TextView(getActivity());
                    textView.setLayoutParams(textParams);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText(category.getShopTypeName());
                    // The tag holds the index into shopTypes, and onClick's default branch reads
                    // it back. Only filled cells get a click listener.
                    columnLayout.setTag(index);
                    columnLayout.setOnClickListener(HomeFragment.this);
                    columnLayout.addView(textView);
                }
            }
            categoryContainer.addView(rowLayout);
        }
    }

    /**
     * 读取首页商家广告
     */
    void loadAdverts() {
        // Requests the recommended shop list with this fragment as the handler. Slideshow pictures
        // are requested separately by loadBannerForScreen.
        HomeShopRequest shopListRequest = new HomeShopRequest(getActivity(),
                this);
        shopListRequest.requestRecommendShops();
    }

    /**
     * 读取店铺分类
     */
    void loadShopTypes() {
        // The result goes to ShopTypeCallback, whose failure handler is empty, so a failed load
        // leaves the grid unchanged.
        ShopTypeRequest shopTypeRequest = new ShopTypeRequest(getActivity(),
                new ShopTypeCallback(this));
        shopTypeRequest.requestShopTypes();
    }

    private void initViews() {
        shopListView = (ListView) rootView.findViewById(R.id.lv_productlist);
        shopListView.setOnItemClickListener(this);
        categoryContainer = (LinearLayout) rootView
                .findViewById(R.id.ll_category);

        categoryTab0 = (TextView) rootView.findViewById(R.id.tv_category_0);
        categoryTab0.setOnClickListener(this);

        categoryTab1 = (TextView) rootView.findViewById(R.id.tv_category_1);
        categoryTab1.setOnClickListener(this);

        categoryTab2 = (TextView) rootView.findViewById(R.id.tv_category_2);
        categoryTab2.setOnClickListener(this);

        categoryTab3 = (TextView) rootView.findViewById(R.id.tv_category_3);
        categoryTab3.setOnClickListener(this);

        categoryTab4 = (TextView) rootView.findViewById(R.id.tv_category_4);
        categoryTab4.setOnClickListener(this);

        categoryTab5 = (TextView) rootView.findViewById(R.id.tv_category_5);
        categoryTab5.setOnClickListener(this);

        categoryTab6 = (TextView) rootView.findViewById(R.id.tv_category_6);
        categoryTab6.setOnClickListener(this);

        categoryTab7 = (TextView) rootView.findViewById(R.id.tv_category_7);
        categoryTab7.setOnClickListener(this);

        locationText = (TextView) rootView
                .findViewById(R.id.tv_current_location);

        panicBuyingButton = (TextView) rootView
                .findViewById(R.id.iv_home_panic_buying);
        panicBuyingButton.setOnClickListener(this);

        signInPageButton = (TextView) rootView
                .findViewById(R.id.iv_home_sign_in_page);
        signInPageButton.setOnClickListener(this);

        xiaoqiBuyButton = (TextView) rootView
                .findViewById(R.id.iv_home_xiaoqi_buy);
        xiaoqiBuyButton.setOnClickListener(this);

        slideShow = (SlideShowView) rootView.findViewById(R.id.slideshowView);

        pullRefreshView = (PullToRefreshView) rootView
                .findViewById(R.id.pull_refresh_view);
        pullRefreshView.setOnRefreshListener(this);

        // Shows the last saved location from shared preferences if there is one; otherwise the
        // layout's own text stays.
        if (!TextUtils.isEmpty(ShareUtils.getString2(getActivity(),
                "key_Location"))) {
            locationText.setText(ShareUtils.getString2(getActivity(),
                    "key_Location"));
        }

        // 注册一个接收器
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                locationReceiver,
                new IntentFilter("broadcasr_action_location_update"));
    }

    /**
     * 根据当期屏幕大小请求推荐图片
     */
    void loadBannerForScreen() {
        // Multiplies the pixel size by density: a 1080x1920 screen at density 3.0 sends
        // "3240.0x5760.0". The response arrives at this fragment's onSuccess or onFailure.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float width = dm.widthPixels * dm.density;
        float height = dm.heightPixels * dm.density;
        String size = width + "x" + height;
        AdvertPicListRequest picListRequest = new AdvertPicListRequest(
                getActivity(), this);
        picListRequest.requestAdvertPicList(size);
    }

    /**
     * The click handler only acts once onSuccess has filled adverList, so attaching it right after
     * the request is harmless.
     */
    private void initSlideShow() {
        loadBannerForScreen();
        slideShow.setOnAdvertClickListener(new AdvertClickListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 expects a "city" extra. An empty string, as sent when the city picker is
        // left without a choice, keeps the current label.
        switch (requestCode) {
            case 1:
                String city = data.getStringExtra("city");
                if (!city.equals("")) {
                    locationText.setText(city);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The bundle is used by the branches that call openActivity. The panic-buying branch
        // builds its own Intent with CLEAR_TOP instead.
        Bundle bundle = new Bundle();
        switch (v.getId()) { // 导航按钮
            case R.id.iv_home_panic_buying:// 限时疯狂抢购页面
                Intent intent = new Intent(getActivity(),
                        PanicBuyingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.iv_home_sign_in_page:// 签到页面
                bundle.putString("title", "签到有礼");
                bundle.putString("url", "http://app.example:8080/app/sign.shtml");
                openActivity(MyWebActivity.class, bundle);
                break;
            case R.id.iv_home_xiaoqi_buy: // 小期购
                // 1.判断是否登录
                if (!ShareUtils.getBoolean2(getActivity(), "key_is_User_login")) {
                    openActivity(SignInActivity.class, null);
                } else {
                    bundle.putBoolean("fromBuy", false);
                    openActivity(Me_XiaoqiBuyActivity.class, bundle);
                }
                break;
            default:
                // Category cells built in showShopTypes carry their index as the tag; for example,
                // tag 5 opens the sixth entry of shopTypes.
                if (v.getTag() != null) { // 分类列表
                    int position = Integer.parseInt(v.getTag().toString()); //获取position
                    ShopTypeResp.ShopTypeBean category = shopTypes.get(position); //取分类
                    Intent shopIntent = new Intent(getActivity(),
                            ShopListActivity.class);
                    shopIntent.putExtra("shopType", category.getShopTypeID());
                    shopIntent.putExtra("typeName", category.getShopTypeName());
                    startActivity(shopIntent);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver must exist before onCreateView, where initViews registers it. The category
        // load starts here once per fragment instance, before the view is inflated.
        locationReceiver = new LocationReceiver(this);
        loadShopTypes();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reusing the view keeps its views, listeners and loaded data across onCreateView calls,
        // so setup and the first shop and advert loads run only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, container,
                    false);
            initViews();
            loadAdverts();
            initSlideShow();
        }
        // A reused rootView may still be attached to the previous container. It has to be detached
        // first, because a view with a parent cannot be added to another ViewGroup.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initViews.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
                locationReceiver);
        super.onDestroy();
    }

    @Override
    public void onFailure(int statucCode, String response) {
        showToast(response);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!TextUtils.isEmpty(ShareUtils.getString2(getActivity(),
                    "key_Location"))) {
                locationText.setText(ShareUtils.getString2(getActivity(),
                        "key_Location"));
            }
            if (shopTypes == null || shopTypes.size() == 0) {
                loadShopTypes();
            }
        }
        if (!hidden) {
            loadBannerForScreen();
            if (shopList == null || shopList.size() == 0) {
                loadAdverts();
            }
        }
    }

    @Override
    public void onSuccess(AdverResponse response) {
        // Created on the first response, then refilled in place so AdvertClickListener always sees
        // the current adverts. A null picture list leaves it empty but non-null.
        if (adverList == null) {
            adverList = new ArrayList<>();
        }
        adverList.clear();
        if (response.getPicList() != null) {
            adverList.addAll(response.getPicList());
        }
        slideShow.setAdverts(response);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Rows are the ShopBean entries given to showShopList. The same shop type "2" rule as
        // AdvertClickListener picks the product list or the shop info page.
        ShopListResp.ShopBean shopInfo = (ShopListResp.ShopBean) parent
                .getItemAtPosition(position);
        if (shopInfo != null) {
            if (!TextUtils.isEmpty(shopInfo.getShopstype()) && shopInfo.getShopstype().equalsIgnoreCase("2")) {
                Intent intent = new Intent(getActivity(),
                        ProductListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("shopId",
                        shopInfo.getAccountID());
                intent.putExtra("shopName",
                        shopInfo.getRealName());
                intent.putExtra("shopInfo", shopInfo);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(),
                        ShopInfoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("shopId",
                        shopInfo.getAccountID());
                intent.putExtra("shopName",
                        shopInfo.getRealName());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshView view) {
        // postDelayed runs RefreshTask on the UI thread after 2000 ms, which then ends the refresh
        // animation and reloads the data.
        view.postDelayed(new RefreshTask(this, view), 2000);
    }

    /**
     * Each call replaces the list and creates a new adapter instead of updating the old one.
     */
    public void showShopList(List<ShopListResp.ShopBean> shopList) {
        this.shopList = shopList;
        shopListAdapter = new ShopListAdapter(getActivity(),
                R.layout.listitem_home_shop, shopList);
        shopListView.setAdapter(shopListAdapter);
    }

    /**
     * Shows a fixed no-connection message from string resources.
     */
    public void showLoadError() {
        showToast(getString(R.string.network_fail_no_internet_connection));
    }

}
