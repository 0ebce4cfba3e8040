/*
 * Shows one shop's details, loaded for the shopId and shopName passed in the intent, and offers
 * three actions: toggling the shop as a favourite, calling it and paying it. The activity is its
 * own callback for the detail request. bindShopInfo fills the views and sets collectType and
 * collectId, which the favourite click and FavoriteCallback then read and update. Favouriting and
 * paying both need the stored login flag; without it they open SignInActivity. Paying goes through
 * an amount dialog whose listener opens ShopPayConfirmActivity.
 */
package com.sellalio.app.special007.ui.home.shop.info;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.FavRequest;
import com.sellalio.app.special007.http.request.ShopDetailRequest;
import com.sellalio.app.special007.http.resp.ShopInfoResp;
import com.sellalio.app.special007.ui.me.signin.SignInActivity;
import com.sellalio.app.special007.util.ShareUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShopInfoActivity extends BaseActivity implements View.OnClickListener, ResultCallback<ShopInfoResp> {

    private ImageView logoView;
    private TextView titleView;
    private TextView shopNameView;
    private TextView distanceView;
    private TextView sendMoneyView;
    private TextView introView;
    TextView phoneView;
    private ImageButton collectButton;
    
    /**
     * Read from the intent in onCreate; PayAmountDialogListener forwards both to the pay screens.
     */
    String shopId;
    String shopName;
    
    /**
     * 1 shows the selected icon and any other value shows the normal one; set from the detail
     * response and flipped by FavoriteCallback.
     */
    int collectType;
    /**
     * Id of the favourite record, replaced after each successful favourite request and sent with
     * the next one.
     */
    String collectId;
    
    /**
     * Created on the first favourite click and reused afterwards.
     */
    private FavRequest favoriteRequest;

    void updateCollectIcon(int collectType) {
        if (collectType == 1) {
            collectButton.setBackgroundResource(R.drawable.collection_select);
        } else {
            collectButton.setBackgroundResource(R.drawable.collection_normal);
        }
    }
    
    /**
     * The response comes back to this activity's onSuccess or onFailure, both of which hide the
     * loading indicator shown here.
     */
    private void loadShopInfo() {
        showLoading();
        ShopDetailRequest request = new ShopDetailRequest(this, this);
        request.requestShopDetail(shopId);
    }
    
    private void bindShopInfo(ShopInfoResp info) {
        collectType = info.getCollecttype();
        collectId = info.getCollectID();
        shopNameView.setText(info.getShopsName());
        distanceView.setText("距离我:" + info.getGpsDistance());
        sendMoneyView.setText(info.getSendMoney() + "元起送");
        introView.setText(info.getIntro());
        phoneView.setText(info.getmPhone());
        
        // A stub image shows while loading and an empty image for a missing URI or a failed load;
        // RGB_565 uses two bytes per pixel instead of four and has no alpha.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.ic_stub)
        .showImageForEmptyUri(R.drawable.ic_empty)
        .showImageOnFail(R.drawable.ic_empty)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .bitmapConfig(Bitmap.Config.RGB_565).build();
        ImageLoader.getInstance().displayImage(info.getShopspics(), logoView, options);
        
        // Called last, so the icon matches the collectType just read from the response.
        updateCollectIcon(collectType);
    }
    
    private void showPayDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_shop_pay, null);
        EditText editText = (EditText) view.findViewById(R.id.num_et);
        
        // The cancel button has no listener, so it only closes the dialog; the entered text is
        // read only when confirm is pressed.
        new AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher).setTitle("请输入消费金额").setView(view)
            .setPositiveButton("确认", new PayAmountDialogListener(this, editText))
            .setNegativeButton("取消", null).create().show();
    }
    
    void initViews() {
        titleView = (TextView) findViewById(R.id.common_title);
        shopNameView = (TextView) findViewById(R.id.tv_shop_name);
        distanceView = (TextView) findViewById(R.id.tv_shop_length);
        sendMoneyView = (TextView) findViewById(R.id.tv_pay_to_send);
        introView = (TextView) findViewById(R.id.tv_shop_intro);
        phoneView = (TextView) findViewById(R.id.tv_shop_phone);
        logoView = (ImageView) findViewById(R.id.ivlogo);
        collectButton = (ImageButton) findViewById(R.id.common_title_right_button);
        
        collectButton.setOnClickListener(this);
        phoneView.setOnClickListener(this);
        findViewById(R.id.common_btn_done).setOnClickListener(this);
    }
    
    @Override
    public void onFailure(int code, String msg) {
        hideLoading();
        handleErrorCode(code, msg);
    }

    @Override
    public void onSuccess(ShopInfoResp info) {
        hideLoading();
        bindShopInfo(info);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.common_title_right_button:
            
            // Without the login flag the user is sent to sign in, and nothing is sent to the
            // server.
            if (!ShareUtils.getBoolean2(this, "key_is_User_login")) {
                openActivity(SignInActivity.class, null);
                return;
            }
            
            // When collectType is 1 but no record id is known, there is nothing to remove, so the
            // click is ignored.
            if (collectType == 1 && collectId == null) return;
            
            if (favoriteRequest == null) 
                favoriteRequest = new FavRequest(this, new FavoriteCallback(this));
            // FavoriteCallback hides this loading indicator on both success and failure.
            showLoading();
            // toggles the favourite state: 0 removes, 1 adds
            favoriteRequest.collect(2, collectType == 1 ? 0 : 1, shopId, collectId);
            
            break;
        
        case R.id.tv_shop_phone:
            
            // No dialog is offered when the shop has no phone number.
            if (!TextUtils.isEmpty(phoneView.getText())) {
                new AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher).setTitle(R.drawable.ic_launcher)
                    .setTitle(R.string.call_title).setMessage("是否联系商家")
                    .setPositiveButton(R.string.confirm, new CallShopDialogListener(this))
                    .setNegativeButton(R.string.cancel, null).create().show();
            }
            
            break;
        
        case R.id.common_btn_done:
            
            // Same login rule as the favourite button, checked before the amount dialog is shown.
            if (!ShareUtils.getBoolean2(this, "key_is_User_login")) {
                openActivity(SignInActivity.class, null);
                return;
            }
            
            showPayDialog();
            break;
            
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_shop_info_layout);
        // The extras must be read before loadShopInfo, which sends shopId.
        shopId = getIntent().getStringExtra("shopId");
        shopName = getIntent().getStringExtra("shopName");
        initViews();
        loadShopInfo();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Closes the keyboard, which the amount dialog may have opened, when leaving the screen.
        hideKeyboard();
    }
}
