/*
 * Middle pay step. It rounds the entered amount up to whole points and loads the user's points
 * through MyInfoAction and IntegralCallback. It lets the user continue to ShopPayActivity only
 * when the points cover the amount. When that screen returns RESULT_OK, this one also finishes
 * with RESULT_OK, so both pay screens close.
 */
package com.sellalio.app.special007.ui.home.shop.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.request.MyInfoAction;

public class ShopPayConfirmActivity extends BaseActivity  implements View.OnClickListener {

    private String shopId;
    private String shopName;
    /**
     * Whole number of points needed, taken from Math.ceil of the float extra.
     */
    private int orderPrice;
    private TextView balanceView;
    TextView integralView;
    /**
     * Request code for ShopPayActivity; onActivityResult checks for the same value, 1102.
     */
    private final int requestCode = 1102;
    /**
     * Stays 0 until IntegralCallback parses the user's points.
     */
    float integral = 0f;
    
    private void loadIntegral() {
        showLoading();
        MyInfoAction action = new MyInfoAction(this, new IntegralCallback(this));
        action.fetchPersonInfo();
    }
    
    void initViews() {
        balanceView = (TextView) findViewById(R.id.tv_order_money);
        integralView = (TextView) findViewById(R.id.tv_score_money);
        
        balanceView.setText(orderPrice + "");
        findViewById(R.id.common_btn_done).setOnClickListener(this);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case 1102:
            
            // Only success closes this screen; coming back from the pay screen any other way
            // leaves it open.
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
            
            break;

        default:
            break;
        }
    }
    
    @Override
    public void onClick(View v) {
        hideKeyboard();
        switch (v.getId()) {
        case R.id.common_btn_done:
            
            // Points are truncated before comparing: e.g. 12.9 points against an amount of 12.3,
            // rounded up to 13, gives 12 < 13, so payment is refused.
            if ((int) integral < orderPrice) {
                showToast("您的可用积分不足以完成本次支付");
            } else {
                Intent intent = new Intent(this, ShopPayActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("shopId", shopId);
                intent.putExtra("shopName", shopName);
                // Sent as a string, e.g. "13", because ShopPayActivity reads it with
                // getStringExtra.
                intent.putExtra("orderPrice", orderPrice + "");
                startActivityForResult(intent, requestCode);
            }
            
            break;

        default:
            break;
        }
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_shop_pay_confirm_layout);
        shopId = getIntent().getStringExtra("shopId");
        shopName = getIntent().getStringExtra("shopName");
        // A missing extra defaults to 0, which gives an amount of 0.
        orderPrice = (int) Math.ceil(getIntent().getFloatExtra("orderPrice", 0));
        initViews();
        loadIntegral();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }
}
