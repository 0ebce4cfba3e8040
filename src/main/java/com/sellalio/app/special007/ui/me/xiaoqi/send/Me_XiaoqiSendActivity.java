/*
 * Collects the goods, vehicle, arrival time and both addresses for a send order, prices it, and
 * passes everything to Me_XiaoqiSendUserInfoActivity. Each address comes back from
 * AddressMapSelectedActivity with its coordinates. The tip comes from a seek bar through
 * PriceSeekBarListener. Either change reruns the fee calculation. Vehicle and arrival time are
 * picked in single-choice dialogs whose listeners write straight into the package-visible text
 * fields. When the user info screen reports RESULT_OK, this screen also finishes with RESULT_OK.
 */
package com.sellalio.app.special007.ui.me.xiaoqi.send;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.sellalio.app.special007.BaseActivity;
import com.sellalio.app.special007.MyWebActivity;
import com.sellalio.app.special007.R;
import com.sellalio.app.special007.ui.me.address.AddressMapSelectedActivity;

public class Me_XiaoqiSendActivity extends BaseActivity implements View.OnClickListener
{
    private EditText tradeNameEdit, tradeWeightEdit, tradeValueEdit;
    /**
     * Package-visible, like arriveTimeText and tipSeekBar, so the listener classes in this package
     * can read or write them.
     */
    TextView vehicleText;
    TextView arriveTimeText;
    private TextView sendAddressText, receiveAddressText;
    private TextView tipText, feeText;
    SeekBar tipSeekBar;
    /**
     * Tip in yuan, copied from the seek bar progress by updateTip; it is added to transportFee to
     * give the order price.
     */
    private int tip = 0;
    /**
     * Fee in yuan computed by updateTransportFee, not including the tip.
     */
    private int transportFee;
    /**
     * Each stays null until its address is picked; the distance part of the fee needs both.
     */
    private LatLng fromLatLng, toLatLng;

    /**
     * Called from initViews and after each seek bar release; it refreshes the tip label, then the
     * fee label.
     */
    final void updateTip()
    {
        tip = tipSeekBar.getProgress();
        tipText.setText(new StringBuilder(String.valueOf(tip)).append("元")
                .toString());
        updateTransportFee();
    }

    /**
     * Distance is the straight line between the two points from AMapUtils, rounded up to whole
     * kilometres. Example: 3,200 m gives km 4 and a distance fee of 3, so the total is 10 with the
     * base of 7. With either point missing, km stays 0 and the fee is the base 7 alone.
     */
    private void updateTransportFee()
    {
        int fee = 0, km = 0;
        if (fromLatLng != null && toLatLng != null)
        {
            float meter = AMapUtils.calculateLineDistance(fromLatLng, toLatLng);
            km = (int) Math.ceil(meter / 1000);
            // Any distance up to 2 km adds 1. For example, km 0, 1 or 2 all give 1 and a total of
            // 8, while km 5 gives 4.
            fee = km > 1 ? km - 1 : 1;
        }

        fee += 7;
        transportFee = fee;
        // The label shows the fee, then the base-price rule and the number of kilometres counted.
        feeText.setText(new StringBuilder(String.valueOf(transportFee))
                .append("元(起价7元，每一公里按1元计,本次").append(km).append("公里)")
                .toString());
    }

    /**
     * The view lookups must come before updateTip at the end, which reads tipSeekBar, tipText and
     * feeText. That call also replaces the initial fee text set here.
     */
    void initViews()
    {
        tradeNameEdit = (EditText) findViewById(R.id.tradeNameEdit);
        tipText = (TextView) findViewById(R.id.tipText);
        feeText = (TextView) findViewById(R.id.feeText);
        feeText.setText("7元(起价7元，每一公里按1元计)");
        tradeWeightEdit = (EditText) findViewById(R.id.tradeWeightEdit);
        tradeValueEdit = (EditText) findViewById(R.id.tradeValueEdit);
        vehicleText = (TextView) findViewById(R.id.vehicleText);
        arriveTimeText = (TextView) findViewById(R.id.arriveTimeText);
        sendAddressText = (TextView) findViewById(R.id.sendAddressText);
        receiveAddressText = (TextView) findViewById(R.id.receiveAddressText);
        sendAddressText.setOnClickListener(this);
        receiveAddressText.setOnClickListener(this);
        vehicleText.setOnClickListener(this);
        findViewById(R.id.arriveTimeLayout).setOnClickListener(this);
        findViewById(R.id.protocolText).setOnClickListener(this);
        tipSeekBar = (SeekBar) findViewById(R.id.tipSeekBar);
        // The listener acts only when the user releases the thumb.
        tipSeekBar.setOnSeekBarChangeListener(new PriceSeekBarListener(this));
        updateTip();
    }

