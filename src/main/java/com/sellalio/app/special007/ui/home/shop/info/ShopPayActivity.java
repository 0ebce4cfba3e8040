/*
 * Final payment step for a shop: it shows the shop name, the amount and the stored user phone,
 * requests an SMS code and submits that code with the amount. A successful code request starts a
 * 60-second countdown through SmsCodeCallback. CountdownThread posts one message per second to
 * WeakActivityHandler, which calls tickCountdown until it sets countdownFinished. A successful
 * payment shows a dialog that cannot be cancelled, and its button returns RESULT_OK to the caller.
 */
package com.sellalio.app.special007.ui.home.shop.info;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.ArrivePayRequest;
import com.sellalio.app.special007.http.request.VerificationCodeRequest;
import com.sellalio.app.special007.http.resp.NormalResp;
import com.sellalio.app.special007.util.ShareUtils;

public class ShopPayActivity extends BaseActivity implements View.OnClickListener, ResultCallback<NormalResp> {

    private String shopId;
    private String shopName;
    /**
     * Kept as the string received; shown with a ￥ prefix and sent to the payment request
     * unchanged.
     */
    private String orderPrice;
    
    private TextView shopNameView;
    private TextView amountView;
    private TextView phoneView;
    
    private EditText codeEdit;
    Button sendCodeButton;
    TextView countdownView;
    
    /**
     * Seconds left; reset to 60 by SmsCodeCallback and lowered by tickCountdown.
     */
    int countdownSeconds = 60;
    /**
     * Created together with the activity, so it is bound to the main thread's looper and
     * tickCountdown runs there.
     */
    WeakActivityHandler handler = new WeakActivityHandler(this);
    /**
     * Shared with CountdownThread: once true, the thread stops posting and leaves its loop.
     */
    boolean countdownFinished = false;
    
    private VerificationCodeRequest smsRequest;
    
    private ArrivePayRequest payRequest;
    
    private void submitPayment() {
        // The check sees trimmed text, so input of only spaces is rejected here like an
        // empty code.
        if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
            showMessageDialog("请输入验证码");
            return;
        }
        
        // Created on the first submit and reused.
        if (payRequest == null) payRequest = new ArrivePayRequest(this, this);
        
        showLoading();
        
        String code = codeEdit.getText().toString().trim();
        payRequest.pay(shopId, code, orderPrice);
    }
    
    void initViews() {
        
        shopNameView = (TextView) findViewById(R.id.tv_shop_name);
        amountView = (TextView) findViewById(R.id.tv_pay_money);
        phoneView = (TextView) findViewById(R.id.tv_cell_number);
        codeEdit = (EditText) findViewById(R.id.num_et);
        sendCodeButton = (Button) findViewById(R.id.get_code_btn);
        countdownView = (TextView) findViewById(R.id.countdown_tv);
        sendCodeButton.setVisibility(View.VISIBLE);
        countdownView.setVisibility(View.INVISIBLE);
        
        shopNameView.setText(shopName);
        findViewById(R.id.common_btn_done).setOnClickListener(this);
        
        phoneView.setText(ShareUtils.getString2(this, "key_User_Phone"));
        amountView.setText("￥:" + orderPrice);
    }
    
    @Override
    public void onFailure(int code, String msg) {
        hideLoading();
        handleErrorCode(code, msg);
    }

    @Override
    public void onSuccess(NormalResp resp) {
        hideLoading();
        
        // The user can leave only through the dialog's button, which finishes this screen with
        // RESULT_OK.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_launcher).setCancelable(false).setTitle(R.string.call_title).setMessage("恭喜您，支付成功")
        .setPositiveButton("确定", new PaySuccessDialogListener(this));
        builder.create().show();
    }
    
    void tickCountdown() {
        countdownSeconds--;
        // E.g. after 60 ticks the value reaches 0: the flag stops the thread and the send button
        // returns in place of the countdown text.
        if (countdownSeconds == 0) {
            countdownFinished = true;
            sendCodeButton.setVisibility(View.VISIBLE);
            countdownView.setVisibility(View.INVISIBLE);
        }
        countdownView.setText(countdownSeconds + "秒");
    }
    
    /**
     * Has the View-parameter signature used for layout onClick handlers; the code goes to the same
     * stored phone shown on screen.
     */
    public void fetchSMSCodeAction(View view) {
        if (smsRequest == null) 
            smsRequest = new VerificationCodeRequest(this, new SmsCodeCallback(this));
        
        showProgress("正在获取验证码");
        smsRequest.requestVerificationCode(ShareUtils.getString2(this, "key_User_Phone"), 3);
    }
    
    @Override
    public void onClick(View v) {
        hideKeyboard();
        
        switch (v.getId()) {
        case R.id.common_btn_done:
            submitPayment();
            break;
            
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_shop_pay_layout);
        shopId = getIntent().getStringExtra("shopId");
        shopName = getIntent().getStringExtra("shopName");
        orderPrice = getIntent().getStringExtra("orderPrice");
        // Without an amount there is nothing to pay, so the screen closes before its views are set
        // up.
        if (TextUtils.isEmpty(orderPrice)) {
            finish();
        } else {
            initViews();
        }
    }
    
    @Override
    protected void onPause() {
        hideKeyboard();
        super.onPause();
    }
}
