/*
 * Second step of the send order. It takes the order fields passed as extras by
 * Me_XiaoqiSendActivity, collects the sender and receiver contacts, and submits everything with
 * HelpSendRequest. This activity is also the request's ResultCallback, so onSuccess and onFailure
 * close the loading indicator shown at submit. A successful response opens
 * XiaoqiHelpBuyPayTypeActivity with the order id and price. When that screen returns RESULT_OK,
 * this one returns RESULT_OK as well and finishes.
 */
package com.sellalio.app.special007.ui.me.xiaoqi.send;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps2d.model.LatLng;
import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.http.ResultCallback;
import com.sellalio.app.special007.http.request.HelpSendRequest;
import com.sellalio.app.special007.http.resp.XiaoqiHelpBuyResp;
import com.sellalio.app.special007.ui.me.xiaoqi.XiaoqiHelpBuyPayTypeActivity;
import com.sellalio.app.special007.util.ShareUtils;

public class Me_XiaoqiSendUserInfoActivity extends BaseActivity implements
        ResultCallback<XiaoqiHelpBuyResp>
{
    private EditText contactNameEdit, senderPhoneEdit, senderDetailEdit,
            receiverPhoneEdit, remarkEdit;
    private TextView priceText;
    /**
     * Total price as received. It is shown in priceText and forwarded to the pay screen without
     * being parsed.
     */
    private String orderPrice;
    private String tradeName, tradeWeight, tradeValue, vehicle, sendAddress,
            receiveAddress;
    private int tip;
    private LatLng fromLatLng, toLatLng;
    private int transportFee;
    private String arriveTime;
    /**
     * A final int with a constant initializer is a compile-time constant, which lets it serve as a
     * case label in onActivityResult.
     */
    private final int payRequestCode = 1102;

    /**
     * Must run after onCreate reads the extras, since the price label uses orderPrice.
     */
    void initViews()
    {
        contactNameEdit = (EditText) findViewById(R.id.contactNameEdit);
        senderPhoneEdit = (EditText) findViewById(R.id.senderPhoneEdit);
        senderDetailEdit = (EditText) findViewById(R.id.senderDetailEdit);
        receiverPhoneEdit = (EditText) findViewById(R.id.receiverPhoneEdit);
        remarkEdit = (EditText) findViewById(R.id.remarkEdit);

        priceText = (TextView) findViewById(R.id.feeText);
        priceText.setText(new StringBuilder(String.valueOf(orderPrice)).append(
                "元").toString());
    }

    @Override
    public void onFailure(int strResId, String msg)
    {
        // Closes the loading indicator that submitAction opened, then hands the resource id and
        // message to the base class.
        hideLoading();
        handleErrorCode(strResId, msg);
    }

    @Override
    public void onSuccess(XiaoqiHelpBuyResp response)
    {
        hideLoading();
        // A response whose state is false shows its exception text and keeps the user on this
        // screen, so they can submit again.
        if (!response.isState())
        {
            showToast(response.getException());
        } else
        {
            Intent intent = new Intent(Me_XiaoqiSendUserInfoActivity.this,
                    XiaoqiHelpBuyPayTypeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The pay screen gets the server's order id and the same price string shown here.
            intent.putExtra("orderId", response.getOrderID());
            intent.putExtra("orderPrice", orderPrice);
            startActivityForResult(intent, payRequestCode);
        }
    }

    @Override
    public void backAction(View view)
    {
        // The same ask-before-leaving dialog as the first screen; confirming finishes through
        // ExitUserInfoListener.
        hideKeyboard();
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_launcher).setTitle(R.string.tip)
                .setMessage("是否返回")
                .setPositiveButton("确定", new ExitUserInfoListener(this))
                .setNegativeButton("取消", null).create();
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case payRequestCode:
                if (resultCode == RESULT_OK)
                {
                    // Passes success on so Me_XiaoqiSendActivity, waiting on request code 3,
                    // finishes too.
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        backAction(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_xiaoqi_send_userinfo);
        Intent intent = getIntent();
        // Without an intent there are no order fields to submit, so the screen closes before
        // initViews runs.
        if (intent == null)
        {
            finish();
            return;
        }
        // Keys must match those written in Me_XiaoqiSendActivity.submitAction, including the
        // "orderPirce" spelling. A missing int extra falls back to 0.
        orderPrice = intent.getStringExtra("orderPirce");
        tradeName = intent.getStringExtra("tradeName");
        tradeWeight = intent.getStringExtra("tradeWeight");
        tradeValue = intent.getStringExtra("tradeValue");
        vehicle = intent.getStringExtra("vehicle");
        sendAddress = intent.getStringExtra("sendAddress");
        receiveAddress = intent.getStringExtra("receiveAddress");
        tip = intent.getIntExtra("tip", 0);
        fromLatLng = intent.getParcelableExtra("fromLatLng");
        toLatLng = intent.getParcelableExtra("toLatLng");

        transportFee = intent.getIntExtra("transportFee", 0);
        arriveTime = intent.getStringExtra("arriveTime");
        initViews();
    }

    /**
     * Validation runs in two stages. First the required fields are checked from top to bottom,
     * stopping at the first empty one. Then ShareUtils.isMobilePhone checks the sender phone,
     * followed by the receiver phone. The remark is optional.
     */
    public void submitAction(View view)
    {
        hideKeyboard();
        EditText errorEdit = null;
        boolean cancel = false;
        if (TextUtils.isEmpty(contactNameEdit.getText()))
        {
            contactNameEdit.setError(getString(R.string.empty));
            errorEdit = contactNameEdit;
            cancel = true;
        } else if (TextUtils.isEmpty(senderPhoneEdit.getText()))
        {
            senderPhoneEdit.setError(getString(R.string.empty));
            errorEdit = senderPhoneEdit;
            cancel = true;
        } else if (TextUtils.isEmpty(senderDetailEdit.getText()))
        {
            senderDetailEdit.setError(getString(R.string.empty));
            errorEdit = senderDetailEdit;
            cancel = true;
        } else if (TextUtils.isEmpty(receiverPhoneEdit.getText()))
        {
            receiverPhoneEdit.setError(getString(R.string.empty));
            errorEdit = receiverPhoneEdit;
            cancel = true;
        }
        if (cancel)
        {
            errorEdit.requestFocus();
        } else if (!ShareUtils.isMobilePhone(senderPhoneEdit.getText()
                .toString().trim()))
        {
            showMessageDialog("请输入正确的发货人手机号码");
        } else if (!ShareUtils.isMobilePhone(receiverPhoneEdit.getText()
                .toString().trim()))
        {
            showMessageDialog("请输入正确的收货人手机号码");
        } else
        {
            // Loading is hidden again in onSuccess or onFailure.
            showLoading();
            // Argument order: the order fields from the first screen, then the remark (an empty
            // string when blank), contact name, sender phone, sender address detail and receiver
            // phone.
            new HelpSendRequest(this, this).helpSend(tradeName, tradeWeight,
                    tradeValue, vehicle, sendAddress, receiveAddress, tip,
                    fromLatLng, toLatLng, transportFee, arriveTime,
                    TextUtils.isEmpty(remarkEdit.getText())?"":remarkEdit.getText().toString().trim(),
                    contactNameEdit.getText().toString().trim(), senderPhoneEdit
                            .getText().toString().trim(), senderDetailEdit
                            .getText().toString().trim(), receiverPhoneEdit
                            .getText().toString().trim());
        }
    }

}