    @Override
    public void backAction(View view)
    {
        // Asks before leaving. Only the positive button finishes the activity, through
        // ExitSendActivityListener; cancel just closes the dialog.
        hideKeyboard();
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setIcon(R.drawable.ic_launcher).setTitle(R.string.tip)
                .setMessage("是否返回")
                .setPositiveButton("确定", new ExitSendActivityListener(this))
                .setNegativeButton("取消", null).create();
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes match onClick and submitAction: 1 is the sender address, 2 the receiver
        // address and 3 the user info screen. Any result other than RESULT_OK leaves the state
        // unchanged.
        switch (requestCode)
        {
            case 1:
                if (resultCode == RESULT_OK)
                {
                    String address = data.getStringExtra("address");
                    sendAddressText.setText(address);
                    // Coordinates arrive in the "data" extra. They are stored before
                    // updateTransportFee so the fee uses the new distance.
                    fromLatLng = data.getParcelableExtra("data");
                    updateTransportFee();
                }
                break;

            case 2:
                if (resultCode == RESULT_OK)
                {
                    String address = data.getStringExtra("address");
                    receiveAddressText.setText(address);
                    toLatLng = data.getParcelableExtra("data");
                    updateTransportFee();
                }
                break;

            case 3:
                if (resultCode == RESULT_OK)
                {
                    // Passes success on to the caller and closes this screen, so the flow unwinds
                    // once the user info screen returns RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Sends the system back key through the same confirmation dialog.
        backAction(null);
    }

    @Override
    public void onClick(final View v)
    {
        hideKeyboard();
        switch (v.getId())
        {
            case R.id.sendAddressText:
                // Both address views open the same map picker; only the request code tells their
                // results apart.
                Intent sendAddressIntent = new Intent(this,
                        AddressMapSelectedActivity.class);
                sendAddressIntent
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(sendAddressIntent, 1);
                break;

            case R.id.receiveAddressText:
                Intent receiveAddressIntent = new Intent(this,
                        AddressMapSelectedActivity.class);
                receiveAddressIntent
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(receiveAddressIntent, 2);
                break;

            case R.id.vehicleText:
                final String options[] =
                {"自行车", "摩托车", "小轿车", "公共交通工具", "货车", "其它",};
                // A checked item of -1 starts with nothing selected. Choosing an item fills
                // vehicleText and closes the dialog.
                new AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher)
                        .setTitle(R.string.vehicle)
                        .setSingleChoiceItems(options, -1,
                                new VehicleOptionListener(this, options))
                        .setNegativeButton(R.string.cancel, null).create()
                        .show();
                break;

            case R.id.arriveTimeLayout:
                final String arriveTimeOptions[] =
                {"30分钟", "45分钟", "60分钟", "90分钟", "120分钟", "不限",};
                // Same pattern as the vehicle dialog; the chosen label goes into arriveTimeText.
                new AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher)
                        .setTitle(R.string.arriveTime)
                        .setSingleChoiceItems(arriveTimeOptions, -1,
                                new TimeOptionListener(this, arriveTimeOptions))
                        .setNegativeButton(R.string.cancel, null).create()
                        .show();
                break;

            case R.id.protocolText:
                // Opens the bundled agreement page in MyWebActivity, passing its url and title as
                // bundle extras.
                Bundle bundle = new Bundle();
                bundle.putString("url",
                        "file:///android_asset/sendgoods_agreement.htm");
                bundle.putString("title", getString(R.string.protocol));
                openActivity(MyWebActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_xiaoqi_send);
        initViews();
    }

    /**
     * Checks the fields from top to bottom and stops at the first empty one. Only that view gets
     * an error mark and focus. The coordinates themselves are not checked here.
     */
    public void submitAction(View view)
    {
        hideKeyboard();
        View errorEdit = null;
        boolean cancel = false;
        if (TextUtils.isEmpty(tradeNameEdit.getText()))
        {
            tradeNameEdit.setError(getString(R.string.empty));
            errorEdit = tradeNameEdit;
            cancel = true;
        } else if (TextUtils.isEmpty(tradeWeightEdit.getText()))
        {
            tradeWeightEdit.setError(getString(R.string.empty));
            errorEdit = tradeWeightEdit;
            cancel = true;
        } else if (TextUtils.isEmpty(tradeValueEdit.getText()))
        {
            tradeValueEdit.setError(getString(R.string.empty));
            errorEdit = tradeValueEdit;
            cancel = true;
        } else if (TextUtils.isEmpty(vehicleText.getText()))
        {
            vehicleText.setError(getString(R.string.empty));
            errorEdit = vehicleText;
            cancel = true;
        } else if (TextUtils.isEmpty(arriveTimeText.getText()))
        {
            arriveTimeText.setError(getString(R.string.empty));
            errorEdit = arriveTimeText;
            cancel = true;
        } else if (TextUtils.isEmpty(sendAddressText.getText()))
        {
            sendAddressText.setError(getString(R.string.empty));
            errorEdit = sendAddressText;
            cancel = true;
        } else if (TextUtils.isEmpty(receiveAddressText.getText()))
        {
            receiveAddressText.setError(getString(R.string.empty));
            errorEdit = receiveAddressText;
            cancel = true;
        }
        // errorEdit is non-null here because every branch that sets cancel also sets it.
        if (cancel)
        {
            errorEdit.requestFocus();
        } else
        {
            Intent intent = new Intent(this,
                    Me_XiaoqiSendUserInfoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The key "orderPirce" must match the one read in
            // Me_XiaoqiSendUserInfoActivity.onCreate. The value is the fee plus the tip as a
            // decimal string; for example, 10 and 5 give "15".
            intent.putExtra("orderPirce",
                    new StringBuilder(String.valueOf(transportFee + tip)).toString());
            intent.putExtra("tradeName", tradeNameEdit.getText().toString()
                    .trim());
            intent.putExtra("tradeWeight", tradeWeightEdit.getText()
                    .toString().trim());
            intent.putExtra("tradeValue", tradeValueEdit.getText().toString()
                    .trim());
            intent.putExtra("vehicle", vehicleText.getText().toString().trim());
            intent.putExtra("sendAddress", sendAddressText.getText().toString()
                    .trim());
            intent.putExtra("receiveAddress", receiveAddressText.getText()
                    .toString().trim());
            // tip and transportFee also travel separately as ints so the next screen can send them
            // in its request.
            intent.putExtra("tip", tip);
            intent.putExtra("fromLatLng", fromLatLng);
            intent.putExtra("toLatLng", toLatLng);
            intent.putExtra("transportFee", transportFee);
            intent.putExtra("arriveTime", arriveTimeText.getText().toString()
                    .trim());
            // Request code 3 is handled in onActivityResult.
            startActivityForResult(intent, 3);
        }
    }

}
